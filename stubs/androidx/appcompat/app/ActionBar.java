// Stand-in for AndroidX AppCompat's ActionBar, under the short member names the app calls; each
// call goes to the platform action bar that AppCompatActivity set on the Toolbar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void o(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** show. */
    public void r() {
        bar.show();
    }

    /** setHomeAsUpIndicator. */
    public void s(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }
}
