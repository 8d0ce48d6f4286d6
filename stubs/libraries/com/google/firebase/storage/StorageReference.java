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

    /** A reference below this one; paths join with "/". */
    public StorageReference child(String childPath) {
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /**
     * Uploads the file's bytes to this path on a background thread. Listeners added to the
     * returned task are called on the main thread.
     */
    public UploadTask putFile(Uri file) {
        return new UploadTask(path, file);
    }
}
