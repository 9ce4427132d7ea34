// Stand-in for Play Core's app update manager under its short name (a store service; no store installs
// anything here): a() starts the update by opening the app's page in a store app.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b_2 {

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public void a() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
