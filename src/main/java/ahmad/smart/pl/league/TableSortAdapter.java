/*
 * Fills each row of a league table from a Table object, one row per list entry. onCreateViewHolder
 * inflates a row and wraps it in a TableSortHolder, and onBindViewHolder writes one entry's fields
 * into that holder's cached views. The group heading appears only on the rank-1 row of each group.
 * Tapping the team logo or the team name opens the detail screen through PLActivity.common.
 */
package ahmad.smart.pl.league;

import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class TableSortAdapter extends RecyclerView.Adapter<TableSortHolder> {

   private Context context;
   /**
    * The list is stored by reference, not copied, so getItemCount and onBindViewHolder always read
    * the caller's current list.
    */
   private List<Table> tables;

    public TableSortAdapter(Context context, List<Table> tables) {
        this.context = context;
        this.tables = tables;
    }



    @Override
    public TableSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_sort_row, parent, false);
        return new TableSortHolder(v);
    }

    @Override
    public void onBindViewHolder(TableSortHolder holder, int position) {
        final Table table =tables.get(position);

        // Both branches set the visibility, so a recycled row never keeps a heading from its
        // earlier use; an empty leagueName hides the heading even on rank 1.
        if( table.rank == 1){
            if(table.leagueName.equalsIgnoreCase("")){
                holder.groupTitleId.setVisibility(View.GONE);
            }else{
                // For a leagueName of "A" this shows the group string followed by " ( A )".
                holder.groupTitleId.setText(context.getText(R.string.group)+" ( "+ table.leagueName + " )");
                holder.groupTitleId.setVisibility(View.VISIBLE);
            }
        }else{
            holder.groupTitleId.setVisibility(View.GONE);
        }

        // A failed image load is printed and binding goes on, so the text columns still fill.
        try {
            Glide.with(context).load(table.teamLogoIdUrl).into(holder.teamLogoId);
        }catch(Exception e){
            System.err.println(e.toString());
        }

        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        holder.rankId.setText(table.rank+"");
        holder.dirId.setText(table.dir);
        // Only these two markers change the colour; any other value keeps the view's current text
        // colour.
        if(table.dir.equalsIgnoreCase("\u2191")){
            holder.dirId.setTextColor(Color.GREEN);
        }else if(table.dir.equalsIgnoreCase("\u2193")){
            holder.dirId.setTextColor(Color.RED);
        }
        holder.teamNameId.setText(table.teamName);
        holder.totalMPId.setText(table.totalMP);
        holder.totalWonId.setText(table.totalWon);
        holder.totalEqualId.setText(table.totalEqual);
        holder.totalLostId.setText(table.totalLost);
        holder.totalGFId.setText(table.totalGF);
        holder.totalGAId.setText(table.totalGA);
        holder.pointsId.setText(table.points);

        // table is final, so each listener keeps this row's own entry even after the holder is
        // rebound.
        holder.teamLogoId.setOnClickListener((view) -> {
            PLActivity.common.openDetailActivity(table, context);
        });
        holder.teamNameId.setOnClickListener((view) -> {
            PLActivity.common.openDetailActivity(table, context);
        });



    }

    @Override
    public int getItemCount() {
        return tables.size();
    }
}
