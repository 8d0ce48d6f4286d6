// Stand-in for Firebase Cloud Storage (com.google.firebase.storage): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place. It
// uploads over plain HTTP to the storage address in the system property "firebase.storage.url".
package com.google.firebase.storage;

/**
 * Entry point: {@code FirebaseStorage.getInstance().getReference()} is the root of the bucket.
 */
public class FirebaseStorage {

    /** System property holding the storage prefix uploads go to and download URLs start with. */
    static final String URL_PROPERTY = "firebase.storage.url";
    static final String DEFAULT_URL =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/";

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The storage prefix, read at each use so it can be changed at run time. */
    static String storageUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }
}
