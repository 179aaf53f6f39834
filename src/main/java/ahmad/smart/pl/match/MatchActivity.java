/*
 * Shows one league season's fixtures and keeps them in sync with a Firestore document. onCreate
 * reads the league parameters from the intent and sets up the list, the banner ad and the refresh
 * button. onStart builds the document path and listens to it. Each snapshot rebuilds the shared
 * matches list, sorts it by rank and attaches a new MatchAdapter. The refresh task passes the same
 * parameters to HandleData.getMatches and then only shows a toast, so the list is redrawn only by
 * the listener.
 */
package ahmad.smart.pl.match;

import ahmad.smart.pl.Constants;
import ahmad.smart.pl.HandleData;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;
import ahmad.smart.pl.league.League;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class MatchActivity extends AppCompatActivity {
    /**
     * Shared with every MatchAdapter created here, and cleared and refilled in place on each
     * snapshot.
     */
    final List<Match>       matches = new ArrayList<Match>();
    /**
     * Static, and reassigned on every onStart to the path of the league currently shown.
     */
    public static DocumentReference collMatchRef;
    public MatchAdapter adapter;
    private RecyclerView recyclerView;
    private ListenerRegistration listenerRegistration;


    /**
     * These defaults are overwritten in onCreate; getStringExtra returns null for an extra the
     * intent does not carry.
     */
    String country = "";
    String leagueName ="";
    String season="";
    String type="";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        country = getIntent().getStringExtra("country");
        leagueName = getIntent().getStringExtra("leagueName");
        season = getIntent().getStringExtra("season");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recycler_view_id);
        TextView title = findViewById(R.id.titleId);
        title.setText(getIntent().getStringExtra("title"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) ;

        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Safe because rows are added or removed only by swapping in a new adapter, never by
        // resizing the RecyclerView itself.
        recyclerView.setHasFixedSize(true);


        final ImageButton refreshId = findViewById(R.id.refreshId);
        refreshId.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Each tap starts a new thread and a new task, so repeated taps run several
                // fetches at once.
                new Thread(new Runnable() {
                    @Override
                    public void run(){
                        new HttpGetData().execute();
                    }
                }).start();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        final League league = new League();

        league.language     = PLActivity.siteLang;
        league.country      = country;
        league.leagueName   = leagueName;
        league.season       = season;
        league.url          = PLActivity.plMatchUrl;

           // With season "2020", the path is prices / LEAGUE_VERSION / language / country /
           // leagueName / "2020_matches".
           collMatchRef = PLActivity.db
                .collection("prices").document(Constants.LEAGUE_VERSION)
                .collection(league.language)
                .document(league.country)
                .collection(league.leagueName)
                .document(league.season + "_matches");



          // This listener is added on every onStart and removed in onStop. It fires once with the
          // current data and again on each change to the document.
          listenerRegistration = collMatchRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // On a listener error the list keeps whatever the last good snapshot produced.
                if (e != null) {
                    return;
                }


                // If the document does not exist, the screen keeps its current rows.
                if (snapshot.exists()) {
                    try {
                        final Map<String, Object> map = snapshot.getData();
                        matches.clear();
                        // Each top-level field of the document is one match stored as a nested
                        // map. The field names are not used, and the cast expects each value to be
                        // that map.
                        for (String key : map.keySet()) {
                            HashMap<String, Object> mp = (HashMap<String, Object>) map.get(key);
                            Match match           = new Match();
                                // Firestore returns whole numbers as Long. A missing rank becomes
                                // 0, so that match sorts first.
                                match.rank        = (Long) (mp.get("rank")==null?0L :  mp.get("rank"));
                                // The value is parsed from its string form, so a stored number or
                                // a numeric string both work. A non-numeric value throws, and the
                                // catch below stops the rebuild with only the matches read so far.
                                match.time        = Long.parseLong(mp.get("time")==null?"0" :mp.get("time").toString());
                                // Missing text fields become "", which MatchAdapter tests for with
                                // equalsIgnoreCase.
                                match.state       = mp.get("state")==null?"": mp.get("state").toString();
                                match.day         = mp.get("day")==null?"": mp.get("day").toString();
                                match.result      = mp.get("result")==null?"": mp.get("result").toString();
                                match.team_a      = mp.get("team_a")==null?"": mp.get("team_a").toString();
                                match.team_b      = mp.get("team_b")==null?"": mp.get("team_b").toString();
                                match.team_a_num  = mp.get("team_a_num")==null?"": mp.get("team_a_num").toString();
                                match.team_b_num  = mp.get("team_b_num")==null?"": mp.get("team_b_num").toString();


                            matches.add(match);
                        }

                        // Map iteration order carries no meaning, so sorting by ascending rank
                        // fixes the order shown.
                        Collections.sort(matches, new MatchComparator());
                        adapter = new MatchAdapter(MatchActivity.this, matches);

                        // Setting a fresh adapter already redraws the list; the notify call that
                        // follows asks again.
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();







                    } catch (Exception exp) {
                        Log.d("Match Event",exp.toString());
                        exp.printStackTrace();
                    }
                }

            }
        });

    }

    @Override
    protected void onStop() {
        // Pairs with the listener added in onStart, so a restarted activity never holds two
        // listeners on the document.
        listenerRegistration.remove();
        super.onStop();
    }

    /**
     * Runs the remote fetch off the main thread and reports back to the user when it is done.
     */
    class HttpGetData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void...arg0){
          // The activity fields read in onCreate decide which league, season and source the fetch
          // targets.
          new HandleData().getMatches(
                  PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION),
                  PLActivity.siteLang,
                  country,
                  leagueName,
                  season,
                  type,
                  url
          );
          // Always true; onPostExecute does not read the result.
          return true;

        }

        @Override
        protected void onPostExecute(Boolean result){

            // Runs on the main thread after doInBackground returns, whether or not the fetch
            // changed any data.
            Toast toast = Toast.makeText(MatchActivity.this, "Update finished", Toast.LENGTH_SHORT);
            toast.show();

        }

    }

    @Override
    public void finish() {
        // Asks PLActivity.ads to show an ad before the activity closes, on every exit path that
        // goes through finish.
        PLActivity.ads.callAd();
        super.finish();
    }
}
