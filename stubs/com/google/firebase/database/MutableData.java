/** Stand-in for Firebase Realtime Database's MutableData: the value a transaction handler works on. */
package com.google.firebase.database;

import d.f.b.k.y.x0.p.a_2;

public class MutableData {
    protected Object value;

    protected MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        return a_2.a(value, type);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
