/**
 * Stand-in for Firebase Realtime Database's CustomClassMapper: convertToCustomClass(value, cls) reads a
 * stored value as cls (boxed or primitive numbers, String, Boolean, or a model class filled by
 * setters and public fields); toPlain turns what the app writes into stored values (model objects
 * by getters, then public fields not already named by a getter ignoring case; @Exclude members skipped).
 */
package com.google.firebase.database.core.utils;

import com.google.firebase.database.Exclude;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomClassMapper {
    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        if (value == null) return null;
        // Values outside the 32-bit range wrap silently through intValue(); the Firebase mapper
        // throws a DatabaseException for them.
        if (type == Integer.class || type == int.class) return (T) (Integer) ((Number) value).intValue();
        if (type == Long.class || type == long.class) return (T) (Long) ((Number) value).longValue();
        if (type == Double.class || type == double.class) return (T) (Double) ((Number) value).doubleValue();
        // The stored value is not checked to be a Boolean; a mismatch surfaces later as a
        // ClassCastException, not the mapper's own DatabaseException.
        if (type == Boolean.class || type == boolean.class) return (T) value;
        if (type.isInstance(value)) return type.cast(value);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) fill(object, (String) e.getKey(), e.getValue());
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + type.getName(), e);
        }
    }

    private static void fill(Object object, String property, Object value) throws ReflectiveOperationException {
        for (Method method : object.getClass().getMethods())
            if (method.getParameterCount() == 1 && property.equals(propertyName(method, "set"))) {
                method.invoke(object, convertToCustomClass(value, method.getParameterTypes()[0]));
                return;
            }
        for (Field field : object.getClass().getFields())
            if (field.getName().equals(property) && !Modifier.isStatic(field.getModifiers())) {
                field.set(object, convertToCustomClass(value, field.getType()));
                return;
            }
    }

    /** Plain stored form of a written value; numbers become Long, or Double when not whole. */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number number = (Number) value;
            boolean whole = !(value instanceof Double || value instanceof Float) || number.doubleValue() == Math.rint(number.doubleValue());
            return whole ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, child) -> result.put(String.valueOf(key), toPlain(child)));
            return result;
        }
        try {
            for (Method method : value.getClass().getMethods()) {
                // Only get-prefixed methods count as getters here; the Firebase mapper also reads
                // is-prefixed boolean getters, so such properties are not written.
                String name = propertyName(method, "get");
                if (name != null && method.getParameterCount() == 0 && method.getDeclaringClass() != Object.class
                        && !method.isAnnotationPresent(Exclude.class)) result.put(name, toPlain(method.invoke(value)));
            }
            fields:
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Exclude.class)) continue;
                for (String name : result.keySet()) if (name.equalsIgnoreCase(field.getName())) continue fields;
                result.put(field.getName(), toPlain(field.get(value)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot write " + value.getClass().getName(), e);
        }
        return result;
    }

    /** getFullName / setFullName → "fullName"; null when the method is not a getter or setter. */
    private static String propertyName(Method method, String prefix) {
        String name = method.getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length() || Modifier.isStatic(method.getModifiers())) return null;
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }
}
