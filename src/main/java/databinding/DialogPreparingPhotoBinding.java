package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout dialog_preparing_photo, root tag "layout/dialog_preparing_photo_0": the view
 * that a shared measure is drawn from, its map snapshot, name and result.
 */
public class DialogPreparingPhotoBinding extends ViewDataBinding {
    public final LinearLayout llShareView;
    public final ImageView ivShareMap;
    public final TextView tvShareName;
    public final TextView tvShareResult;

    public DialogPreparingPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        llShareView = root.findViewById(R.id.llShareView);
        ivShareMap = root.findViewById(R.id.ivShareMap);
        tvShareName = root.findViewById(R.id.tvShareName);
        tvShareResult = root.findViewById(R.id.tvShareResult);
    }
}
