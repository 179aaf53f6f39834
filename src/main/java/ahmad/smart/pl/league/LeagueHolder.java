/*
 * Caches the views of one league_row so that LeagueAdapter can set text and listeners without
 * repeated lookups. Each view is a public field found once in the constructor by its layout id.
 */
package ahmad.smart.pl.league;

import ahmad.smart.pl.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LeagueHolder extends RecyclerView.ViewHolder {

    public TextView tableId;
    public TextView teamsId;
    public ImageView flag_id;
    public TextView players_id;
    public TextView matches_id;
    public TextView cl_matches_id;
    public TextView cl_table_id;
    public TextView cl_player_id;
    /**
     * The wc_ fields are bound to the euro_ ids in the layout, so any layout change must keep
     * those ids.
     */
    public TextView wc_matches_id;
    public TextView wc_table_id;
    public TextView wc_player_id;
    public TextView news_id;

    /**
     * Each lookup returns null if the inflated layout lacks that id, and LeagueAdapter would then
     * fail when it sets a listener on that view.
     */
    public LeagueHolder(@NonNull View itemView) {
        super(itemView);
        news_id = itemView.findViewById(R.id.news_id);
        teamsId = itemView.findViewById(R.id.teamsId);
        tableId = itemView.findViewById(R.id.tableId);
        flag_id = itemView.findViewById(R.id.flag_id);
        players_id = itemView.findViewById(R.id.players_id);
        matches_id = itemView.findViewById(R.id.matches_id);
        cl_matches_id = itemView.findViewById(R.id.cl_matches_id);
        cl_table_id = itemView.findViewById(R.id.cl_table_id);
        cl_player_id = itemView.findViewById(R.id.cl_player_id);
        wc_matches_id = itemView.findViewById(R.id.euro_matches_id);
        wc_table_id = itemView.findViewById(R.id.euro_table_id);
        wc_player_id = itemView.findViewById(R.id.euro_player_id);
    }
}
