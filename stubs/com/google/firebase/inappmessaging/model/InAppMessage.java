/*
 * Stand-in for Firebase In-App Messaging (not served by the registries this project can reach): no
 * campaigns are fetched; a click that the display reports goes to the registered listeners.
 */
package com.google.firebase.inappmessaging.model;

public class InAppMessage {

    private final CampaignMetadata campaignMetadata;

    public InAppMessage(CampaignMetadata campaignMetadata) {
        this.campaignMetadata = campaignMetadata;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }
}
