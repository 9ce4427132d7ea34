package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  public final AppOpenManager observer;

  public AppOpenManager_LifecycleAdapter(AppOpenManager observer) {
    this.observer = observer;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Events dispatched as onAny are ignored; only ON_START reaches the observer.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip the call if onStart was already dispatched for this event
        // Bit 1 records that onStart already ran for this logger's map, so a repeated dispatch is
        // skipped.
        boolean wasCalled = !logger.approveCall("onStart", 1);
        if (wasCalled) {
          return;
        }
      }
      observer.onStart();
    }
  }
}
