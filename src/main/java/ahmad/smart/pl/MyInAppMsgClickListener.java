/*
 * Handles Firebase In-App Messaging clicks: when the clicked message's campaign ID equals one
 * fixed value, ignoring case, it opens the app-share flow through Common for the stored activity.
 */
package ahmad.smart.pl;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class MyInAppMsgClickListener implements FirebaseInAppMessagingClickListener {
    /**
     * Must be set before any click arrives; PLActivity assigns it before registering the listener.
     */
    public Activity activity;
    @Override
    public void messageClicked(InAppMessage inAppMessage, Action action) {
        String url=action.getActionUrl();

        if(inAppMessage.getCampaignMetadata().getCampaignId().equalsIgnoreCase("14077201302044016640")){
            new Common().shareApp(activity);
        }
    }
}
