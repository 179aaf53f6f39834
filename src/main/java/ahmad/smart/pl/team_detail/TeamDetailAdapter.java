/*
 * Binds each TeamDetail to a striped row showing the rank, the kickoff split into weekday, date
 * and time, both team names, the result and the competition. The match state picks the colors of
 * the result and note texts.
 */
package ahmad.smart.pl.team_detail;

import ahmad.smart.pl.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TeamDetailAdapter extends RecyclerView.Adapter<TeamDetailHolder> {

    private Context context;
    private List<TeamDetail> teamDetailList;

    public TeamDetailAdapter(Context context, List<TeamDetail> teamDetailList) {
        this.context = context;
        this.teamDetailList = teamDetailList;
    }

    @Override
    public TeamDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.team_detail_row, parent, false);
        return new TeamDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamDetailHolder holder, int position) {
        // Even positions (0, 2, 4…) get a black background; odd ones none, also when a recycled
        // row was black.
        if (position % 2 != 1) {
            holder.itemView.setBackgroundColor(Color.BLACK);
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        TeamDetail teamDetail = teamDetailList.get(position);
        // Concatenating with an empty string turns the int rank into text.
        holder.rankId.setText("" + teamDetail.rank);

        // time is stored in seconds
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(teamDetail.time * 1000L);

        // Formatters are built on each bind with the device locale; for a time of 90 seconds,
        // setTimeInMillis gets 90,000 ms, and the three patterns give 12-hour time with an AM/PM
        // marker, day with short month, and short weekday.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("E", Locale.getDefault());

        String time = timeFormat.format(mCalendar.getTime());
        String date = dateFormat.format(mCalendar.getTime());
        String day = dayFormat.format(mCalendar.getTime());

        holder.dayId.setText(day);
        holder.dateId.setText(date);
        holder.timeId.setText(time);
        holder.teamNameAId.setText(teamDetail.team_a);
        holder.resultId.setText(teamDetail.result);

        // P colors the result and note green; F colors the result yellow, makes it visible and
        // grays the note; S blanks both texts; any other state keeps the colors and text the
        // recycled view already had. state must be non-null here.
        if (teamDetail.state.equalsIgnoreCase("P")) {
            holder.resultId.setTextColor(Color.GREEN);
            holder.noteId.setTextColor(Color.GREEN);
        } else if (teamDetail.state.equalsIgnoreCase("F")) {
            holder.resultId.setTextColor(Color.YELLOW);
            holder.resultId.setVisibility(View.VISIBLE);
            holder.noteId.setTextColor(Color.DKGRAY);
        } else if (teamDetail.state.equalsIgnoreCase("S")) {
            // Overrides the result text set above, so an S row shows no result.
            holder.resultId.setText("");
            holder.noteId.setText("");
        }
        holder.teamNameBId.setText(teamDetail.team_b);
        holder.competitionId.setText(teamDetail.competition);

    }

    @Override
    public int getItemCount() {
        return teamDetailList.size();
    }
}
