// Stand-in for Facebook Audience Network's NativeAdListener (an ad service).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
