// Stand-in for Firebase Cloud Storage (com.google.firebase.storage): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package com.google.firebase.storage;

import android.net.Uri;

/**
 * A path in the bucket, e.g. "images/1234.jpeg". The root's path is "".
 */
public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * A reference below this one. Paths join with "/"; empty segments (leading, trailing or
     * doubled slashes) are dropped, so root.child("images/1.jpeg") and
     * root.child("images").child("1.jpeg") are the same path.
     */
    public StorageReference child(String childPath) {
        if (childPath == null || childPath.trim().isEmpty()) {
            throw new IllegalArgumentException("childPath must not be empty");
        }
        StringBuilder joined = new StringBuilder(path);
        for (String segment : childPath.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new StorageReference(joined.toString());
    }

    /**
     * Uploads the file's bytes to this path on a background thread. Listeners added to the
     * returned task are called on the main thread.
     */
    public UploadTask putFile(Uri file) {
        UploadTask task = new UploadTask(path, file);
        task.start();
        return task;
    }
}
