/*
 * Turns each Match into one fixture row. onBindViewHolder converts the epoch-seconds time into
 * local time, date and weekday strings. It picks the note text from the match state and splits the
 * result into two score cells. It then loads both team images from a URL built from each team's
 * number.
 */
package ahmad.smart.pl.match;

import ahmad.smart.pl.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MatchAdapter extends RecyclerView.Adapter<MatchHolder> {

    private Context context;
    private List<Match> matches;

    public MatchAdapter(Context context, List<Match> matches) {
        this.context = context;
        this.matches = matches;
    }


    @Override
    public MatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_row_new, parent, false);
        return new MatchHolder(v);
    }

    @Override
    public void onBindViewHolder(MatchHolder holder, int position) {
        final Match match =matches.get(position);

        Calendar calendar = Calendar.getInstance();
        String day = "";
        String time ="";
        // When time is 0, the date cell shows this fixed symbol and the day and time cells stay
        // empty.
        String date = "\u03a3";
        if(match.time != 0) {
            // Times arrive in seconds; for example 1600000000 becomes 1600000000000 ms. The output
            // uses the device's default time zone and locale.
            calendar.setTimeInMillis(match.time * 1000);
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
            SimpleDateFormat dayFormat = new SimpleDateFormat("E", Locale.getDefault());
            time = timeFormat.format(calendar.getTime());
            date = dateFormat.format(calendar.getTime());
            day = dayFormat.format(calendar.getTime());
            holder.panel1.setVisibility(View.VISIBLE);
        }else{
            // Hiding panel1 also hides the row's time details for matches with no kick-off time.
            holder.panel1.setVisibility(View.GONE);
        }
        holder.dayId.setText(day);


        // An empty result shows "-" in both score cells; a non-empty result is written only by the
        // state branches below.
        if(match.result.equalsIgnoreCase("")) {
            holder.result1Id.setText("-");
            holder.result2Id.setText("-");
        }

        // A recycled row may still carry a live match's green note; the note starts from the
        // row's own text colour.
        holder.noteId.setTextColor(holder.dayId.getTextColors());
        // State "P" shows the day text in green plus the scores. "F" shows the day text and
        // scores. "S" shows only the kick-off time. An empty state shows the scores with no note.
        // Any other state leaves the note text as it was.
        if(match.state.equalsIgnoreCase("P")){
            holder.noteId.setText(match.day);
            holder.noteId.setTextColor(Color.GREEN);
            // For " 2-1 ", trim and split give "2" and "1". For "2 - 1" the parts keep their
            // spaces as "2 " and " 1". An empty result gives one part, so no score is written.
            String [] rs = match.result.trim().split("-");
                try{
                    if(rs.length>= 2){
                        holder.result1Id.setText(rs[0]);
                        holder.result2Id.setText(rs[1]);
                    }


                }catch (Exception e){
                    System.out.println(match.result);
                    System.out.println("match.result");
                    e.printStackTrace();
                }




        }else if(match.state.equalsIgnoreCase("F")){

            holder.noteId.setText(match.day);


            String [] rs = match.result.trim().split("-");
                try{
                    if(rs.length>= 2){
                        holder.result1Id.setText(rs[0]);
                        holder.result2Id.setText(rs[1]);
                    }
                }catch (Exception e){
                    System.out.println(match.result);
                    System.out.println("match.result");
                    e.printStackTrace();
                }


        }else if(match.state.equalsIgnoreCase("S")){
            holder.noteId.setText(time);
        }else if(match.state.equalsIgnoreCase("")){
            holder.noteId.setText("");
            String [] rs = match.result.trim().split("-");
            try{
                if(rs.length>= 2){
                    holder.result1Id.setText(rs[0]);
                    holder.result2Id.setText(rs[1]);
                }
            }catch (Exception e){

                System.out.println(match.result);
                System.out.println("match.result");
                e.printStackTrace();
            }
        }
        holder.dateId.setText(date);

        try {
            // The team number is appended as is; an empty number still yields a URL, which then
            // fails to load its image.
            String imgUrl = "https://secure.cache.images.core.optasports.com/soccer/teams/30x30/"+match.team_a_num+".png";
            System.out.println("Img Url "+imgUrl);
            Glide.with(context).load(imgUrl).into(holder.image1Id);

            String imgUrl2 = "https://secure.cache.images.core.optasports.com/soccer/teams/30x30/"+match.team_b_num+".png";
            Glide.with(context).load(imgUrl2).into(holder.image2Id);
            System.out.println("Img Url "+imgUrl2);
        }catch (Exception e){
            System.out.println("Img Url ");
            System.out.println(e.getMessage());
        }
        // timeId stays empty whenever time is 0, matching the hidden panel1.
        holder.timeId.setText(time);
        holder.teamNameAId.setText(match.team_a);
        holder.teamNameBId.setText(match.team_b);

    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
