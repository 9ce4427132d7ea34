// Stand-in for AndroidX AppCompat's AlertDialog under its short name h_2; its builder a_2 makes a
// real AlertDialog with the message, title and buttons it is given.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class h_2 {

    public static class a_2 {

        private final AlertDialog dialog;

        public a_2(Context context) {
            dialog = new AlertDialog(context);
        }

        /** setMessage. */
        public a_2 h(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** setTitle. */
        public a_2 p(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** Not cancelable: the dialog closes only through its buttons. */
        public a_2 d() {
            dialog.setCancelable(false);
            return this;
        }

        /** setPositiveButton. */
        public a_2 m(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** setNegativeButton. */
        public a_2 j(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** create. */
        public AlertDialog a() {
            return dialog;
        }
    }
}
