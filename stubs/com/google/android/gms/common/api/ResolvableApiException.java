// Stand-in for Play services' resolvable API exception: a failure that the user can mend on the screen
// that its resolution opens.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    private final PendingIntent resolution;

    public ResolvableApiException(int statusCode, PendingIntent resolution) {
        super(statusCode);
        this.resolution = resolution;
    }

    /** Opens the resolution's screen from the activity. */
    public void startResolution(Activity activity) throws IntentSender.SendIntentException {
        activity.startIntentSender(resolution.getIntentSender(), null, 0, 0, 0);
    }
}
