// Stand-in for Firebase Cloud Storage (com.google.firebase.storage): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * One file upload. The bytes go as an HTTP POST to {@code <prefix>?name=<URL-encoded path>}
 * (Content-Type application/octet-stream); a 2xx answer is success. The result is carried by a
 * play-services Task, whose listeners run on the main thread.
 */
public class UploadTask {

    private final String path;
    private final Uri file;
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask(String path, Uri file) {
        this.path = path;
        this.file = file;
    }

    void start() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(upload());
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "storage-upload " + path);
        worker.setDaemon(true);
        worker.start();
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    private TaskSnapshot upload() throws IOException {
        byte[] bytes = readFile(file);
        String prefix = FirebaseStorage.storageUrl();
        String encodedPath = encode(path);

        URL url = new URL(prefix + "?name=" + encodedPath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }

            int code = connection.getResponseCode();
            String answer = readAnswer(connection, code);
            if (code < 200 || code > 299) {
                throw new IOException("Upload of " + path + " failed: HTTP " + code
                        + (answer.isEmpty() ? "" : " " + answer));
            }
        } finally {
            connection.disconnect();
        }

        Uri downloadUrl = Uri.parse(prefix + encodedPath
                + "?alt=media&token=" + UUID.randomUUID().toString());
        return new TaskSnapshot(downloadUrl);
    }

    private static byte[] readFile(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("No file to upload");
        }
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equals(scheme)) {
            throw new IOException("Only file: Uris can be uploaded, got " + uri);
        }
        String filePath = scheme == null ? uri.toString() : uri.getPath();
        File f = new File(filePath);
        if (!f.isFile()) {
            throw new FileNotFoundException("No such file: " + f);
        }
        InputStream in = new FileInputStream(f);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /** Reads the answer body (or error body) so the connection is finished cleanly. */
    private static String readAnswer(HttpURLConnection connection, int code) {
        try {
            InputStream in = (code >= 200 && code <= 299)
                    ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            try {
                return new String(readAll(in), "UTF-8").trim();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /**
     * Encodes a storage path as the download URL carries it: "/" becomes %2F (images/1.jpeg
     * becomes images%2F1.jpeg) and unreserved characters such as "(" and ")" stay as they are.
     */
    static String encode(String value) {
        return Uri.encode(value);
    }

    /** What a finished upload reports. */
    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /** {@code <prefix><path with "/" as %2F>?alt=media&token=<random UUID>} */
        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
