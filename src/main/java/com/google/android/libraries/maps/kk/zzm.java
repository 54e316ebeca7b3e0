/*
 * Abstract zzn panorama renderer base. It holds static tables, a shared zzq text style and a
 * per-thread list, along with instance state that the zzo teardown task changes. The teardown
 * reads c to detect repeat calls. On the first call it invokes zzb() and resets d to kl.zzb.zza.
 */
package com.google.android.libraries.maps.kk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.jx.zzu;
import com.google.android.libraries.maps.jx.zzx;
import com.google.android.libraries.maps.kl.zzf;
import com.google.android.libraries.maps.ko.zzb;

import java.util.ArrayList;
import java.util.List;

public abstract class zzm implements zzn {

    public static final String zza = zzm.class.getSimpleName();

    /**
     * Each thread gets its own ArrayList from zzx.zze(), so callers on different threads never
     * share the list.
     */
    private static final ThreadLocal<ArrayList<Object>> zzh = zzx.zze();

    /**
     * Four pairs whose entries are each 0 or 1; they match zzj but are ints.
     */
    private static final int zzi[][] = {{0, 0}, {1, 0}, {0, 1}, {1, 1}};

    private static final float zzj[][] = {{0, 0}, {1, 0}, {0, 1}, {1, 1}};

    /**
     * Four rows of four floats each.
     */
    private static final float zzk[][] = {{0, 1, 0, 1}, {2, 1, 0, 1}, {0, -1, 0, 1}, {2, -1, 0, 1}};

    /**
     * One zzq with the ARGB_8888 config, shared by all instances.
     */
    private static final zzq zzl = new zzq(Bitmap.Config.ARGB_8888);

    private static final List<Object> zzm = zzcv.zzg();

    public boolean e;

    public abstract boolean zza();

    /**
     * Package-private hook that zzo calls once, on the first teardown only.
     */
    abstract void zzb();

    public zzu b;

    public zzb a;

    /**
     * Set to true by zzo on the first teardown; any later teardown only logs an error.
     */
    public boolean     c;

    /**
     * Reset to kl.zzb.zza by zzo after zzb() returns.
     */
    public com.google.android.libraries.maps.kl.zzb     d;

    public com.google.android.libraries.maps.kl.zzb     f;

    @Override
    public abstract void zza(@NonNull zzf panorama);

    @Override
    public abstract void zzc(@NonNull zzf panorama);

    @Override
    public abstract void zzi();
}
