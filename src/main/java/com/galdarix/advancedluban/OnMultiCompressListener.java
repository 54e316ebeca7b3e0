package com.galdarix.advancedluban;

import java.io.File;
import java.util.List;

/**
 * Told on the main thread how the compression of a list of files goes. The list given to
 * onSuccess holds the compressed files in the order of the input.
 */
public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
