/*
 * Looks up the seven views of one player_sort_row once, when the row is created, so PlayerAdapter
 * can fill them by field on every bind without searching the view tree again.
 */
package ahmad.smart.pl.player;

import ahmad.smart.pl.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PlayerSortHolder extends RecyclerView.ViewHolder {
    public TextView rankId;
    public TextView playerNameId;
    public ImageView teamLogoId;
    public TextView teamNameId;
    public TextView goalsId;
    public TextView penaltiesId;
    public TextView firstGoalsId;

    /**
     * Each id must exist in player_sort_row. Otherwise findViewById returns null, and the matching
     * setText or Glide call in PlayerAdapter fails when a row is bound.
     */
    public PlayerSortHolder(final View itemView) {
        super(itemView);

        this.rankId = itemView.findViewById(R.id.rankId);
        this.playerNameId = itemView.findViewById(R.id.playerNameId);
        this.teamLogoId = itemView.findViewById(R.id.teamLogoId);
        this.teamNameId = itemView.findViewById(R.id.teamNameId);
        this.goalsId = itemView.findViewById(R.id.goalsId);
        this.penaltiesId = itemView.findViewById(R.id.penaltiesId);
        this.firstGoalsId = itemView.findViewById(R.id.firstGoalsId);
    }
}
