/*
 * Declares an empty abstract class; only concrete subclasses can be instantiated.
 */
package com.google.android.libraries.maps.eg;

public abstract class Builder {
}
