/*
 * Stand-in for Firebase In-App Messaging (not served by the registries this project can reach): no
 * campaigns are fetched; a click that the display reports goes to the registered listeners.
 */
package com.google.firebase.inappmessaging.model;

public class Action {

    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
