// Stand-in for the Realtime Database client: why a read failed.
package com.google.firebase.database;

public class DatabaseError {

    final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
