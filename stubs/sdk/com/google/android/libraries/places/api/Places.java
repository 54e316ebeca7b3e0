// Stand-in for the Places SDK (com.google.android.libraries.places; not served): createClient gives a client that
// is only held.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
        };
    }
}
