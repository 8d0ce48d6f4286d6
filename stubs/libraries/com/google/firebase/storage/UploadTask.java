// Stand-in for Firebase Cloud Storage (com.google.firebase.storage): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * One file upload, on its own thread: the bytes go as an HTTP POST to
 * {@code <prefix>?name=<encoded path>}, and a 2xx answer is success. The result is carried by a
 * play-services Task, whose listeners run on the main thread.
 */
public class UploadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask(final String path, final Uri file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(upload(path, file));
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }).start();
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    /**
     * The path is encoded as the download URL carries it: "/" becomes %2F and unreserved
     * characters such as "(" stay as they are.
     */
    private static TaskSnapshot upload(String path, Uri file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file.getPath())) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                bytes.write(chunk, 0, n);
            }
        }
        String prefix = FirebaseStorage.storageUrl();
        String encodedPath = Uri.encode(path);
        HttpURLConnection connection = (HttpURLConnection) new URL(prefix + "?name=" + encodedPath).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                bytes.writeTo(out);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Upload of " + path + " failed: HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
        return new TaskSnapshot(Uri.parse(prefix + encodedPath + "?alt=media&token=" + UUID.randomUUID()));
    }

    /** What a finished upload reports. */
    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /** {@code <prefix><path with "/" as %2F>?alt=media&token=<random>} */
        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
