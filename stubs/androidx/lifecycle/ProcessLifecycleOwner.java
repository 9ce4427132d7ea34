// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner (lifecycle-process, not served here):
// the process is STARTED while one of its activities is started. ON_START goes out when the first
// activity starts and ON_STOP when the last one stops (not for a stop that only changes the
// configuration), to each observer through its generated adapter, the <Observer>_LifecycleAdapter
// class that a lifecycle annotation processor writes.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike AndroidX, the state moves only between CREATED and STARTED: no ON_CREATE, ON_RESUME or
 * ON_PAUSE is ever sent.
 */
public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private static ProcessLifecycleOwner instance;

    private final Application application;
    private final Map<LifecycleObserver, GeneratedAdapter> adapters = new LinkedHashMap<>();
    private Lifecycle.State state = Lifecycle.State.CREATED;
    private int startedActivities;
    private boolean changingConfigurations;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            try {
                Class<?> adapter = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
                // AndroidX also takes observers that have no generated adapter and sends a new
                // observer the events up to the current state; this stub throws for the first and
                // sends nothing on adding.
                adapters.put(observer, (GeneratedAdapter) adapter.getConstructor(observer.getClass()).newInstance(observer));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass(), e);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            adapters.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    };

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The owner of the running application's process. */
    public static ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new ProcessLifecycleOwner(application);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && !changingConfigurations) {
            dispatch(Lifecycle.Event.ON_START);
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        // AndroidX sends ON_STOP after a short delay; this stub sends it at once.
        if (--startedActivities == 0 && !changingConfigurations) {
            dispatch(Lifecycle.Event.ON_STOP);
        }
    }

    private void dispatch(Lifecycle.Event event) {
        state = event.getTargetState();
        for (GeneratedAdapter adapter : new ArrayList<>(adapters.values())) {
            adapter.callMethods(this, event, false, null);
            adapter.callMethods(this, event, true, null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
