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
    private List<PlayerSort> leagueTableSorts;
    private Context context;

    public PlayerAdapter(Context context, List<PlayerSort> leagueTableSorts) {
        this.context = context;

        this.leagueTableSorts = leagueTableSorts;
    }

    @Override
    public PlayerSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_sort_row, parent, false);

        return new PlayerSortHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerSortHolder holder, int position) {
        if(position % 2 != 1){
            holder.itemView.setBackgroundColor(Color.BLACK);
        }else{
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        PlayerSort leagueSort = leagueTableSorts.get(position);
        try {
            Glide.with(context)
                    .load(leagueSort.teamLogoIdUrl)
                    .into(holder.teamLogoId);
        } catch (Exception e){
            System.err.println(e.toString());
        }
        holder.rankId.setText(leagueSort.rank + "");
        holder.teamNameId.setText(leagueSort.teamName);
        holder.playerNameId.setText(leagueSort.playerName);
        holder.goalsId.setText(leagueSort.goals);
        holder.penaltiesId.setText(leagueSort.penalties);
        holder.firstGoalsId.setText(leagueSort.firstGoals);
    }

    @Override
    public int getItemCount() {
        return leagueTableSorts.size();
    }
}
