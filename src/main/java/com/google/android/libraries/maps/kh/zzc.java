/*
 * Callback for a reverse-geocode reply that sets a view's accessibility content description. It
 * keeps the pano id that the request was made for and compares it with the view's current location
 * before writing anything.
 */
package com.google.android.libraries.maps.kh;

import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.ka.zzds;
import com.google.android.libraries.maps.ka.zzdt;
import com.google.android.libraries.maps.ka.zzdv;

final class zzc implements zzds {
    private final zzd zza;
    private final String zzb;

    zzc(zzd view, String panoId) {
        this.zza = view;
        this.zzb = panoId;
    }

    @Override
    public final void zza(zzdt reverseGeocode) {
        String str = zzb;
        zzo.zzb(str, "requestedPanoId");
        zzo.zzb(reverseGeocode, "reverseGeocode");
        com.google.android.libraries.maps.kl.zzb current = this.zza.zzb_3.zza();
        // The update is made only when current.zza() is false and current.zzb equals the requested
        // id, so a late reply for a pano the view has already left changes nothing.
        if (!current.zza() && zzp.zza(str, current.zzb)) {
            // With at least one entry, the text becomes "zzc_2: " followed by zzh().zza(); with
            // none, zzd_2 follows the same prefix.
            if (reverseGeocode.zzi() > 0) {
                zzdv result = reverseGeocode.zzh();
                this.zza.setContentDescription(String.format("%s: %s", this.zza.zzc_2, result.zza()));
                return;
            }
            this.zza.setContentDescription(String.format("%s: %s", this.zza.zzc_2, this.zza.zzd_2));
        }
    }
}
