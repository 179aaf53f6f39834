/*
 * Stand-in for Cloud Firestore's write sentinel (see FirebaseFirestore); the app only names the type.
 */
package com.google.firebase.firestore;

public class FieldValue {
}
