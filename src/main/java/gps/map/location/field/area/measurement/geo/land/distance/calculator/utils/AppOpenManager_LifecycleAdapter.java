package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import androidx.lifecycle.h_2;
import androidx.lifecycle.r_2;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements androidx.lifecycle.e {

  public final AppOpenManager observer;

  public AppOpenManager_LifecycleAdapter(AppOpenManager observer) {
    this.observer = observer;
  }

  @Override
  public final void a(h_2.a_2 event, boolean onAny, r_2 logger) {
    boolean hasLogger = logger != null;
    // Events dispatched as onAny are ignored; only ON_START reaches the observer.
    if (onAny) {
      return;
    }
    if (event == h_2.a_2.ON_START) {
      if (hasLogger) {
        // Skip the call if onStart was already dispatched for this event
        @SuppressWarnings("unchecked")
        Map<String, Integer> calledMethods = (Map<String, Integer>) logger.a;
        Integer previous = calledMethods.get("onStart");
        int previousMask = previous != null ? previous : 0;
        // Bit 1 records that onStart already ran for this logger's map, so a repeated dispatch is
        // skipped.
        boolean wasCalled = (previousMask & 1) != 0;
        calledMethods.put("onStart", previousMask | 1);
        if (wasCalled) {
          return;
        }
      }
      observer.onStart();
    }
  }
}
