/*
 * Accessibility support for panorama headings, with one virtual view for each heading. Subclasses
 * fill f with kl.zzc headings, h with index-aligned screen bounds and b with labels, and set d to
 * enable the views. The nested zzc, an ExploreByTouchHelper, takes its data from that state. Each
 * of its callbacks reads the state while holding the owner's monitor and does the remaining work
 * after releasing it, so subclasses must also lock the instance when they write these fields.
 */
package com.google.android.libraries.maps.kk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.libraries.maps.jx.zzu;
import com.google.android.libraries.maps.kl.zzf;

import java.util.List;

public abstract class zzi
        implements zzn {

    public static final String zza = zzi.class.getSimpleName();
    // Bounds given to virtual views that have no heading.
    @VisibleForTesting
    public static final android.graphics.Rect zzb = new android.graphics.Rect(-2, -2, -1, -1);
    /**
     * Each thread gets its own zzb scratch set from the zzk initializer, so concurrent callers
     * never share these arrays.
     */
    private static final ThreadLocal<zzb> zzl = new zzk();
    /**
     * Bounds for each virtual view, matched by index with the headings in f; a missing or short
     * array hides the views.
     */
    public RectF[] h;
    public List f;
    /**
     * Labels indexed by ko.zzf.zzd(bearing); that index must be within the bounds of this array.
     */
    public CharSequence[] b;
    /**
     * While false, getVisibleVirtualViews reports no ids, even when h is set.
     */
    public boolean d;
    public zzf i;
    public int g;
    public com.google.android.libraries.maps.ko.zzb a;
    public zzu c;
    public com.google.android.libraries.maps.kl.zzb e;

    /**
     * Returns the index of the virtual view at (x, y), or -1 if none.
     */
    public abstract int zza(float x, float y);

    public abstract void zza(int index);

    @Override
    public abstract void zza(@NonNull zzf panorama);

    @Override
    public abstract void zzi();

    @Override
    public abstract void zzc(@NonNull zzf panorama);

    /**
     * Scratch storage: four 16-float arrays, each the size of a 4x4 matrix, and one 4-float
     * vector.
     */
    static final class zzb {
        public final float[] zza = new float[16];
        public final float[] zzb = new float[16];
        public final float[] zzc = new float[16];
        public final float[] zzd = new float[16];
        public final float[] zze = new float[4];
    }

    @VisibleForTesting
    public static final class zzc extends ExploreByTouchHelper {
        @NonNull
        private zzi zza;

        protected zzc(@NonNull View host, @NonNull zzi owner) {
            super(host);
            zza = owner;
        }

        @Override
        public final int getVirtualViewAt(float x, float y) {
            int index = zza.zza(x, y);
            // The owner uses -1 to mean "no view"; Integer.MIN_VALUE is
            // ExploreByTouchHelper.INVALID_ID, so the helper reads it as no hit.
            return index == -1 ? Integer.MIN_VALUE : index;
        }

        @Override
        public final void getVisibleVirtualViews(List<Integer> ids) {
            // Only the count is taken under the lock, and the list is filled after release. For
            // example, d true with three bounds yields ids 0, 1 and 2; d false or null h yields
            // none.
            int length = 0;
            zzi owner = this.zza;
            synchronized (owner) {
                if (owner.d) {
                    RectF[] bounds = owner.h;
                    if (bounds != null) {
                        length = bounds.length;
                    }
                }
            }

            for (int i = 0; i < length; ++i) {
                ids.add(i);
            }
        }

        @Override
        public final void onPopulateEventForVirtualView(int index, AccessibilityEvent event) {
            // The bearing is copied while locked; an index past the end of f leaves it null, and
            // the event then gets an empty description.
            Float bearing = null;
            zzi owner = this.zza;
            synchronized (owner) {
                List headings = owner.f;
                if (headings != null && index < headings.size()) {
                    bearing = ((com.google.android.libraries.maps.kl.zzc) owner.f.get(index)).bearing;
                }
            }

            // Reading b after the lock is released means a concurrent write to b is not excluded
            // here.
            CharSequence description = bearing == null ? ""
                    : owner.b[com.google.android.libraries.maps.ko.zzf.zzd(bearing)];
            event.setContentDescription(description);
        }

        @Override
        public final void onPopulateNodeForVirtualView(int index, AccessibilityNodeInfoCompat node) {
            // A heading needs entries in both f and h at this index; if either is null or short,
            // the node becomes unfocusable, with no text and the fixed zzb bounds.
            Float bearing;
            RectF bound;
            zzi owner = this.zza;
            synchronized (owner) {
                List headings = owner.f;
                if (headings != null && index < headings.size()) {
                    RectF[] bounds = owner.h;
                    if (bounds != null && index < bounds.length) {
                        com.google.android.libraries.maps.kl.zzc heading = (com.google.android.libraries.maps.kl.zzc) owner.f.get(index);
                        bearing = heading.bearing;
                        bound = owner.h[index];
                    } else {
                        bearing = null;
                        bound = null;
                    }
                } else {
                    bearing = null;
                    bound = null;
                }
            }

            if (bearing == null) {
                node.setFocusable(false);
                node.setContentDescription("");
                node.setBoundsInParent(zzi.zzb);
            } else {
                node.setFocusable(true);
                node.setContentDescription(owner.b[com.google.android.libraries.maps.ko.zzf.zzd(bearing)]);
                RectF rect = com.google.android.libraries.maps.jx.zzo.zzb(bound, "rectF");
                // The int casts truncate, so RectF(10.7, 20.2, 50.9, 60.5) becomes Rect(10, 20,
                // 50, 60).
                node.setBoundsInParent(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
            }
        }

        @Override
        public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // Every action is reported as handled, and no state changes.
            return true;
        }
    }
}
