/** Stand-in for Firebase Realtime Database's MutableData: the value a transaction handler works on. */
package com.google.firebase.database;

import com.google.firebase.database.core.utils.CustomClassMapper;

public class MutableData {
    private Object value;

    public MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return CustomClassMapper.convertToCustomClass(value, type);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
