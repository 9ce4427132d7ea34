// Stand-in for AndroidX's FragmentManager. It holds the fragments of one FragmentActivity: a
// <fragment class="..."> (or android:name) element of a layout (or a fragment added by a transaction)
// is created, attached, given its view (with the element's or container's id) and resumed with the
// activity.
package androidx.fragment.app;

import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Each step of a fragment's life runs at once, inside the call that adds it, not later as in
 * AndroidX.
 */
public class FragmentManager {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    final FragmentActivity activity;
    private final List<Fragment> added = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).id == id) return added.get(i);
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    View inflate(View parent, AttributeSet attrs) {
        String name = attrs.getAttributeValue(null, "class");
        if (name == null) name = attrs.getAttributeValue(ANDROID, "name");
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name, true, activity.getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        // With no android:id, the view gets NO_ID; AndroidX rejects a <fragment> element that has
        // neither an id, a tag nor a parent with an id, but this stub has no such check.
        return attach(fragment, attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID),
                parent instanceof ViewGroup ? (ViewGroup) parent : null);
    }

    /** Attaches and creates the fragment and returns its view, which carries the given id. */
    View attach(Fragment fragment, int id, ViewGroup container) {
        fragment.activity = activity;
        fragment.id = id;
        added.add(fragment);
        fragment.onCreate(null);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        // AndroidX lets a fragment added by a transaction have no view; this stub throws for that
        // case too.
        if (view == null) throw new IllegalStateException("Fragment " + fragment + " did not create a view.");
        view.setId(id);
        fragment.onViewCreated(view, null);
        if (resumed) fragment.onResume();
        return view;
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed) {
            for (Fragment fragment : added) fragment.onResume();
        }
    }

    boolean createOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment fragment : added) {
            if (fragment.hasOptionsMenu) {
                fragment.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
        }
        return show;
    }

    boolean prepareOptionsMenu(Menu menu) {
        boolean show = false;
        for (Fragment fragment : added) {
            if (fragment.hasOptionsMenu) {
                fragment.onPrepareOptionsMenu(menu);
                show = true;
            }
        }
        return show;
    }

    boolean optionsItemSelected(MenuItem item) {
        for (Fragment fragment : added) {
            if (fragment.hasOptionsMenu && fragment.onOptionsItemSelected(item)) return true;
        }
        return false;
    }
}
