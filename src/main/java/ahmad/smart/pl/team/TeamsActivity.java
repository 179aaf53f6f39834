/*
 * Builds a league's team list from one document and shows it in a three-column grid. onCreate
 * reads the league keys from the intent and attaches an adapter over the shared tables list.
 * onStart points the static MatchActivity.collMatchRef at the season document under the current
 * site language and registers a snapshot listener. Each snapshot rebuilds tables, sorts it and
 * binds a new adapter over it. The listener exists only between onStart and onStop, which removes
 * it.
 */
package ahmad.smart.pl.team;

import ahmad.smart.pl.Constants;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;
import ahmad.smart.pl.league.League;
import ahmad.smart.pl.league.Table;
import ahmad.smart.pl.league.TableComparator;
import ahmad.smart.pl.match.MatchActivity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a league's teams in a three-column grid. The grid is refilled from a live document
 * listener started in onStart and removed in onStop.
 */
public class TeamsActivity extends AppCompatActivity {

    public TeamsAdapter adapter;
    /**
     * A single list instance is shared with every TeamsAdapter made here, and the listener empties
     * and refills it in place.
     */
    final List<Table> tables = new ArrayList<>();
    String country = "", leagueName = "", season = "", type = "", url = "";
    private RecyclerView recyclerView;
    private ListenerRegistration listenerRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams);

        country = getIntent().getStringExtra("country");
        leagueName = getIntent().getStringExtra("leagueName");
        season = getIntent().getStringExtra("season");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");

        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        TeamsAdapter adapter = new TeamsAdapter(this, tables);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        League league = new League();
        league.language = PLActivity.siteLang;
        league.country = country;
        league.leagueName = leagueName;
        league.season = season;
        // The path is prices / LEAGUE_VERSION / language / country / leagueName / season, so the
        // listener watches one document whose top-level fields are teams.
        MatchActivity.collMatchRef = PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION).collection(league.language)
                .document(league.country).collection(league.leagueName).document(league.season);
        listenerRegistration = MatchActivity.collMatchRef.addSnapshotListener((value, e) -> {
            // On a listener error the callback returns, and the grid keeps whatever it last
            // showed.
            if (e != null) {
                return;
            }

            if (value.exists()) {
                try {
                    Map<String, Object> result = value.getData();
                    // The list is cleared before refilling so each snapshot replaces the rows
                    // instead of appending to them.
                    tables.clear();
                    for (String key : result.keySet()) {
                        // Each top-level field must hold a map of team fields; any other value
                        // makes the cast throw, which the catch below logs.
                        HashMap<String, Object> data = (HashMap<String, Object>) result.get(key);

                        Table table = new Table();
                        table.id = data.get("id") == null ? "" : data.get("id").toString();
                        // A missing rank becomes 0; a present one is unboxed as a Long, and any
                        // other type throws into the catch below.
                        table.rank = (long) (data.get("rank") == null ? 0L : data.get("rank"));
                        table.teamName = data.get("teamName") == null ? "" : data.get("teamName").toString();
                        table.teamUrl = data.get("teamUrl") == null ? "" : data.get("teamUrl").toString();
                        table.all_rank = (long) (data.get("all_rank") == null ? 0L : data.get("all_rank"));

                        tables.add(table);
                    }
                    // Rows are read in the map's key order, so this sort sets the order shown.
                    Collections.sort(tables, new TableComparator());

                    this.adapter = new TeamsAdapter(TeamsActivity.this, tables);
                    recyclerView.setAdapter(this.adapter);
                    this.adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    Log.d("Match Event", ex.toString());
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Removes the registration made in onStart so snapshots stop arriving while the activity
        // is stopped.
        listenerRegistration.remove();
        super.onStop();
    }
}
