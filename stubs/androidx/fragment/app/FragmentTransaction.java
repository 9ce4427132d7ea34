// Stand-in for AndroidX's FragmentTransaction: add(containerViewId, fragment) then commit() attaches
// the fragment and puts its view into the container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class FragmentTransaction {

    private final FragmentManager manager;
    private int containerViewId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        ViewGroup container = manager.activity.findViewById(containerViewId);
        container.addView(manager.attach(fragment, containerViewId, container));
        return 0;
    }
}
