/** Stand-in for Firebase Realtime Database's Transaction: the handler, its result and success(). */
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData data);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot);
    }

    public static class Result {
        /**
         * Public fields here; the library's Result reports success through isSuccess() instead.
         */
        public final boolean success;
        public final Object value;

        Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }
    }

    public static Result success(MutableData data) {
        return new Result(true, data.getValue());
    }
}
