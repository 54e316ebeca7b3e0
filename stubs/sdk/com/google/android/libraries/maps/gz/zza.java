// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.gz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class zza extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public abstract int zza(zzs task);
}
