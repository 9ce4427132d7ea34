package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * One saved measure's row: its map thumbnail, name, result and selection mark. primaryAction is the
 * row's main click target; secondaryAction a second action that a list may show.
 */
public class MeasureViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView name;
    public final TextView result;
    public final ImageView select;
    public final View primaryAction;
    public final View secondaryAction;

    public MeasureViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.ivThumbnail);
        name = itemView.findViewById(R.id.tvName);
        result = itemView.findViewById(R.id.tvResult);
        select = itemView.findViewById(R.id.ivSelect);
        primaryAction = itemView.findViewById(R.id.primaryAction);
        secondaryAction = itemView.findViewById(R.id.secondaryAction);
    }
}
