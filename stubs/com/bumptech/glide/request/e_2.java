// Stand-in for Glide's RequestListener: told when an image has loaded (a) or failed to load (b).
// The app loads the share image itself and tells its listener.
package com.bumptech.glide.request;

public interface e_2<R> {
    void a(Object resource);

    void b();
}
