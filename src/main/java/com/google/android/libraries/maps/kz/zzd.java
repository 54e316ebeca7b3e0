/*
 * Defines a message type on the zzau base with two int fields and one String field. The static
 * block creates a single default instance and registers it, and the nested builder starts from
 * that instance.
 */
package com.google.android.libraries.maps.kz;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzd extends zzau<zzd, zzd.zza>
    implements zzcf {
  public static final zzd zzd_2;
  /**
   * Volatile so that the double-checked locking in case 6 reads a fully published parser.
   */
  private static volatile zzcn<zzd> zze;
  public int zza;
  public int zzc;
  public String zzb;

  private zzd() {
    // The string field starts empty rather than null.
    this.zzb = "";
  }

  static {
    zzd_2 = new zzd();
    zzau.zza(zzd.class, zzd_2);
  }

  public static final class zza extends zzau.zza<zzd, zza>
      implements zzcf {
    zza() {
      super(zzd_2);
    }
  }

  @Override
  protected final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
    // The ordinal of the method argument picks the operation, and any ordinal outside 0 to 6 falls
    // through to the exception.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objectArray = new Object[]{"", "", ""};
        return zzau.zza(zzd_2,
            "", objectArray);
      }
      case 3: {
        return new zzd();
      }
      case 4: {
        return new zza();
      }
      case 5: {
        return zzd_2;
      }
      case 6: {
        // Lazily creates the parser with double-checked locking.
        zzcn parser = zze;
        if (parser == null) {
          synchronized (zzd.class) {
            parser = zze;
            if (parser == null) {
              parser = new zzau.zzc<>(zzd_2);
              zze = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }
}
