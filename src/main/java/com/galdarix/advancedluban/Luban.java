/*
 * Turns each input image into a new JPEG under luban_disk_cache in the cache directory and reports
 * the outcome on the main thread. The static compress methods copy the inputs into an instance
 * whose setters return it for chaining. launch posts onStart, queues the work on one background
 * thread shared by all instances, and then posts onSuccess or onError. compressOne picks the
 * limits from the gear and names the target file. compressToFile decodes the image, scales it down
 * in two steps and searches the JPEG quality.
 */
package com.galdarix.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses images off the main thread into the app's cache directory.
 * <p>
 * Build with {@link #compress(Context, File)} or {@link #compress(Context, List)}, set the gear and
 * the limits, then {@link #launch(OnCompressListener)} or {@link #launch(OnMultiCompressListener)}.
 * In {@link #CUSTOM_GEAR} the picture is first scaled down to fit maxWidth x maxHeight and the JPEG
 * quality is then lowered until the file is at most maxSize KB. {@link #THIRD_GEAR} uses the same
 * steps with a long side of 1280 px and 200 KB.
 */
public class Luban {

    /**
     * Any gear other than CUSTOM_GEAR, not only THIRD_GEAR, gets the 1280 px and 200 KB limits in
     * compressOne.
     */
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private static final String CACHE_DIR_NAME = "luban_disk_cache";
    private static final int DEFAULT_MAX_SIDE = 1280;
    private static final int DEFAULT_MAX_SIZE_KB = 200;
    /**
     * With these steps the qualities tried are 90, 84, 78 and so on down to 12. That is at most 14
     * encodes, because 12 - 6 falls below 10.
     */
    private static final int START_QUALITY = 90;
    private static final int QUALITY_STEP = 6;
    private static final int MIN_QUALITY = 10;

    /**
     * Static, so jobs from every launch call on every instance run one at a time in the order they
     * were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<File> files;
    private int gear = THIRD_GEAR;
    /**
     * maxWidth, maxHeight and maxSize stay 0 unless set, and a limit of 0 means no limit. They are
     * read only when gear is CUSTOM_GEAR.
     */
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private Luban(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        List<File> files = new ArrayList<>();
        // A null file is accepted here. compressToFile then throws an IOException, which reaches
        // onError.
        files.add(file);
        return new Luban(context, files);
    }

    public static Luban compress(Context context, List<File> files) {
        // The list is copied, so later changes to the caller's list don't reach the job. A null
        // list becomes an empty one: launch(OnCompressListener) then reports the
        // IndexOutOfBoundsException from get(0) to onError, and the multi version passes an empty
        // list to onSuccess.
        return new Luban(context, files == null ? new ArrayList<>() : new ArrayList<>(files));
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Largest width in pixels; 0 means no limit. */
    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /** Largest height in pixels; 0 means no limit. */
    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** Largest file size in KB; 0 means no limit. */
    public Luban setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        // Callbacks run on the main looper whatever thread launch is called from. onStart is
        // posted before the job is queued, so it comes before onSuccess or onError.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(listener::onStart);
        EXECUTOR.execute(() -> {
            try {
                // Only the first file is compressed; any others in the list are ignored here.
                final File result = compressOne(files.get(0));
                mainHandler.post(() -> listener.onSuccess(result));
            } catch (final Throwable e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(listener::onStart);
        EXECUTOR.execute(() -> {
            try {
                final List<File> results = new ArrayList<>();
                // Files are done in input order, one after another. The first failure ends the
                // loop and goes to onError with no partial list, and the files already written
                // stay in the cache.
                for (File file : files) {
                    results.add(compressOne(file));
                }
                mainHandler.post(() -> listener.onSuccess(results));
            } catch (final Throwable e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    private File compressOne(File source) throws IOException {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        // The name is the current time in milliseconds plus a random number from 0 to 999.
        File target = new File(cacheDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        if (gear == CUSTOM_GEAR) {
            return compressToFile(source, target, maxWidth, maxHeight, maxSize);
        }
        return compressToFile(source, target, DEFAULT_MAX_SIDE, DEFAULT_MAX_SIDE, DEFAULT_MAX_SIZE_KB);
    }

    /**
     * Writes source as a JPEG to target, scaled to fit maxWidth x maxHeight and at most maxSizeKb
     * KB where the lowest quality allows it. A limit of 0 or less is no limit.
     */
    public static File compressToFile(File source, File target, int maxWidth, int maxHeight, int maxSizeKb)
            throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("No image at " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode returns no bitmap but sets outWidth and outHeight. For a file that
        // can't be read they stay at or below 0, which the next check catches.
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int inSampleSize = 1;
        // The sample size keeps doubling only while the next halving still stays at or above a
        // limit. Example: 4000x3000 with limits 1280x1280 stops at 2, because 4000/4 = 1000 and
        // 3000/4 = 750 both fall below 1280. The decoded bitmap is then 2000x1500.
        while ((maxWidth > 0 && width / (inSampleSize * 2) >= maxWidth)
                || (maxHeight > 0 && height / (inSampleSize * 2) >= maxHeight)) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        float scale = 1f;
        // Taking the smaller ratio makes both limits hold and keeps the aspect ratio. For
        // 2000x1500 the ratios are 0.64 and 0.853, so the scale is 0.64 and the result is
        // 1280x960.
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same bitmap, so it is recycled only when a new
            // one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // Each pass re-encodes into the emptied stream at 6 points lower quality. If the image is
        // still over the limit at quality 12, that larger output is written anyway.
        while (maxSizeKb > 0 && stream.size() > maxSizeKb * 1024 && quality - QUALITY_STEP >= MIN_QUALITY) {
            quality -= QUALITY_STEP;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        // The encoded bytes now live in the stream, so the bitmap's memory can be freed before the
        // write.
        bitmap.recycle();

        File parent = target.getParentFile();
        // The result of mkdirs is not checked; a missing folder shows up as the IOException from
        // FileOutputStream.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            stream.writeTo(out);
        }
        return target;
    }
}
