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

    public PlayerSortHolder(final View itemView) {
        super(itemView);

        this.rankId = (TextView) itemView.findViewById(R.id.rankId);
        this.playerNameId = (TextView) itemView.findViewById(R.id.playerNameId);
        this.teamLogoId = (ImageView) itemView.findViewById(R.id.teamLogoId);
        this.teamNameId = (TextView) itemView.findViewById(R.id.teamNameId);
        this.goalsId = (TextView) itemView.findViewById(R.id.goalsId);
        this.penaltiesId = (TextView) itemView.findViewById(R.id.penaltiesId);
        this.firstGoalsId = (TextView) itemView.findViewById(R.id.firstGoalsId);
    }
}
