// Stand-in for Play Core's app update manager (a store service; no store installs anything here):
// startUpdateFlow() starts the update by opening the app's page in a store app.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUpdateManager {

    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public void startUpdateFlow() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
