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
    public static DocumentReference collLeagueRef;
    final List<PlayerSort> leagueTableSorts = new ArrayList<>();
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

        collLeagueRef = db.collection("prices").document(Constants.LEAGUE_VERSION).collection(league.language).document(league.country).
                collection(league.leagueName).document(league.season + "_players");
        listenerRegistration = collLeagueRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot doc, @Nullable FirebaseFirestoreException e) {
                if(e != null){
                    return;
                }

                if(doc.exists()) {
                    try {
                        Map<String, Object> mapUsers = doc.getData();

                        leagueTableSorts.clear();
                        for (String oneObjStr : mapUsers.keySet()) {
                            HashMap<String, Object> oneColumn = (HashMap<String, Object>) mapUsers.get(oneObjStr);
                            PlayerSort leagueSort = new PlayerSort();
                            leagueSort.teamLogoIdUrl = oneColumn.get("teamLogoIdUrl") == null ? "" : oneColumn.get("teamLogoIdUrl").toString();
                            leagueSort.rank = (long) (oneColumn.get("rank") == null ? 0L : oneColumn.get("rank"));
                            leagueSort.teamName = oneColumn.get("teamName") == null ? "" : oneColumn.get("teamName").toString();
                            leagueSort.playerName = oneColumn.get("playerName") == null ? "" : oneColumn.get("playerName").toString();
                            leagueSort.goals = oneColumn.get("goals") == null ? "" : oneColumn.get("goals").toString();
                            leagueSort.penalties = oneColumn.get("penalties") == null ? "" : oneColumn.get("penalties").toString();
                            leagueSort.firstGoals = oneColumn.get("firstGoals") == null ? "" : oneColumn.get("firstGoals").toString();

                            leagueTableSorts.add(leagueSort);
                        }

                        if(leagueTableSorts.size() == 0){
                            Toast.makeText(PlayerSortActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
                            leagueTableSorts.add(new PlayerSort());
                            leagueTableSorts.add(new PlayerSort());
                            leagueTableSorts.add(new PlayerSort());
                        }
                        Collections.sort(leagueTableSorts, new PlayerComparator());
                        adapter = new PlayerAdapter(PlayerSortActivity.this, leagueTableSorts);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        Log.d("Home Event", ex.toString());
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(PlayerSortActivity.this, R.string.no_data, Toast.LENGTH_LONG).show();
                }
            }
        });

        if(leagueTableSorts.size() == 0){
            leagueTableSorts.add(new PlayerSort());
            leagueTableSorts.add(new PlayerSort());
            leagueTableSorts.add(new PlayerSort());
        }
        adapter = new PlayerAdapter(this, leagueTableSorts);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        listenerRegistration.remove();
        super.onStop();
    }

    @Override
    public void finish() {
        PLActivity.ads.callAd();
        super.finish();
    }
}
