// Stand-in for a public-API type of the Maps SDK v3 beta (not served): only the members the held pieces call.
package com.google.android.libraries.maps.model;

public final class StreetViewPanoramaOrientation {
}
