// Stand-in for Glide's RequestListener: told when an image has loaded or failed to load.
// The app loads the share image itself and tells its listener.
package com.bumptech.glide.request;

public interface RequestListener<R> {
    void onResourceReady(Object resource);

    void onLoadFailed();
}
