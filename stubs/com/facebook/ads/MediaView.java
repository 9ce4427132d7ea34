// Stand-in for Facebook Audience Network's MediaView (an ad service): a native ad's image or
// video slot; the stand-in fetches no media, so it stays blank.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
