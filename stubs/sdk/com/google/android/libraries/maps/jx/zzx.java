// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.jx;

import java.util.ArrayList;

public final class zzx {
  public static <E> ThreadLocal<ArrayList<E>> zze() {
    return null;
  }
}
