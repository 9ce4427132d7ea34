/*
 * Holds one saved measure as plain fields with getters and setters, so Gson can write and read the
 * stored list. Transient fields are skipped by Gson, so they are neither written nor read back.
 * perimeter, groupname and kmlFileString have setters but no getters here.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.model;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One saved measure (an area, a distance or a point), stored with the others as JSON under
 * "savedmeasures". The thumbnail and show are not stored: show follows the measure's group each
 * time the list is read.
 */
public class ModelSavedMeasure {

    private int id;
    private String type;
    private String filename;
    private String description;
    private List<LatLng> pointsnew;
    private List<Integer> areaunitidsnew;
    private int perimeterunitid;
    /**
     * result and perimeter are kept as strings; this class does no arithmetic with them.
     */
    private String result;
    private String perimeter;
    /**
     * groupid, groupname and groupcolor are copies of a group's values, set together, for example
     * by GroupMeasureResult; nothing here keeps them in step with the group itself.
     */
    private int groupid;
    private String groupname;
    private int groupcolor;
    // 0 outside selection mode, 1 selectable, 2 selected.
    private int selected;
    private String kmlFileString;
    /**
     * Gson skips transient fields, so a measure read back from the stored JSON always has a null
     * thumbnail until code sets one.
     */
    public transient Bitmap thumbnail;
    /**
     * The initializer runs in the implicit no-argument constructor, so every measure read back
     * starts shown until setShow is called.
     */
    transient boolean show = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<LatLng> getPointsnew() {
        return pointsnew;
    }

    public void setPointsnew(List<LatLng> pointsnew) {
        this.pointsnew = pointsnew;
    }

    public List<Integer> getAreaunitidsnew() {
        return areaunitidsnew;
    }

    public void setAreaunitidsnew(List<Integer> areaunitidsnew) {
        this.areaunitidsnew = areaunitidsnew;
    }

    public int getPerimeterunitid() {
        return perimeterunitid;
    }

    public void setPerimeterunitid(int perimeterunitid) {
        this.perimeterunitid = perimeterunitid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setPerimeter(String perimeter) {
        this.perimeter = perimeter;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getGroupcolor() {
        return groupcolor;
    }

    public void setGroupcolor(int groupcolor) {
        this.groupcolor = groupcolor;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setKmlFileString(String kmlFileString) {
        this.kmlFileString = kmlFileString;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
