/*
 * Stand-in for Cloud Firestore's collection reference (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path, null, Direction.ASCENDING, null, Long.MAX_VALUE);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, path + "/" + id);
    }

    public Task<DocumentReference> add(Object data) {
        // Ids here are padded counters that sort by creation order; Firestore's automatic ids are
        // random.
        DocumentReference document = document(store.newId());
        store.write(document.path, data, false);
        return Tasks.forResult(document);
    }
}
