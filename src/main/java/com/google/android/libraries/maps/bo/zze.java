/*
 * Empty abstract base class that declares no fields, methods or constructors.
 */
package com.google.android.libraries.maps.bo;

public abstract class zze {
}
