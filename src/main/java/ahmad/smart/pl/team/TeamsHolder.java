/*
 * Holds the name text and logo image views of one team grid cell, looked up once from team_row so
 * binding does not search the layout again.
 */
package ahmad.smart.pl.team;

import ahmad.smart.pl.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TeamsHolder extends RecyclerView.ViewHolder {

    public TextView nameId;
    public ImageView imageId;

    public TeamsHolder(View itemView) {
        super(itemView);
        nameId = itemView.findViewById(R.id.nameId);
        imageId = itemView.findViewById(R.id.imageId);
    }
}
