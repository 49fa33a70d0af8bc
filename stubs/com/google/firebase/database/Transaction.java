/** Stand-in for Firebase Realtime Database's Transaction: the handler, its result and success(). */
package com.google.firebase.database;

import d.f.b.k.t;
import d.f.b.k.a0.Node;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData data);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot);
    }

    public static class Result {
        public final boolean success;
        public final Node node;

        protected Result(boolean success, Node node) {
            this.success = success;
            this.node = node;
        }
    }

    public static Result success(MutableData data) {
        return new t(true, new Node(data.value), null);
    }
}
