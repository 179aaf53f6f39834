/*
 * Binds a list of League items to league_row rows and turns each row's text views into shortcuts
 * to other screens. Each click builds an Intent carrying title, country, leagueName, season and
 * type, and for some targets also url, remainUrl, round_id and competition_id, then starts it from
 * the stored context. Premier League shortcuts take their values from Constants and PLActivity,
 * while Champions League and World Cup shortcuts carry fixed values. Only the row's visible
 * leagueName comes from the bound League; every other value is the same for every row.
 */
package ahmad.smart.pl.league;

import ahmad.smart.pl.Constants;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;
import ahmad.smart.pl.match.MatchActivity;
import ahmad.smart.pl.news.NewsActivity;
import ahmad.smart.pl.player.PlayerSortActivity;
import ahmad.smart.pl.team.TeamsActivity;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueHolder> {

    private final Context context;
    private final List<League> leagues;

    /**
     * The context both starts every target activity and supplies the title strings, and no
     * new-task flag is added, so it is expected to be an activity context. The list is kept by
     * reference, so later changes to it need a notify call.
     */
    public LeagueAdapter(Context context, List<League> list) {
        this.context = context;
        this.leagues = list;
    }


    @NonNull
    @Override
    public LeagueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.league_row, parent, false);
        return new LeagueHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueHolder holder, int position) {
        League listItem = leagues.get(position);
        // Makes link spans in the title text respond to taps; the same view also gets a click
        // listener below.
        holder.tableId.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tableId.setText(listItem.leagueName);

        // Opens the news screen with no extras.
        holder.news_id.setOnClickListener(v -> {
            Intent intent = new Intent(context, NewsActivity.class);
            context.startActivity(intent);
        });
        // The team screen receives the same Premier League extras as the table shortcut, including
        // the table_sort title.
        holder.teamsId.setOnClickListener(v -> {
            Intent intent = new Intent(context, TeamsActivity.class);
            intent.putExtra("title", context.getString(R.string.table_sort));
            intent.putExtra("country", Constants.plCountry);
            intent.putExtra("leagueName", Constants.plName);
            intent.putExtra("season", Constants.plSeason);
            intent.putExtra("type", Constants.plType);
            context.startActivity(intent);
        });

        // TableSortActivity builds its Firestore path from the country, leagueName and season
        // extras and shows the title in its header.
        holder.tableId.setOnClickListener(v -> {
            Intent intent = new Intent(context, TableSortActivity.class);
            intent.putExtra("title", context.getString(R.string.table_sort));
            intent.putExtra("country", Constants.plCountry);
            intent.putExtra("leagueName", Constants.plName);
            intent.putExtra("season", Constants.plSeason);
            intent.putExtra("type", Constants.plType);
            context.startActivity(intent);

        });
        // Top scorers need round_id and competition_id on top of the shared extras.
        holder.players_id.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlayerSortActivity.class);
            intent.putExtra("round_id", Constants.plRoundId);
            intent.putExtra("competition_id", Constants.plCompetitionId);
            intent.putExtra("title", context.getString(R.string.players_topscorers));
            intent.putExtra("country", Constants.plCountry);
            intent.putExtra("leagueName", Constants.plName);
            intent.putExtra("season", Constants.plSeason);
            intent.putExtra("type", Constants.plType);
            context.startActivity(intent);
        });
        // The matches screen also receives the match-list URL held statically in PLActivity.
        holder.matches_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MatchActivity.class);
                intent.putExtra("title", context.getString(R.string.matches));
                intent.putExtra("country", Constants.plCountry);
                intent.putExtra("leagueName", Constants.plName);
                intent.putExtra("season", Constants.plSeason);
                intent.putExtra("type", Constants.plType);
                intent.putExtra("url", PLActivity.plMatchUrl);
                context.startActivity(intent);

            }
        });
        // Champions League values are fixed here instead of being read from Constants, and this
        // shortcut adds a remainUrl string.
        holder.cl_matches_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MatchActivity.class);
                intent.putExtra("title", context.getString(R.string.champions_league));
                intent.putExtra("country", "europe");
                intent.putExtra("leagueName", "uefa-champions-league");
                intent.putExtra("season", "20212022");
                intent.putExtra("type", "international");
                intent.putExtra("url", PLActivity.clMatchUrl);
                intent.putExtra("remainUrl", "s20225/");
                context.startActivity(intent);

            }
        });
        // The round id 38188 also appears in remainUrl as r38188, so the two must be changed
        // together.
        holder.cl_player_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerSortActivity.class);
                intent.putExtra("round_id", 38188);
                intent.putExtra("competition_id", 25);
                intent.putExtra("title", context.getString(R.string.players_topscorers));
                intent.putExtra("country", "europe");
                intent.putExtra("leagueName", "uefa-champions-league");
                intent.putExtra("season", "20212022");
                intent.putExtra("type", "international");
                intent.putExtra("remainUrl", "group-stage/r38188/");
                context.startActivity(intent);
            }
        });
        // The groups table reuses TableSortActivity, which reads only country, leagueName and
        // season, so its document path ends in europe, then uefa-champions-league, then 20212022.
        holder.cl_table_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TableSortActivity.class);
                intent.putExtra("title", context.getString(R.string.groups));
                intent.putExtra("country", "europe");
                intent.putExtra("leagueName", "uefa-champions-league");
                intent.putExtra("season", "20212022");
                intent.putExtra("type", "international");
                intent.putExtra("remainUrl", "group-stage/r38188/");
                context.startActivity(intent);

            }
        });
        // Same shape as the Champions League matches shortcut, but with World Cup values and
        // PLActivity.wcMatchUrl.
        holder.wc_matches_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MatchActivity.class);
                intent.putExtra("title", context.getString(R.string.world_cup));
                intent.putExtra("country", "world");
                intent.putExtra("leagueName", "world-cup");
                intent.putExtra("season", "2022-qatar");
                intent.putExtra("type", "international");
                intent.putExtra("url", PLActivity.wcMatchUrl);
                intent.putExtra("remainUrl", "group-stage/r49519/");
                context.startActivity(intent);


            }
        });

        // The document path that TableSortActivity builds from these extras ends in world, then
        // world-cup, then 2022-qatar.
        holder.wc_table_id.setOnClickListener(v -> {
            Intent intent = new Intent(context, TableSortActivity.class);
            intent.putExtra("title", context.getString(R.string.groups));
            intent.putExtra("country", "world");
            intent.putExtra("leagueName", "world-cup");
            intent.putExtra("season", "2022-qatar");
            intent.putExtra("type", "international");
            intent.putExtra("remainUrl", "group-stage/r49519/");
            context.startActivity(intent);

        });
        // Round 49519 matches the r49519 in remainUrl, and competition 72 goes with it.
        holder.wc_player_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerSortActivity.class);
                intent.putExtra("round_id", 49519);
                intent.putExtra("competition_id", 72);
                intent.putExtra("title", context.getString(R.string.players_topscorers));
                intent.putExtra("country", "world");
                intent.putExtra("leagueName", "world-cup");
                intent.putExtra("season", "2022-qatar");
                intent.putExtra("type", "international");
                intent.putExtra("remainUrl", "group-stage/r49519/");
                context.startActivity(intent);
            }
        });
    }

    /**
     * One row per League in the list.
     */
    @Override
    public int getItemCount() {
        return leagues.size();
    }

}
