/*
 * Cancels the dialog that was clicked; the fragment uses it as the No button of its delete
 * confirmation.
 */
package syledex;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

        CancelClickListener() {
        }



        /**
         * cancel() also notifies any cancel listener of the dialog before dismissing it.
         */
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
