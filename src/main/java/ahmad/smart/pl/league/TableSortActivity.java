/*
 * Shows one competition's standings, read live from a Firestore document. onCreate reads the
 * competition keys and the title from the launching Intent and sets up the list and the banner.
 * onStart builds the document path from those keys and the site language and registers a snapshot
 * listener, which onStop removes. Each snapshot turns every field of the document into a Table,
 * sorts the rows by all_rank and installs a new adapter. Closing the screen first asks the shared
 * Ads instance to show a full-screen ad.
 */
package ahmad.smart.pl.league;

import ahmad.smart.pl.Constants;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;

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
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableSortActivity extends AppCompatActivity {

    /**
     * Cleared and refilled on each snapshot, and handed to every new adapter by reference.
     */
    final List<Table> tables = new ArrayList<>();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Static, so it holds the most recent document reference built by any instance.
     */
    public static DocumentReference collLeagueRef;
    /**
     * Like the other key fields below, this becomes null if the launching Intent lacks the extra.
     */
    String country = "";
    String leagueName = "";
    String season = "";
    String type = "";
    public TableSortAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set in onStart and removed in onStop; keeping these two paired means only one listener is
     * active at a time.
     */
    private ListenerRegistration listenerRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_sort);
        country = this.getIntent().getStringExtra("country");
        leagueName = this.getIntent().getStringExtra("leagueName");
        season = this.getIntent().getStringExtra("season");
        type = this.getIntent().getStringExtra("type");
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recycler_view_id);
        TextView titleId = findViewById(R.id.titleId);
        String title = this.getIntent().getStringExtra("title");
        titleId.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Used only to gather the path keys.
        League league = new League();
        league.language = PLActivity.siteLang;
        league.country = country;
        league.leagueName = leagueName;
        league.season = season;
        // The path is prices, LEAGUE_VERSION, language, country, leagueName, season. For example,
        // the World Cup table shortcut leads to the world, world-cup, 2022-qatar document under
        // the current site language.
        collLeagueRef = db.collection("prices")
                .document(Constants.LEAGUE_VERSION).collection(league.language)
                .document(league.country).collection(league.leagueName)
                .document(league.season);
        // Runs on every change to the document while registered (until onStop), and each run
        // rebuilds the whole list.
        listenerRegistration = collLeagueRef.addSnapshotListener((snapshot, exception) -> {
            // Errors are dropped without a message, and the list keeps its previous contents.
            if (exception != null) {
                return;
            }
            if (snapshot.exists()) {
                try {
                    // Every top-level field must be a map holding one team's row. Any other type
                    // throws a ClassCastException, which is caught below; tables is then left
                    // partly refilled and no new adapter is set.
                    Map<String, Object> map = snapshot.getData();
                    tables.clear();
                    for (String key : map.keySet()) {
                        HashMap<String, Object> obj = (HashMap<String, Object>) map.get(key);
                        Table table = new Table();
                        table.teamLogoIdUrl = obj.get("teamLogoIdUrl") == null ? "" : obj.get("teamLogoIdUrl").toString();
                        // Firestore returns whole numbers as Long, so a rank stored as a
                        // fractional number would fail this cast. A missing rank becomes 0.
                        table.rank = (Long) (obj.get("rank") == null ? 0L : obj.get("rank"));
                        // Rows missing all_rank get 0, so they sort first.
                        table.all_rank = (Long) (obj.get("all_rank") == null ? 0L : obj.get("all_rank"));
                        table.dir = obj.get("dir") == null ? "" : obj.get("dir").toString();

                        table.leagueName = obj.get("leagueName") == null ? "" : obj.get("leagueName").toString();
                        table.teamName = obj.get("teamName") == null ? "" : obj.get("teamName").toString();
                        table.teamUrl = obj.get("teamUrl") == null ? "" : obj.get("teamUrl").toString();
                        table.totalMP = obj.get("totalMP") == null ? "" : obj.get("totalMP").toString();
                        table.totalWon = obj.get("totalWon") == null ? "" : obj.get("totalWon").toString();
                        table.totalEqual = obj.get("totalEqual") == null ? "" : obj.get("totalEqual").toString();
                        table.totalLost = obj.get("totalLost") == null ? "" : obj.get("totalLost").toString();
                        table.totalGA = obj.get("totalGA") == null ? "" : obj.get("totalGA").toString();
                        table.totalGF = obj.get("totalGF") == null ? "" : obj.get("totalGF").toString();
                        table.totalGD = obj.get("totalGD") == null ? "" : obj.get("totalGD").toString();
                        table.points = obj.get("points") == null ? "" : obj.get("points").toString();

                        tables.add(table);
                    }
                    // An empty document still goes on to sorting and installs an empty adapter
                    // after the toast.
                    if (tables.size() == 0) {
                        Toast.makeText(TableSortActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
                    }
                    // The map's iteration order is not fixed, so this sort is what puts the rows
                    // in order. Collections.sort is stable, so rows with equal all_rank keep the
                    // map's order.
                    Collections.sort(tables, new TableComparator());
                    // A new adapter is built for each snapshot over the same tables list.
                    adapter = new TableSortAdapter(TableSortActivity.this, tables);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    Log.d("Home Event", ex.toString());
                    ex.printStackTrace();
                }
            } else {
                // A missing document leaves whatever rows an earlier snapshot produced.
                Toast.makeText(TableSortActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onStop() {
        // Removing the listener before super stops snapshots arriving once the screen is stopped;
        // onStart registers a new one when the screen returns.
        listenerRegistration.remove();
        super.onStop();
    }

    @Override
    public void finish() {
        // Runs whenever finish is called and needs PLActivity.ads to be set. callAd takes the next
        // full-screen turn and shows nothing if that ad has not loaded.
        PLActivity.ads.callAd();
        super.finish();
    }
}
