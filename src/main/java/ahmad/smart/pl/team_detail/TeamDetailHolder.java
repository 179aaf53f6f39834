/*
 * Caches the nine text views of one team_detail_row so TeamDetailAdapter can fill a recycled row
 * without searching the layout again.
 */
package ahmad.smart.pl.team_detail;

import ahmad.smart.pl.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TeamDetailHolder extends RecyclerView.ViewHolder {

    public TextView rankId;
    public TextView dayId;
    public TextView dateId;
    public TextView timeId;
    public TextView teamNameAId;
    public TextView teamNameBId;
    public TextView resultId;
    public TextView noteId;
    public TextView competitionId;

    /**
     * Each view is found by id in the inflated row; an id missing from the layout leaves its field
     * null, and setting text on it later would throw.
     */
    public TeamDetailHolder(View itemView) {
        super(itemView);
        rankId = itemView.findViewById(R.id.rankId);
        dayId = itemView.findViewById(R.id.dayId);
        dateId = itemView.findViewById(R.id.dateId);
        timeId = itemView.findViewById(R.id.timeId);
        teamNameAId = itemView.findViewById(R.id.teamNameAId);
        teamNameBId = itemView.findViewById(R.id.teamNameBId);
        resultId = itemView.findViewById(R.id.resultId);
        noteId = itemView.findViewById(R.id.noteId);
        competitionId = itemView.findViewById(R.id.competitionId);
    }
}
