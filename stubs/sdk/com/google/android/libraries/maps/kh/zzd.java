// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.kh;

import android.content.Context;
import android.view.View;

public class zzd extends View {
  public com.google.android.libraries.maps.ki.zzd zzb_3;
  public String zzc_2;
  public String zzd_2;

  public zzd(Context context) {
    super(context);
  }
}
