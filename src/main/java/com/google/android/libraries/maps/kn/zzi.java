package com.google.android.libraries.maps.kn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.maps.jz.zze;
import com.google.android.libraries.maps.mm.zzm$zza;

/** Fetcher of panorama data. */
public abstract class zzi extends zze {
  /** Callback notified when a pano fetch is done. */
  public interface zza {
    /**
     * Fetch completed.
     *
     * @param fetcher The fetcher object used to load the pano.
     * @param panoData The fetched pano. May be null.
     * @param attributeBuffer The encoded attributes. May be null.
     */
    void zza(
        @NonNull zzi fetcher,
        @Nullable zzm$zza panoData,
        @Nullable byte[] attributeBuffer);
  }
}
