/*
 * Shows the saved measures of one measure type in a list and lets the user search, select, delete,
 * share and group them. onCreate inflates the binding and reads the type from the arguments;
 * onViewCreated builds the MeasureAdapter over the measures list and starts a background load;
 * onCreateOptionsMenu caches the menu items whose visibility marks selection mode. The measures
 * field is the list handed to the adapter, and it is replaced on each reload: in onResume, after a
 * delete and in the load task. Deleting and grouping write JSON back through MyApplication
 * preferences, and sharing writes a KML file or sends plain text.
 */
package syledex;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import crash.CrashReporter;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import app.ui.GroupListAdapter;
import app.ui.MeasureAdapter;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.MyApplication;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.activity.SyleDexActivity;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelGroup;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.model.ModelSavedMeasure;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppOpenManager;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.AppPrefs;
import gps.map.location.field.area.measurement.geo.land.distance.calculator.utils.KeyboardUtils;

import databinding.FragmentSavedMeasureBinding;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SyleDexFragment extends Fragment {
    /**
     * Inflated once in onCreate and returned by onCreateView, so the fragment always shows this
     * same root view.
     */
    public FragmentSavedMeasureBinding binding;
    public MeasureAdapter adapter;
    /**
     * Filtered measures currently shown by the adapter; the menu actions write selection values
     * onto these objects and handleBackPress resets them.
     */
    public List<ModelSavedMeasure> measures = new ArrayList<>();
    FragmentActivity activity;
    LinearLayoutManager layoutManager;
    /**
     * The load task appends to this list, while onResume makes it refer to the same list object as
     * measures.
     */
    List<ModelSavedMeasure> allMeasures = new ArrayList<>();
    /**
     * Raw list of ModelGroup objects: onResume rebuilds it with an "All" entry at index 0 followed
     * by the stored groups, and the group dialog displays it.
     */
    ArrayList groups = new ArrayList<>();
    String measureType;
    /**
     * Set to this fragment in onViewCreated and passed to MeasureAdapter.
     */
    SyleDexFragment host;
    /**
     * Menu items cached in onCreateOptionsMenu; in selection mode selectAllItem, shareItem and
     * deleteItem are visible while searchItem and selectItem are hidden, and the normal mode is
     * the reverse.
     */
    MenuItem searchItem;
    MenuItem groupItem;
    MenuItem shareItem;
    MenuItem deleteItem;
    MenuItem selectItem;
    MenuItem selectAllItem;

    /**
     * Sets no arguments, and onCreate reads measureType from them, so a fragment built this way
     * must have the arguments that the one-argument constructor stores.
     */
    public SyleDexFragment() {
    }

    /**
     * measureType is passed as the filter to MyApplication.getSavedMeasures and compared
     * case-insensitively in shareType. It is kept in the arguments, so a fragment that the system
     * recreates through the no-argument constructor reads it back in onCreate.
     */
    public SyleDexFragment(String measureType) {
        this.measureType = measureType;
        Bundle arguments = new Bundle();
        arguments.putString("measureType", measureType);
        setArguments(arguments);

    }

    /**
     * True hides the empty view and false shows it; callers pass whether the adapter's list has
     * any entries.
     */
    public void updateEmptyView(boolean hasItems) {
        binding.emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);

    }

    // Leaves selection mode if it is active, otherwise hands the back action to the activity.
    public void handleBackPress() {

        // selectAllItem stays null until onCreateOptionsMenu has run, so a back press before the
        // menu exists goes straight to the activity.
        if (selectAllItem != null && selectAllItem.isVisible()) {
            selectAllItem.setVisible(false);
            selectItem.setVisible(true);
            shareItem.setVisible(false);
            deleteItem.setVisible(false);
            searchItem.setVisible(true);
            // Selection value 0 is the state outside selection mode; action_select writes 1 and
            // action_select_all writes 2 or 1.
            for (ModelSavedMeasure measure : measures) {
                measure.setSelected(0);
            }
            adapter.updateList(measures);
        } else {
            // The cast ties this fragment to SyleDexActivity as its host; exitMode is set
            // before exitScreen is called.
            if (getActivity() != null) {
                ((SyleDexActivity) getActivity()).exitMode = "back";
                ((SyleDexActivity) getActivity()).exitScreen();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here with no parent creates the layout before onCreateView, which only returns
        // its root, so the layout is built once for each fragment instance.
        binding = (FragmentSavedMeasureBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_saved_measure
                , null);
        activity = getActivity();
        // Throws if the fragment has no arguments; the one-argument constructor is what supplies
        // them.
        measureType = getArguments().getString("measureType");


    }

    private SearchView searchView;

    /**
     * Menu items are looked up and cached here so that other methods can switch between the normal
     * and selection menus; onPrepareOptionsMenu and handleBackPress depend on them being set.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getActivity() != null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_saved_measure, menu);
        }
        groupItem = menu.findItem(R.id.action_group);
        searchItem = menu.findItem(R.id.action_search);
        shareItem = menu.findItem(R.id.action_share);
        deleteItem = menu.findItem(R.id.action_delete);
        selectItem = menu.findItem(R.id.action_select);
        selectAllItem = menu.findItem(R.id.action_select_all);
        // The SearchView gets the searchable configuration of the hosting activity, but typed text
        // reaches the list through the query listener below.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Get the SearchView and set the searchable configuration
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView = searchView;
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE removes the SearchView's width cap so the expanded field can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Accessing the magnifying glass image and applying it to the searchView
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search);

        // Accessing the close button and applying it to the searchView
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);

        // Accessing the search query TextView
        AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);

        // Set the query text color
        searchText.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Set the hint text color of the search query TextView
        searchText.setHintTextColor(getResources().getColor(R.color.iconcolor));

        // Both callbacks pass their text to the adapter's Filter, so either event filters the list
        // again.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public void a(String newText) {

                adapter.getFilter().filter(newText);
            }

            @Override
            public void b(String query) {
                adapter.getFilter().filter(query);
            }
        });

        ImageView closeButtonImageView = searchView.findViewById(R.id.search_close_btn);
        // Replaces the default close behaviour: besides clearing and collapsing the field, it
        // reloads the full list for measureType from storage and writes it straight into
        // adapter.measureList, so any filtered subset is dropped and the empty view is recomputed
        // from the reloaded list.
        closeButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
                EditText et = searchView.findViewById(R.id.search_src_text);
                et.setText("");
                searchView.onActionViewCollapsed();
                searchView.clearFocus();
                adapter.measureList = MyApplication.getSavedMeasures(activity, measureType, true);
                adapter.notifyDataSetChanged();
                updateEmptyView(adapter.measureList.size() > 0);
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns the root inflated in onCreate instead of inflating a new view.
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_group:
                // Builds a group picker over the groups list; requestWindowFeature has to come
                // before setContentView, because Android rejects window features once content has
                // been added.
                final Dialog dialog = new Dialog(activity);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.dialog_mesure_type);
                ListView listView = dialog.findViewById(R.id.listview_dialog_mesuretyp);
                TextView textView = dialog.findViewById(R.id.tvTitle);
                Button btngroupsave = dialog.findViewById(R.id.btnGroupSave);
                btngroupsave.setVisibility(View.VISIBLE);
                textView.setText(activity.getString(R.string.choose_group));
                // The adapter shows the groups as onResume rebuilt them, including the "All" entry
                // at index 0.
                GroupListAdapter groupAdapter = new GroupListAdapter(activity, groups);
                groupAdapter.notifyDataSetChanged();

                listView.setAdapter(groupAdapter);
                dialog.show();

                ((Button) dialog.findViewById(R.id.btnGroupCancel)).setOnClickListener(new DismissButtonListener(dialog));
                ((ImageView) dialog.findViewById(R.id.ivCloseMeasureType)).setOnClickListener(new DismissClickListener(dialog));
                // Save goes through GroupSaveClickListener, which stores the groups without the
                // first entry and then calls onResume; item taps go to GroupItemClickListener
                // along with this fragment and the dialog's adapter.
                btngroupsave.setOnClickListener(new GroupSaveClickListener(this, dialog));
                listView.setOnItemClickListener(new GroupItemClickListener(this, groupAdapter));
                return true;

            case R.id.action_search:


                // Consumed without further action; the SearchView action view does the searching.
                return true;

            case R.id.action_select:
                // Enters selection mode: the menu shows select-all, share and delete, and every
                // measure gets selection value 1 before the adapter is refreshed.
                searchItem.setVisible(false);
                deleteItem.setVisible(true);
                shareItem.setVisible(true);
                selectAllItem.setVisible(true);
                selectItem.setVisible(false);
                for (ModelSavedMeasure measure : measures) {
                    measure.setSelected(1);
                }
                adapter.updateList(measures);

                return true;

            case R.id.action_select_all:
                // The first measure decides the toggle: if it holds 0 or 1, every measure becomes
                // 2, and otherwise (for example 2) every measure becomes 1. After action_select
                // all hold 1, so one tap makes them all 2 and a second tap makes them all 1 again.
                // An empty list leaves selectAll false and changes nothing.
                boolean selectAll = false;
                if (measures.size() > 0) {
                    if (measures.get(0).getSelected() == 1 || measures.get(0).getSelected() == 0) {
                        selectAll = true;
                    } else
                        selectAll = false;
                }
                for (ModelSavedMeasure measure : measures) {
                    if (selectAll)
                        measure.setSelected(2);
                    else
                        measure.setSelected(1);
                }
                adapter.updateList(measures);

                return true;
            case R.id.action_delete:

                // Copies the adapter's current selection, so the confirmation acts on the items
                // that were chosen when delete was tapped.
                ArrayList<ModelSavedMeasure> selectedItems = new ArrayList<>(adapter.getSelectedMeasures());
                if (selectedItems.size() > 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setMessage(activity.getString(R.string.you_want_to_delete));

                    // Not cancelable, so back or an outside tap cannot close it; only Yes or No
                    // ends it.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes from the full stored list loaded with the "all" filter, not
                            // from the filtered view, so measures of other types are kept when the
                            // list is written back.
                            ArrayList<ModelSavedMeasure> storedMeasures = new ArrayList<>(MyApplication.getSavedMeasures(activity, "all", false));

                            for (ModelSavedMeasure measure : selectedItems) {
                                for (ModelSavedMeasure stored : storedMeasures) {
                                    // storedMeasures can be changed inside its own for-each only
                                    // because the break ends that loop at once; advancing the
                                    // iterator after the removal would throw
                                    // ConcurrentModificationException. Each selected id removes at
                                    // most one stored entry.
                                    if (stored.getId() == measure.getId()) {
                                        try {
                                            storedMeasures.remove(stored);
                                        } catch (Exception ex) {
                                        }
                                        break;  // Break out of the inner loop once a match is found
                                    }
                                }
                            }


                            // The remaining list is written back over the "savedmeasures"
                            // preference, and the filtered list is then read back from it, so the
                            // adapter shows the result of the deletion.
                            MyApplication.getInstance().setPreference(new Gson().toJson(storedMeasures), "savedmeasures");
                            measures = MyApplication.getSavedMeasures(activity, measureType, true);


                            adapter.updateList(measures);
                            // Records through AppPrefs that the stored measures have changed.
                            AppPrefs.setChangesInMeasures(activity, true);
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(activity.getString(R.string.no), new CancelClickListener());
                    alertDialogBuilder.create().show();

                } else {
                    // With nothing selected there is nothing to confirm, so only a toast is shown.
                    Toast.makeText(activity, activity.getString(R.string.no_measures_selected), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_share:

                // Exports whatever the adapter reports as selected; shareType does nothing if that
                // list is empty or its first entry has no points.
                shareType(activity, adapter.getSelectedMeasures());
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    // Escapes user text placed inside KML elements.
    private static String escapeXml(Object value) {
        // "&" is replaced first so the entities added for "<" and ">" are not escaped again. For
        // example, "a<b & c" becomes "a&lt;b &amp; c". Null becomes the text "null".
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Chooses the output by measureType, not by each measure: "all", "area" and "distance" write a
     * KML document named after the first selected measure into MyApplication.getExportPath() and
     * share it, while "point" sends the first coordinate of each measure as plain text. Any other
     * type produces nothing.
     */
    private void shareType(Context context, ArrayList<ModelSavedMeasure> memyDataModels) {
        // Only the first selected measure is checked for points here; the later ones are not.
        if (memyDataModels.size() > 0 && new ArrayList<>(memyDataModels.get(0).getPointsnew()).size() > 0) {
            // The "all" export mixes polygon and line placemarks in one document, with the styles
            // of both. Measures whose type is neither "area" nor "distance" are left out.
            if (measureType.equalsIgnoreCase("all")) {
                // Both the KML document name and the file name come from the first selected
                // measure.
                String fileName = memyDataModels.get(0).getFilename();
                String xmlString =
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n<name>" +
                                escapeXml(fileName) + "</name>" +
                                "<Style id='BMPoly'>\n" +
                                "<LineStyle>\n" +
                                "<color>ffff0000</color>\n" +
                                "<width>1.2</width>\n" +
                                "</LineStyle>\n" +
                                "<PolyStyle>\n" +
                                "<color>ff00ff00</color>\n" +
                                "<fill>1</fill>\n" +
                                "</PolyStyle>\n" +
                                "</Style>" +
                                "<Style id='straightLineStyle'>\n" +
                                "<LineStyle>\n" +
                                "<color>ff0000ff</color>\n" +
                                "<width>1.0</width>\n" +
                                "</LineStyle>\n" +
                                "</Style>\n";
                try {
                    String filePath = MyApplication.getExportPath();
                    // The file is named after the first measure, so a later export with the same
                    // first name writes over it: createNewFile leaves an existing file in place
                    // and FileWriter truncates it.
                    String saveFileName = fileName + ".kml";
                    File newxmlfile = new File(filePath, saveFileName);
                    newxmlfile.createNewFile();

                    FileWriter fileWriter = new FileWriter(newxmlfile);
                    fileWriter.append(xmlString);

                    for (int k = 0; k < memyDataModels.size(); k++) {
                        if (memyDataModels.get(k).getType().equalsIgnoreCase("area")) {
                            fileWriter.append("<Placemark>\n" +
                                    "<styleUrl>#BMPoly</styleUrl>" +
                                    "<name>" + escapeXml(memyDataModels.get(k).getFilename()) + "</name>\n" +
                                    "<Polygon>\n" +
                                    "<outerBoundaryIs>\n" +
                                    "<LinearRing>\n" +
                                    "<coordinates>");
                            List<LatLng> points = memyDataModels.get(k).getPointsnew();
                            for (int i = 0; i < points.size(); i++) {
                                // KML coordinates are longitude,latitude,altitude tuples separated
                                // by spaces; a point at latitude 12.5, longitude 77.6 is written
                                // as "77.6,12.5,0 ".
                                fileWriter.append(points.get(i).longitude + "," + points.get(i).latitude + "," + "0").append(" ");

                            }
                            fileWriter.append("</coordinates>\n" +
                                    "</LinearRing>\n" +
                                    "</outerBoundaryIs>\n" +
                                    "</Polygon>\n" +
                                    "</Placemark>");
                        } else if (memyDataModels.get(k).getType().equalsIgnoreCase("distance")) {
                            fileWriter.append("<Placemark>\n" +
                                    "<name>" + escapeXml(memyDataModels.get(k).getFilename()) + "</name>\n" +
                                    "<description>" + escapeXml(memyDataModels.get(k).getDescription()) + "</description>\n" +
                                    "<styleUrl>#straightLineStyle</styleUrl>\n" +
                                    "<LineString>\n" +
                                    "<tessellate>1</tessellate>\n" +
                                    "<coordinates>\n");
                            ArrayList<LatLng> points = new ArrayList<>(memyDataModels.get(k).getPointsnew());
                            for (int i = 0; i < points.size(); i++) {
                                fileWriter.append(points.get(i).longitude + "," + points.get(i).latitude + "," + "0").append(" ");
                            }
                            fileWriter.append("</coordinates>\n" +
                                    "</LineString>\n" +
                                    "</Placemark>");
                        }
                    }

                    fileWriter.append("</Document>\n" +
                            "</kml>\n");
                    // The writer is flushed and closed before sharing, so the shared file holds
                    // the whole document.
                    fileWriter.flush();
                    fileWriter.close();
                    // This is the only KML branch that shows the file_created toast.
                    Toast.makeText(context, context.getString(R.string.file_created), Toast.LENGTH_SHORT).show();
                    // An empty first file name skips sharing, although a file named ".kml" has
                    // still been written.
                    if (!fileName.isEmpty()) {
                        MyApplication.shareFile(context, newxmlfile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (measureType.equalsIgnoreCase("area")) {
                // Area export writes every selected measure as a polygon placemark with its
                // description, whatever its own type is, because only measureType was checked.
                String fileName = memyDataModels.get(0).getFilename();
                String xmlString =
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n<name>" +
                                escapeXml(fileName) + "</name>" +
                                "<Style id='BMPoly'>\n" +
                                "<LineStyle>\n" +
                                "<color>ffff0000</color>\n" +
                                "<width>1.2</width>\n" +
                                "</LineStyle>\n" +
                                "<PolyStyle>\n" +
                                "<color>ff00ff00</color>\n" +
                                "<fill>1</fill>\n" +
                                "</PolyStyle>\n" +
                                "</Style>";
                try {
                    String filePath = MyApplication.getExportPath();
                    String saveFileName = fileName + ".kml";
                    File newxmlfile = new File(filePath, saveFileName);
                    newxmlfile.createNewFile();

                    FileWriter fileWriter = new FileWriter(newxmlfile);
                    fileWriter.append(xmlString);

                    for (int k = 0; k < memyDataModels.size(); k++) {

                        fileWriter.append("<Placemark>\n" +
                                "<styleUrl>#BMPoly</styleUrl>" +
                                "<name>" + escapeXml(memyDataModels.get(k).getFilename()) + "</name>\n" +
                                "<description>" + escapeXml(memyDataModels.get(k).getDescription()) + "</description>\n" +
                                "<Polygon>\n" +
                                "<outerBoundaryIs>\n" +
                                "<LinearRing>\n" +
                                "<coordinates>");
                        List<LatLng> points = memyDataModels.get(k).getPointsnew();
                        for (int i = 0; i < points.size(); i++) {
                            fileWriter.append(points.get(i).longitude + "," + points.get(i).latitude + "," + "0").append(" ");

                        }
                        fileWriter.append("</coordinates>\n" +
                                "</LinearRing>\n" +
                                "</outerBoundaryIs>\n" +
                                "</Polygon>\n" +
                                "</Placemark>");

                    }

                    fileWriter.append("</Document>\n" +
                            "</kml>\n");
                    fileWriter.flush();
                    fileWriter.close();

                    if (!fileName.isEmpty()) {
                        MyApplication.shareFile(context, newxmlfile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (measureType.equalsIgnoreCase("distance")) {
                // Distance export writes each measure as a tessellated LineString placemark that
                // uses the straightLineStyle declared in the header.
                String fileName = memyDataModels.get(0).getFilename();
                String xmlString =
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n<name>" +
                                escapeXml(fileName) + "</name>" +
                                "<Style id='straightLineStyle'>\n" +
                                "<LineStyle>\n" +
                                "<color>ff0000ff</color>\n" +
                                "<width>1.0</width>\n" +
                                "</LineStyle>\n" +
                                "</Style>\n";

                try {
                    String filePath = MyApplication.getExportPath();
                    String saveFileName = fileName + ".kml";
                    File newxmlfile = new File(filePath, saveFileName);
                    newxmlfile.createNewFile();

                    FileWriter fileWriter = new FileWriter(newxmlfile);
                    fileWriter.append(xmlString);

                    for (int k = 0; k < memyDataModels.size(); k++) {

                        fileWriter.append("<Placemark>\n" +
                                "<name>" + escapeXml(memyDataModels.get(k).getFilename()) + "</name>\n" +
                                "<description>" + escapeXml(memyDataModels.get(k).getDescription()) + "</description>\n" +
                                "<styleUrl>#straightLineStyle</styleUrl>\n" +
                                "<LineString>\n" +
                                "<tessellate>1</tessellate>\n" +
                                "<coordinates>\n");


                        ArrayList<LatLng> points = new ArrayList<>(memyDataModels.get(k).getPointsnew());
                        for (int i = 0; i < points.size(); i++) {
                            fileWriter.append(points.get(i).longitude + "," + points.get(i).latitude + "," + "0").append(" ");
                        }
                        fileWriter.append("</coordinates>\n" +
                                "</LineString>\n" +
                                "</Placemark>");

                    }

                    fileWriter.append("</Document>\n" +
                            "</kml>\n");
                    fileWriter.flush();
                    fileWriter.close();

                    if (!fileName.isEmpty()) {
                        MyApplication.shareFile(context, newxmlfile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (measureType.equalsIgnoreCase("point")) {
                // Point sharing builds text instead of a file: for each measure with points, it
                // adds the file name and the first point as latitude,longitude, the reverse of the
                // KML order. Measures whose point list is null or empty are skipped.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name_translatable));
                    String stringExtraShare = "";
                    for (ModelSavedMeasure measure : memyDataModels) {
                        List<LatLng> areaPoints = measure.getPointsnew();
                        if (areaPoints != null && areaPoints.size() > 0) {
                            // For a measure named Home at latitude 12.5, longitude 77.6, this
                            // appends a newline, "Home ", the lat_long string, " : 12.5,77.6" and
                            // two newlines.
                            stringExtraShare += "\n" + measure.getFilename() + " " + context.getString(R.string.lat_long) + " : " +
                                    areaPoints.get(0).latitude + "," + areaPoints.get(0).longitude + "\n" + "\n";
                        }
                    }
                    sendIntent.putExtra(Intent.EXTRA_TEXT, stringExtraShare);
                    AppOpenManager.skipNextShow = false;


                    // createChooser makes the system show its app picker each time instead of
                    // going to a default handler.
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.choose_one)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reloads on every resume, so changes from the delete and group-save paths, or from other
     * screens, are shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // A visible delete item means selection mode was active, so the normal menu is
            // restored before the list is reloaded.
            if (deleteItem != null && deleteItem.isVisible()) {
                deleteItem.setVisible(false);
                searchItem.setVisible(true);
                selectItem.setVisible(true);
                selectAllItem.setVisible(false);
            }
            measures = MyApplication.getSavedMeasures(activity, measureType, true);
            // From here on, allMeasures refers to the same list object as measures.
            allMeasures = measures;

            adapter.updateList(measures);
            updateEmptyView(adapter.measureList.size() > 0);
        }

        if (groups != null) {
            groups.clear();
            // The synthetic "All" group with id -1 is put at index 0 on every rebuild;
            // GroupSaveClickListener removes index 0 before saving, so this entry is not stored.
            groups.add(new ModelGroup("All", -1, true, true, -8392689));
            groups.addAll(MyApplication.getGroups(activity));
            // Checks every group, the one at index 0 included, and sets index 0 to unselected when
            // none of them reports selected.
            boolean isselected = false;
            for (Object groupi : groups) {
                ModelGroup group = (ModelGroup) groupi;
                if (group.isSelected()) {
                    isselected = true;
                    break;
                }
            }
            if (!isselected) {
                ((ModelGroup) groups.get(0)).setSelected(false);
            }

        }

    }

    /**
     * Runs each time the menu is prepared and resets it to the normal state; it relies on the
     * items cached by onCreateOptionsMenu, which the framework calls first.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        deleteItem.setVisible(false);
        selectItem.setVisible(true);
        selectAllItem.setVisible(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = SyleDexFragment.this;

        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts on measures as it is now, empty for a new fragment; LoadMeasuresTask
        // fills it in later.
        adapter = new MeasureAdapter(getActivity(), measures, measureType, host);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(true);

        new LoadMeasuresTask().execute();
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Loads the measures for measureType off the main thread; the result is passed on through
     * fields, and the return value is always null.
     */
    final class LoadMeasuresTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String[] doInBackground(Void... voids) {
            // Runs on a background thread, replaces measures and appends the same entries to
            // allMeasures; all view updates are left to onPostExecute.
            measures = MyApplication.getSavedMeasures(activity, measureType, true);
            allMeasures.addAll(measures);
            return null;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
            try {
                // onPostExecute already runs on the main thread; the null check skips the update
                // once the fragment is detached, and MeasuresLoadedRunnable receives this fragment
                // to show the loaded list.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new MeasuresLoadedRunnable(SyleDexFragment.this));
                }
            } catch (Exception e) {
                // Any exception here goes to CrashReporter, so the app keeps running.
                CrashReporter.report(e, e);
            }

        }
    }

}
