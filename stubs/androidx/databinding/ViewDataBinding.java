// Stand-in for AndroidX Data Binding's ViewDataBinding: a binding holds the root view of its layout;
// each binding class looks its views up by id from it.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
