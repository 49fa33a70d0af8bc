/** Stand-in for Firebase Realtime Database's DatabaseError (the in-memory store never reports one). */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * This gives a plain RuntimeException, while Firebase gives a DatabaseException.
     */
    public Exception toException() {
        return new RuntimeException(message);
    }
}
