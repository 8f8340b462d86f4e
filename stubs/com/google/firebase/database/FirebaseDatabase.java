/*
 * Stand-in for the Firebase Realtime Database, which is not served here. The database is a JSON
 * file on this machine: the system property "firebase.database", by default
 * stubs/firebase-database.json.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database", "stubs/firebase-database.json"), new String[0]);
    }
}
