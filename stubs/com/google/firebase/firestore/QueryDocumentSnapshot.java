/*
 * Stand-in for Cloud Firestore's query result document (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentSnapshot snapshot) {
        super(snapshot.path, snapshot.getData());
    }
}
