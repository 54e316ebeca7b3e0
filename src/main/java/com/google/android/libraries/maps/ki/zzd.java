/*
 * Abstract Runnable base for a Street View panorama controller. Its public fields hold the state
 * that subclasses share: a Handler, the current and other kl.zzb locations, zzg pano handles,
 * cameras and the animator q. The abstract methods load a pano by id, move the camera over a
 * duration, install an animator or pano, and report the current location and loaded panorama.
 * Callers get location updates through the nested zza listener.
 */
package com.google.android.libraries.maps.ki;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.libraries.maps.hs.zzam;
import com.google.android.libraries.maps.hs.zzan;
import com.google.android.libraries.maps.jx.zzu;
import com.google.android.libraries.maps.ka.zzej;
import com.google.android.libraries.maps.kl.zzf;
import com.google.android.libraries.maps.kl.zzg;
import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

public abstract class zzd implements Runnable {
    public static final String zza = zzd.class.getSimpleName();
    public zzc q;
    public com.google.android.libraries.maps.kl.zzb i;
    public zzg j;
    public zzf h;
    public zzej e;
    public boolean c;
    public zzg o;
    public zzu b;
    public com.google.android.libraries.maps.kl.zzb l;
    public com.google.android.libraries.maps.kl.zzb m;
    public com.google.android.libraries.maps.kl.zza n;
    public Double k;
    public StreetViewPanoramaCamera p;
    public StreetViewPanoramaCamera r;
    public Handler a;
    public zzam d;
    public zzan f;
    public zza g;

    /**
     * Returns a non-null zzg for the given pano id; the camera may be null.
     */
    @NonNull
    public abstract zzg zza(@NonNull String panoId,
                            @Nullable StreetViewPanoramaCamera camera,
                            boolean flag);

    /**
     * Takes a non-null target camera and a duration given as a long.
     */
    public abstract void zza(@NonNull
                                     StreetViewPanoramaCamera camera, long duration);

    @Override
    public abstract void run();

    /**
     * Takes a non-null zzc, the type that the q field holds.
     */
    public abstract void zza(@NonNull
                                     zzc animator);

    public abstract void zza(@NonNull
                                     zzg pano);

    /**
     * Never returns null, so callers need no null check on the current location.
     */
    @NonNull
    public abstract com.google.android.libraries.maps.kl.zzb zza();

    /**
     * May return null; it is visible for tests.
     */
    @VisibleForTesting
    @Nullable
    public abstract zzf zzb();

    /**
     * Listener that receives each non-null kl.zzb location, matching the type of field g.
     */
    public interface zza {

        void zza(@NonNull com.google.android.libraries.maps.kl.zzb location);
    }
}
