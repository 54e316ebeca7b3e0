/*
 * Declares an empty abstract class, passed as a parameter to Loader2.create.
 */
package com.google.android.libraries.maps.fi;

public abstract class Bucket {
}
