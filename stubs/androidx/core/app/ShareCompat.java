// Stand-in for AndroidX Core's ShareCompat: IntentBuilder builds an ACTION_SEND intent.
package androidx.core.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ShareCompat {

    public static class IntentBuilder {

        private final Intent intent = new Intent(Intent.ACTION_SEND);

        /**
         * The context is ignored here; AndroidX's builder adds the calling package as an extra.
         */
        public IntentBuilder(Context context) {
        }

        public IntentBuilder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public IntentBuilder setStream(Uri stream) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
