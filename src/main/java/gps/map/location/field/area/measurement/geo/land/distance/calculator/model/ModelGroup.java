package gps.map.location.field.area.measurement.geo.land.distance.calculator.model;

/**
 * A group of saved measures, stored with the others as JSON under "GroupList". selected keeps the
 * group's measures in the saved lists; show keeps them on the home map.
 */
public class ModelGroup {

    private String groupname;
    private int groupid;
    private boolean selected;
    private boolean show;
    private int groupcolor;

    public ModelGroup(String groupname, int groupid, boolean selected, boolean show, int groupcolor) {
        this.groupname = groupname;
        this.groupid = groupid;
        this.selected = selected;
        this.show = show;
        this.groupcolor = groupcolor;
    }

    public String getGroupname() {
        return groupname;
    }

    public int getGroupid() {
        return groupid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShow() {
        return show;
    }

    public int getGroupcolor() {
        return groupcolor;
    }
}
