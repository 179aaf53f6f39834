/*
 * Looks up the views of one table_sort_row layout once, when a row is created, so TableSortAdapter
 * can rebind recycled rows without searching the view tree again. Each public field is one column
 * that the adapter writes on every bind.
 */
package ahmad.smart.pl.league;

import ahmad.smart.pl.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TableSortHolder extends RecyclerView.ViewHolder {

    public ImageView teamLogoId;
    public TextView  rankId;
    public TextView  dirId;
    public TextView  teamNameId;
    public TextView  totalMPId;
    public TextView  totalWonId;
    public TextView  totalEqualId;
    public TextView  totalLostId;
    public TextView  totalGFId;
    public TextView  totalGAId;
    public TextView  pointsId;
    public TextView groupTitleId;


    public TableSortHolder(View v) {
        super(v);
        // findViewById returns null if the inflated layout has no view with that id, and the
        // adapter would then fail when it writes to that field.
        teamLogoId    = v.findViewById(R.id.teamLogoId);
        rankId        = v.findViewById(R.id.rankId);
        dirId         = v.findViewById(R.id.dirId);
        teamNameId    = v.findViewById(R.id.teamNameId);
        totalMPId    = v.findViewById(R.id.totalMPId);
        totalWonId    = v.findViewById(R.id.totalWonId);
        totalEqualId  = v.findViewById(R.id.totalEqualId);
        totalLostId   = v.findViewById(R.id.totalLostId);
        totalGFId     = v.findViewById(R.id.totalGFId);
        totalGAId     = v.findViewById(R.id.totalGAId);
        pointsId      = v.findViewById(R.id.pointsId);
        groupTitleId  = v.findViewById(R.id.groupTitleId);

    }
}
