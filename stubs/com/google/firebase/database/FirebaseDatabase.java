// Stand-in for the Firebase Realtime Database client (not served here, and its server can't be
// had): the database is the JSON file that the system property firebase.database.file names.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
