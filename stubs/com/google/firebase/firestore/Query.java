/*
 * Stand-in for Cloud Firestore's query over one collection (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore store;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final DocumentSnapshot after;
    private final long limit;

    Query(FirebaseFirestore store, String path, String orderField, Direction direction, DocumentSnapshot after, long limit) {
        this.store = store;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.after = after;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(store, path, field, direction, after, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(store, path, orderField, direction, snapshot, limit);
    }

    public Query limit(long limit) {
        return new Query(store, path, orderField, direction, after, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = store.readCollection(path);
        // As in Firestore, documents without the ordered field are left out and ties go by id.
        if (orderField != null) {
            documents.removeIf(document -> document.get(orderField) == null);
        }
        Comparator<DocumentSnapshot> order = this::compare;
        if (direction == Direction.DESCENDING) {
            order = order.reversed();
        }
        documents.sort(order);
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            if (results.size() < limit && (after == null || order.compare(document, after) > 0)) {
                results.add(new QueryDocumentSnapshot(document));
            }
        }
        return Tasks.forResult(new QuerySnapshot(results));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        // Values of different types, Long against Double included, fail here with
        // ClassCastException, whereas Firestore orders across types and compares numbers by value.
        int byField = orderField == null ? 0 : ((Comparable) a.get(orderField)).compareTo(b.get(orderField));
        return byField != 0 ? byField : a.path.compareTo(b.path);
    }
}
