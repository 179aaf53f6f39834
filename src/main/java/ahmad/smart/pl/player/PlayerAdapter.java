/*
 * Binds a list of PlayerSort rows to player_sort_row views for a RecyclerView, shading alternate
 * rows. The team logo is loaded by URL with Glide, and the other fields are set as text on the
 * holder's views.
 */
package ahmad.smart.pl.player;

import ahmad.smart.pl.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerSortHolder> {
    private List<PlayerSort> players;
    private Context context;

    /**
     * Keeps the caller's list itself, so the caller's later edits show after notifyDataSetChanged.
     */
    public PlayerAdapter(Context context, List<PlayerSort> players) {
        this.context = context;

        this.players = players;
    }

    @Override
    public PlayerSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_sort_row, parent, false);

        return new PlayerSortHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerSortHolder holder, int position) {
        // Even positions are black and odd ones transparent: rows 0 and 2 are black, row 1 is
        // clear.
        if(position % 2 != 1){
            holder.itemView.setBackgroundColor(Color.BLACK);
        }else{
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        PlayerSort player = players.get(position);
        // A Glide failure is logged, and the rest of the row is still filled.
        try {
            Glide.with(context)
                    .load(player.teamLogoIdUrl)
                    .into(holder.teamLogoId);
        } catch (Exception e){
            System.err.println(e.toString());
        }
        // The rank is a long, so it is turned into text first; rank 3 shows as "3".
        holder.rankId.setText(player.rank + "");
        holder.teamNameId.setText(player.teamName);
        holder.playerNameId.setText(player.playerName);
        // Goals, penalties and first goals are already strings, shown as stored.
        holder.goalsId.setText(player.goals);
        holder.penaltiesId.setText(player.penalties);
        holder.firstGoalsId.setText(player.firstGoals);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it must match the list at the time notifyDataSetChanged is
        // called.
        return players.size();
    }
}
