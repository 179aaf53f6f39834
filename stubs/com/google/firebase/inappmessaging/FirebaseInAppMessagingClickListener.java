/*
 * Stand-in for Firebase In-App Messaging (not served by the registries this project can reach): no
 * campaigns are fetched; a click that the display reports goes to the registered listeners.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingClickListener {
    void messageClicked(InAppMessage inAppMessage, Action action);
}
