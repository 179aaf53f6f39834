/*
 * Shows one team's fixtures, with its name and rank from the intent, plus a banner ad. onCreate
 * starts HttpGetTeamDetail, which calls HandleData.getTeamDetail with the team URL off the main
 * thread. It also binds an adapter over the static HandleData.teamDetailList. When the task ends,
 * onPostExecute refreshes that adapter, so the list shows whatever the call left in the list.
 */
package ahmad.smart.pl.team_detail;

import ahmad.smart.pl.HandleData;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TeamDetailActivity extends AppCompatActivity {

    public TeamDetailAdapter adapter;
    String teamUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        teamUrl = getIntent().getStringExtra("teamUrl");
        String teamName = getIntent().getStringExtra("teamName");

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_id);

        TextView titleId = findViewById(R.id.titleId);
        titleId.setText(teamName);

        TextView rankId = findViewById(R.id.rankId);
        // A missing rank extra shows as "# 0".
        rankId.setText("# " + getIntent().getLongExtra("rank", 0));

        HttpGetTeamDetail http = new HttpGetTeamDetail();
        http.execute();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setHasFixedSize(true);
        // The adapter is assigned after execute is called, but onPostExecute runs on the main
        // thread only after onCreate returns, so adapter is set by then.
        adapter = new TeamDetailAdapter(this, HandleData.teamDetailList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Runs PLActivity.ads.callAd whenever finish is called, before the activity closes.
        PLActivity.ads.callAd();
        super.finish();
    }

    public class HttpGetTeamDetail extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... strings) {
            HandleData handleData = new HandleData();
            handleData.getTeamDetail(teamUrl);
            // This always reports success, so the toast below appears whatever the fetch did.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            adapter.notifyDataSetChanged();
            Toast.makeText(TeamDetailActivity.this, "Update Ok", Toast.LENGTH_SHORT).show();

        }
    }
}
