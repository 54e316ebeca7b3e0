package com.google.android.libraries.maps.f;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.maps.p.zzaf;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Utility class for parsing images. */
public abstract class ImageParsers {

  /**
   * Returns the type of the data in the given {@link InputStream}, or {@code zzf.UNKNOWN} if the
   * stream is null or no parser recognizes it.
   */
  @NonNull
  public static zzf getType(
      @NonNull List<zzg> parsers,
      @Nullable InputStream is,
      @NonNull com.google.android.libraries.maps.j.zzc byteArrayPool)
      throws IOException {
    if (is == null) {
      return zzf.UNKNOWN;
    }

    // mark and reset work only on streams that support them, so any other stream is wrapped before
    // it is marked.
    if (!is.markSupported()) {
      is = new zzaf(is, byteArrayPool);
    }

    // Allow up to 5 MiB to be read before the stream is reset.
    is.mark(5242880);

    return getTypeWith(parsers, new zzh(is));
  }

  /**
   * Returns the orientation of the data in the given {@link InputStream}, or -1 if the stream is
   * null or no parser finds one.
   */
  public static int getOrientation(
      @NonNull List<zzg> parsers,
      @Nullable InputStream is,
      @NonNull com.google.android.libraries.maps.j.zzc byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new zzaf(is, byteArrayPool);
    }

    // Allow up to 5 MiB to be read before the stream is reset.
    is.mark(5242880);

    return getOrientationWith(parsers, new zzm(is, byteArrayPool));
  }

  /** Returns the first type other than {@code zzf.UNKNOWN} that the parsers yield. */
  @NonNull
  public static zzf getTypeWith(@NonNull List<zzg> parsers, zzn parser)
      throws IOException {
    // Parsers are tried in list order and the first that recognizes the data wins, so order sets
    // priority. An empty list yields UNKNOWN.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      zzf type = parser.zza(parsers.get(i));
      if (type != zzf.UNKNOWN) {
        return type;
      }
    }

    return zzf.UNKNOWN;
  }

  /** Returns the first orientation other than -1 that the parsers yield. */
  public static int getOrientationWith(@NonNull List<zzg> parsers, zzo parser)
      throws IOException {
    // The same first-match rule applies here; -1 means no orientation, so an empty list returns
    // -1.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      int orientation = parser.zza(parsers.get(i));
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }
}
