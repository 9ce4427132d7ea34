package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Reports a caught exception to the crash reporter. */
public class CrashReporter {

    public static void report(Throwable error, Throwable cause) {
        error.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(cause);
    }
}
