/*
 * Looks up the views of one match_row_new layout once, when a row is created, so MatchAdapter can
 * rebind recycled rows by writing straight to these fields. The fields are public because the
 * adapter sets each one's text, colour, image or visibility directly.
 */
package ahmad.smart.pl.match;

import ahmad.smart.pl.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MatchHolder extends RecyclerView.ViewHolder {


    public LinearLayout mainPanel;
    /**
     * MatchAdapter shows this panel only for matches with a non-zero time.
     */
    public LinearLayout panel1;
    public LinearLayout panel2;

    public TextView  rankId;
    public TextView  dateId;
    public TextView  dayId;
    public TextView  timeId;
    public TextView  teamNameAId;
    public TextView  teamNameBId;
    public TextView  resultId;
    /**
     * MatchAdapter sets its text and colour from the match state, resetting the colour to dayId's
     * colours first.
     */
    public TextView  noteId;
    public ImageView image1Id;
    public ImageView image2Id;
    /**
     * result1Id and result2Id receive the two halves of a result split on "-", or "-" each when
     * the result is empty.
     */
    public TextView result1Id;
    public TextView result2Id;


    public MatchHolder(View v) {
        super(v);
        // findViewById returns null for any id the inflated layout lacks, so each field depends on
        // match_row_new defining it.
        mainPanel    = v.findViewById(R.id.mainPanel);
        panel1    = v.findViewById(R.id.panel1);
        panel2    = v.findViewById(R.id.panel2);
        rankId        = v.findViewById(R.id.rankId);
        dayId         = v.findViewById(R.id.dayId);
        dateId        = v.findViewById(R.id.dateId);
        timeId        = v.findViewById(R.id.timeId);
        teamNameAId   = v.findViewById(R.id.teamNameAId);
        teamNameBId   = v.findViewById(R.id.teamNameBId);
        resultId      = v.findViewById(R.id.resultId);
        noteId        = v.findViewById(R.id.noteId);
        image1Id      = v.findViewById(R.id.image1Id);
        image2Id      = v.findViewById(R.id.image2Id);
        result1Id      = v.findViewById(R.id.result1Id);
        result2Id      = v.findViewById(R.id.result2Id);

    }
}
