// Stand-in for the Firebase Realtime Database: a local replacement that serves the JSON file named
// by the system property "firebase.database.file" (none set = an empty database).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The path is split on "/" to walk into the tree.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
