/*
 * Runs one camera capture, turns its outcome into this activity's result, and finishes in every
 * case. The capture is launched only when savedInstanceState is null, so an activity recreated
 * while the camera is open waits for the pending result instead of asking twice. Only the small
 * Bitmap that the camera app returns in the data extra is saved, compressed at quality 100. A
 * missing bitmap, a failed compress or an IOException all end as RESULT_CANCELED.
 */
package com.lorbenia.itcvector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks the device's camera app for a photo and writes it as JPEG to imagepath/storeid.jpeg, the
 * file the calling screen reads back. A cancelled capture returns RESULT_CANCELED.
 */
public class CameraTest extends AppCompatActivity {

    static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int result = RESULT_CANCELED;
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            File folder = new File(ConstantValues.imagepath);
            folder.mkdirs();
            // With no storeid extra, the string concatenation makes the name null.jpeg.
            File file = new File(folder, getIntent().getStringExtra("storeid") + ".jpeg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (photo.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    result = RESULT_OK;
                }
            } catch (IOException e) {
                Log.i("cameratest", "image error=" + e.toString());
            }
        }
        setResult(result);
        finish();
    }
}
