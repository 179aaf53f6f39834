/*
 * Main screen. On create it loads the layout, stores the WebView user agent string in a static,
 * has Common build the UI, and registers an in-app message click listener that onDestroy removes
 * again. Its static fields are shared app-wide state: the Firestore handle, siteLang and the match
 * URLs that HttpGetData reads and writes.
 */
package ahmad.smart.pl;

import ahmad.smart.pl.ads.Ads;
import ahmad.smart.pl.league.League;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.util.ArrayList;
import java.util.List;

public class PLActivity extends AppCompatActivity  {

    /**
     * One Firestore instance serves the whole app; it is created when this class is first loaded.
     */
    public static final FirebaseFirestore db = FirebaseFirestore.getInstance();
    public List<League> leagueList = new ArrayList<>();

    public static String plMatchUrl = "";
    public static String wcMatchUrl = "";
    public static String clMatchUrl = "";
    public static String cl_url_players;
    public static String USER_AGENT;
    /**
     * Default site language; it forms the subdomain part of the URLs built in HttpGetData.
     */
    public static String siteLang = "int";
    public static Common common=new Common();
    public static Ads ads;
    private MyInAppMsgClickListener inAppMsgClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is caught and printed so the activity stays open, but the
        // steps after the failing one are skipped.
        try {
            setContentView(R.layout.activity_pl);

            USER_AGENT = new WebView(this).getSettings().getUserAgentString();

          common.initUI(this);

          // The listener keeps this activity to share from; onDestroy removes it so it is not
          // called after the activity is gone.
          inAppMsgClickListener = new MyInAppMsgClickListener();
          inAppMsgClickListener.activity = this;
          FirebaseInAppMessaging.getInstance().addClickListener(inAppMsgClickListener);

        }

        catch (Exception e){
            System.err.println("err OnCreate" + e.getMessage());
        }
   }

    @Override
    protected void onDestroy() {
        FirebaseInAppMessaging.getInstance().removeClickListener(inAppMsgClickListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to Common.closeApp instead of the default finish.
        common.closeApp(this);

    }

}
