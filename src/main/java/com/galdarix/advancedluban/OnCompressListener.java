package com.galdarix.advancedluban;

import java.io.File;

/**
 * Told on the main thread how the compression of one file goes.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
