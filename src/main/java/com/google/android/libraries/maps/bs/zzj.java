/*
 * Abstract subclass of zzm that adds no members of its own.
 */
package com.google.android.libraries.maps.bs;

public abstract class zzj extends zzm {
}
