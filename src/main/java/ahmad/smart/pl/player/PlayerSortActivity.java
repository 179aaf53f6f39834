/*
 * Shows a league's player ranking from one Firestore document, kept live by a snapshot listener.
 * The league and title come from the launching Intent in onCreate. onStart builds the document
 * path and registers the listener, then shows three placeholder rows if the list is empty. Each
 * snapshot rebuilds the shared players list, sorts it by rank and sets a new adapter. onStop
 * removes the listener, and finish() calls PLActivity.ads.callAd() before closing.
 */
package ahmad.smart.pl.player;

import ahmad.smart.pl.Constants;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;
import ahmad.smart.pl.league.League;

import android.os.Bundle;
import android.util.Log;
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
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class PlayerSortActivity extends AppCompatActivity {

    String country = "";
    String leagueName = "";
    String season = "";
    String type = "";
    int round_id = 0;
    int competition_id = 0;

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Static, so it is overwritten by the most recent onStart of any instance.
     */
    public static DocumentReference collLeagueRef;
    /**
     * Shared by the listener and the adapter; each snapshot refills this same list.
     */
    final List<PlayerSort> players = new ArrayList<>();
    private RecyclerView recyclerView;
    public PlayerAdapter adapter;
    private ListenerRegistration listenerRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_sort);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recycler_view_id);

        // Missing extras give null here, and those nulls end up in the document path.
        this.country = getIntent().getStringExtra("country");
        this.leagueName = getIntent().getStringExtra("leagueName");
        this.season = getIntent().getStringExtra("season");
        this.type = getIntent().getStringExtra("type");
        TextView titleId = findViewById(R.id.titleId);
        String title = getIntent().getStringExtra("title");
        this.round_id = getIntent().getIntExtra("round_id", 0);

        this.competition_id = getIntent().getIntExtra("competition_id", 0);

        titleId.setText(title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        League league = new League();
        league.language = PLActivity.siteLang;
        league.country = this.country;
        league.leagueName = this.leagueName;
        league.season = this.season;

        // Path: prices / LEAGUE_VERSION / language / country / leagueName / "<season>_players";
        // for a season "S" the document is "S_players".
        collLeagueRef = db.collection("prices").document(Constants.LEAGUE_VERSION).collection(league.language).document(league.country).
                collection(league.leagueName).document(league.season + "_players");
        // Fires with the current data and again after each change, until onStop removes it.
        listenerRegistration = collLeagueRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot doc, @Nullable FirebaseFirestoreException e) {
                // On an error the list and the screen are left as they were.
                if(e != null){
                    return;
                }

                if(doc.exists()) {
                    try {
                        Map<String, Object> map = doc.getData();

                        // Cleared first, so each snapshot replaces the previous rows instead of
                        // adding to them.
                        players.clear();
                        for (String key : map.keySet()) {
                            // Each top-level field holds one player's map. A value that is not a
                            // HashMap throws here, and the exception is caught and logged below.
                            HashMap<String, Object> obj = (HashMap<String, Object>) map.get(key);
                            PlayerSort player = new PlayerSort();
                            player.teamLogoIdUrl = obj.get("teamLogoIdUrl") == null ? "" : obj.get("teamLogoIdUrl").toString();
                            // Firestore gives whole numbers as Long, and a missing rank becomes 0.
                            // A rank stored as a fraction would fail this cast and be caught
                            // below.
                            player.rank = (long) (obj.get("rank") == null ? 0L : obj.get("rank"));
                            // Missing text fields become "", not the class default "No data".
                            player.teamName = obj.get("teamName") == null ? "" : obj.get("teamName").toString();
                            player.playerName = obj.get("playerName") == null ? "" : obj.get("playerName").toString();
                            player.goals = obj.get("goals") == null ? "" : obj.get("goals").toString();
                            player.penalties = obj.get("penalties") == null ? "" : obj.get("penalties").toString();
                            player.firstGoals = obj.get("firstGoals") == null ? "" : obj.get("firstGoals").toString();

                            players.add(player);
                        }

                        // A document with no fields gets a toast plus three placeholder rows.
                        if(players.size() == 0){
                            Toast.makeText(PlayerSortActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
                            players.add(new PlayerSort());
                            players.add(new PlayerSort());
                            players.add(new PlayerSort());
                        }
                        // Map keys come in no rank order, so the rows are sorted here.
                        Collections.sort(players, new PlayerComparator());
                        adapter = new PlayerAdapter(PlayerSortActivity.this, players);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        Log.d("Home Event", ex.toString());
                        ex.printStackTrace();
                    }
                } else {
                    // A missing document only shows a toast, and the placeholder rows stay.
                    Toast.makeText(PlayerSortActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs before the first snapshot arrives, so placeholders fill the screen until data
        // comes. On a later onStart the list still holds the earlier data, so no placeholders are
        // added.
        if(players.size() == 0){
            players.add(new PlayerSort());
            players.add(new PlayerSort());
            players.add(new PlayerSort());
        }
        adapter = new PlayerAdapter(this, players);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        // Without this the listener would keep updating a stopped screen, and each onStart would
        // add another listener.
        listenerRegistration.remove();
        super.onStop();
    }

    @Override
    public void finish() {
        // Every way out of this screen passes through this call first.
        PLActivity.ads.callAd();
        super.finish();
    }
}
