package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

/**
 * Binding of layout app_bar_main, root tag "layout/app_bar_main_0".
 * Its views are looked up by id from the root.
 */
public class AppBarMainBinding extends ViewDataBinding {
    public final ProgressBar progressView;
    public final RelativeLayout adContainer;
    public final LinearLayout poiLayout;
    public final LinearLayout measureLayout;
    public final LinearLayout measureActions;
    public final FrameLayout adView;

    public AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        progressView = root.findViewById(R.id.progressView);
        adContainer = root.findViewById(R.id.adContainer);
        poiLayout = root.findViewById(R.id.poiLayout);
        measureLayout = root.findViewById(R.id.measureLayout);
        measureActions = root.findViewById(R.id.measureActions);
        adView = root.findViewById(R.id.adView);
    }
}
