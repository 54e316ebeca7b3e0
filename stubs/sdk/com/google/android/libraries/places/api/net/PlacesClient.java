// Stand-in for the Places SDK (com.google.android.libraries.places; not served): the client type the app holds.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
