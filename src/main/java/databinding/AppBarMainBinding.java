/*
 * Holds the views of the main content layout, which ActivityHomeBinding builds from the view with
 * id content. These include the measuring buttons and result texts, a saved-measure panel with
 * category and sort spinners and a search field, share buttons, and ad slots. Each field is looked
 * up once by id in the constructor and is never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.ToolsMenu;

/**
 * Binding of layout app_bar_main, root tag "layout/app_bar_main_0".
 * Its views are looked up by id from the root.
 */
public class AppBarMainBinding extends ViewDataBinding {
    /**
     * Ad and loading views. adContainer has the RelativeLayout type that the ad loaders in
     * MyApplication take as their container.
     */
    public final ProgressBar progressView;
    public final RelativeLayout adContainer;
    public final LinearLayout poiLayout;
    public final LinearLayout measureLayout;
    public final LinearLayout measureActions;
    public final FrameLayout adView;
    public final Toolbar toolbar;
    public final ToolsMenu toolsMenu;
    /**
     * Buttons named for the measuring modes: area, distance, point and coordinates.
     */
    public final Button btnArea;
    public final Button btnDistance;
    public final Button btnPoint;
    public final Button btnCoordinates;
    public final TextView tvResult;
    public final TextView tvPerimeter;
    public final TextView tvPoint;
    public final TextView movePad;
    /**
     * The saved-measure panel: its open button, layout, category and sort spinners, search field
     * and list.
     */
    public final Button btnSavedList;
    public final LinearLayout savedListLayout;
    public final Spinner spCategory;
    public final Spinner spSort;
    public final EditText etSearch;
    public final RecyclerView rvSavedMeasures;
    /**
     * A single saved item's layout and name text, with buttons named for sharing it as an image or
     * a PDF.
     */
    public final LinearLayout savedItemLayout;
    public final TextView tvSavedItem;
    public final Button btnShareImage;
    public final Button btnSharePdf;

    /**
     * findViewById's result is cast to each field's type, so a layout view of another class at one
     * of these ids throws when the binding is built.
     */
    public AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        progressView = root.findViewById(R.id.progressView);
        adContainer = root.findViewById(R.id.adContainer);
        poiLayout = root.findViewById(R.id.poiLayout);
        measureLayout = root.findViewById(R.id.measureLayout);
        measureActions = root.findViewById(R.id.measureActions);
        adView = root.findViewById(R.id.adView);
        toolbar = root.findViewById(R.id.toolbar);
        toolsMenu = root.findViewById(R.id.toolsMenu);
        btnArea = root.findViewById(R.id.btnArea);
        btnDistance = root.findViewById(R.id.btnDistance);
        btnPoint = root.findViewById(R.id.btnPoint);
        btnCoordinates = root.findViewById(R.id.btnCoordinates);
        tvResult = root.findViewById(R.id.tvResult);
        tvPerimeter = root.findViewById(R.id.tvPerimeter);
        tvPoint = root.findViewById(R.id.tvPoint);
        movePad = root.findViewById(R.id.movePad);
        btnSavedList = root.findViewById(R.id.btnSavedList);
        savedListLayout = root.findViewById(R.id.savedListLayout);
        spCategory = root.findViewById(R.id.spCategory);
        spSort = root.findViewById(R.id.spSort);
        etSearch = root.findViewById(R.id.etSearch);
        rvSavedMeasures = root.findViewById(R.id.rvSavedMeasures);
        savedItemLayout = root.findViewById(R.id.savedItemLayout);
        tvSavedItem = root.findViewById(R.id.tvSavedItem);
        btnShareImage = root.findViewById(R.id.btnShareImage);
        btnSharePdf = root.findViewById(R.id.btnSharePdf);
    }
}
