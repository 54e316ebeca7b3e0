package com.google.android.libraries.maps.ei;

import java.util.ArrayList;
import java.util.List;

/** A thread-safe object pool. */
public abstract class ObjectPool<T> implements zzu {

  /** The maximum number of instances of T, as reported by {@link #toString()}. */
  private final int maxSize;

  /** Pooled objects; access is synchronized on this pool. */
  private final List<T> items = new ArrayList<>();

  private zzd callback;

  private boolean needsTrim = false;

  private ObjectPool(int maxSize, Resource notify, zzv type, String name) {
    this.maxSize = maxSize;
    this.type = type;

    if (!name.isEmpty()) {
      String typeName = type.zzf;
      // Exact capacity: the label, two characters for ": ", then the name. String.valueOf makes a
      // null label count as "null".
      int length = String.valueOf(typeName).length() + 2 + name.length();
      this.name = new StringBuilder(length).append(typeName).append(": ").append(name).toString();
    } else {
      this.name = type.zzf;
    }
  }

  public ObjectPool(int maxSize, String name) {
    this(maxSize, (Resource) null, zzv.OTHER, name);
  }

  /**
   * Removes items from the end of the list until only the given fraction of its size is left, and
   * returns the number of removed items.
   */
  private final synchronized <T> int trimList(List<T> list, float fraction) {
    int size = list.size();
    // The cast truncates toward zero, so 5 items at fraction 0.5 keep 2 and lose 3. Fraction 0
    // empties the list. A fraction above 1 removes nothing and returns a negative count.
    int targetSize = ((int) (fraction * size));

    while (list.size() > targetSize) {
      int val = 1;
      // Removing from the end avoids shifting the remaining elements.
      int index = list.size() - val;
      list.remove(index);
    }

    if (needsTrim && items.isEmpty()) {
      needsTrim = false;
    }

    return size - targetSize;
  }

  private final String name;
  private final zzv type;

  /** Creates an instance of the element stored by the pool. */
  public abstract T create();

  @Override
  public String toString() {
    String name = this.name;
    int size = items.size();
    int maxSize = this.maxSize;
    // There are 21 fixed characters. The other 22 fit two ints of up to 11 characters each, such
    // as "-2147483648".
    int length = String.valueOf(name).length() + 43;

    return new StringBuilder(length)
        .append("ObjectPool[name: ")
        .append(name)
        .append("; ")
        .append(size)
        .append("/")
        .append(maxSize)
        .append("]")
        .toString();
  }

  /** Trims the pool to the given fraction of its size and returns the number of removed items. */
  @Override
  public final synchronized int zza(float trimToSizeFraction) {
    return trimList(items, trimToSizeFraction);
  }

  @Override
  public final synchronized String zzb() {
    int size = items.size();

    // Six characters for "size: " plus up to 11 for an int makes 17.
    return new StringBuilder(17).append("size: ").append(size).toString();
  }

  /** Takes the most recently pooled object, or creates a new one if the pool is empty. */
  public final synchronized T acquire() {
    int size = items.size();
    zzd callback = this.callback;

    if (callback != null) {
      // zza is called when a pooled item is reused, and zzb when a new one must be created.
      if (size != 0) {
        callback.zza();
      } else {
        callback.zzb();
      }
    }

    // Taking from the end makes the pool last-in, first-out. create() runs while the pool's lock
    // is held.
    return size == 0 ? create() : items.remove(size - 1);
  }
}
