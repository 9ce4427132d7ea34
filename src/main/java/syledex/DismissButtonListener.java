/*
 * Dismisses the dialog given at construction when the view is clicked, swallowing any exception;
 * the group dialog attaches it to its cancel button.
 */
package syledex;

import android.app.Dialog;
import android.view.View;

final class DismissButtonListener implements View.OnClickListener {

        final Dialog dialog;


        public void onClick(View v) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
    DismissButtonListener(Dialog dialog) {
        this.dialog = dialog;
    }
    }
