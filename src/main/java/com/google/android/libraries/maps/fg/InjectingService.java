/*
 * Runs as an Android service whose onCreate requires the hosting Application to implement mp.zza.
 * It calls zzb() on that Application, passes the result with a message template to zze.zza, and
 * calls zza on the result. Only after these steps does the superclass onCreate run. Any
 * Application of another type makes creation fail with a RuntimeException that names both classes.
 */
package com.google.android.libraries.maps.fg;

import android.app.Application;
import android.os.BaseBundle;

import com.google.android.libraries.maps.gz.zza;
import com.google.android.libraries.maps.gz.zzs;
import com.google.android.libraries.maps.mp.zzb;
import com.google.android.libraries.maps.mq.zze;

/**
 * Service that, on creation, requires its application to provide an injector and runs it.
 */
public class InjectingService extends zza {

  @Override
  public void onCreate() {
    zze.zza(this, "service");
    Application application = getApplication();
    if (application instanceof com.google.android.libraries.maps.mp.zza) {
      com.google.android.libraries.maps
          .mp
          .zza injectingApplication = (com.google.android.libraries
          .maps
          .mp
          .zza) application;
      zzb<Object> applicationInjector = injectingApplication.zzb();
      zze.zza(
          applicationInjector,
          "%s.androidInjector() returned null",
          injectingApplication.getClass());
      // Runs before super.onCreate, so the zza call on the returned object happens ahead of the
      // base class's own setup.
      applicationInjector.zza();
      super.onCreate();
    } else {
      // Thrown without calling super.onCreate, so the service never finishes creation when the
      // Application lacks the required interface.
      throw new RuntimeException(
          String.format(
              "%s does not implement %s",
              application.getClass().getCanonicalName(),
              com.google.android.libraries.maps.mp.zza.class.getCanonicalName()));
    }
  }

  @Override
  public final int zza(zzs task) {
    BaseBundle extras = task.zza;
    if (extras != null && extras.get("taskId") != null) {
      Object obj = extras.get("taskId");
      if (obj != null) {
        String taskId = (String) obj;
        throw null;
      }
    }
    // Reached when the task has no extras or its extras hold no "taskId" entry.
    return 0;
  }
}
