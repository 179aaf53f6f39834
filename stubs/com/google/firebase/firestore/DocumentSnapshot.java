/*
 * Stand-in for Cloud Firestore's document snapshot (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {

    final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /**
     * Fills the public fields of a new T from the stored fields of the same name.
     */
    public <T> T toObject(Class<T> type) {
        try {
            // A document that does not exist gives a new T with no fields set, whereas Firestore's
            // toObject gives null.
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object value = get(field.getName());
                if (value == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize " + path, e);
        }
    }
}
