// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.lv;

public abstract class zzau<MessageType extends zzau<MessageType, BuilderType>, BuilderType extends zzau.zza<MessageType, BuilderType>> {
  public static void zza(Class<?> type, Object defaultInstance) {
  }

  public static Object zza(Object defaultInstance, String info, Object[] objects) {
    return null;
  }

  public final BuilderType zzf() {
    return null;
  }

  protected Object dynamicMethod(zzf method, Object arg1, Object arg2) {
    return null;
  }

  public enum zzf {
  }

  public static class zza<MessageType extends zzau<MessageType, BuilderType>, BuilderType extends zza<MessageType, BuilderType>> {
    public MessageType zzb_3;
    public boolean zzc_2;

    protected zza(MessageType defaultInstance) {
    }

    public void zzb() {
    }

    public MessageType zzg() {
      return null;
    }
  }

  public static class zzc<T> implements zzcn<T> {
    public zzc(T defaultInstance) {
    }
  }
}
