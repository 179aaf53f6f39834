/*
 * Stand-in for Cloud Firestore (not served by the registries this project can reach): a small
 * working store kept in memory, one per process, with only the members the app calls.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();
    /**
     * Nothing persists: the documents vanish with the process, whereas Firestore keeps them on its
     * server and in a local cache.
     */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    private long lastId;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized String newId() {
        return String.format("%020d", ++lastId);
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : copy(data));
    }

    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (String path : documents.keySet()) {
            int slash = path.lastIndexOf('/');
            if (slash > 0 && path.substring(0, slash).equals(collectionPath)) {
                found.add(read(path));
            }
        }
        return found;
    }

    synchronized void write(String path, Object fields, boolean merge) {
        Map<String, Object> data = documents.get(path);
        if (data == null || !merge) {
            data = new HashMap<>();
            documents.put(path, data);
        }
        // A merge replaces a nested map whole, whereas Firestore's merge keeps the subfields the
        // new data does not name.
        data.putAll(copy(fields));
        // Listeners hear every write, even one that leaves the document as it was, whereas
        // Firestore raises no event when the data stays the same.
        changed(path);
    }

    synchronized void delete(String path) {
        documents.remove(path);
        changed(path);
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        deliver(listener, read(path));
        List<EventListener<DocumentSnapshot>> registered = list;
        return () -> {
            synchronized (this) {
                registered.remove(listener);
            }
        };
    }

    private void changed(String path) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list != null) {
            for (EventListener<DocumentSnapshot> listener : list) {
                deliver(listener, read(path));
            }
        }
    }

    private static void deliver(EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Object fields) {
        return (Map<String, Object>) encode(fields);
    }

    /**
     * Turns a value into what the store keeps and hands back: whole numbers as Long, decimals as
     * Double, maps and objects (their public fields) as HashMap, collections as ArrayList.
     */
    private static Object encode(Object value) {
        // Dates are kept and handed back as Date, whereas Firestore returns stored dates as
        // Timestamp.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Date) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(encode(item));
            }
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey().toString(), encode(entry.getValue()));
            }
            return map;
        }
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    map.put(field.getName(), encode(field.get(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + value.getClass(), e);
        }
        return map;
    }
}
