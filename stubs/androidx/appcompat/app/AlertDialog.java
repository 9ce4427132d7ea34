// Stand-in for AndroidX AppCompat's AlertDialog: the platform AlertDialog. h_2.a_2 builds it.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }
}
