/*
 * Declares an abstract zzu implementation; concrete subclasses must supply any abstract zzu
 * methods.
 */
package com.google.android.libraries.maps.ei;

public abstract class Resource implements zzu {
}
