/*
 * Binds each Table row to a grid cell that shows the team logo and name, and opens the team's
 * detail screen when either one is tapped. The adapter reads the caller's list directly, so
 * changes to that list show only after a notify call.
 */
package ahmad.smart.pl.team;

import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;
import ahmad.smart.pl.league.Table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsHolder> {

    private Context context;
    private List<Table> teams;

    public TeamsAdapter(Context context, List<Table> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public TeamsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.team_row, parent, false);
        return new TeamsHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamsHolder holder, int position) {
        Table team = teams.get(position);
        try {
            // The logo address is a fixed base plus the team id and .png; a failure while starting
            // the load is printed and does not stop the bind.
            String ts = "https://secure.cache.images.core.optasports.com/soccer/teams/150x150/" + team.id + ".png";
            Glide.with(context)
                    .load(ts)
                    .into(holder.imageId);
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        holder.nameId.setText(team.teamName);

        // The name and the logo both open the same detail screen through PLActivity.common,
        // passing this row's Table.
        holder.nameId.setOnClickListener(v -> PLActivity.common.openDetailActivity(team, context));

        holder.imageId.setOnClickListener(v -> PLActivity.common.openDetailActivity(team, context));
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }
}
