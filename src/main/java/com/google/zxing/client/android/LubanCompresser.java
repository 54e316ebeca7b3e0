package com.google.zxing.client.android;

import com.galdarix.advancedluban.Luban;

import java.io.File;
import java.io.IOException;

/**
 * Shrinks a picture before a barcode is read from it, with the limits of Luban's custom gear.
 */
public class LubanCompresser {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_SIZE_KB = 200;

    /**
     * Writes the compressed copy of file into the directory savePath and returns it.
     */
    public File customCompress(File file, String savePath) throws IOException {
        File target = new File(savePath, "scan_" + System.currentTimeMillis() + ".jpg");
        return Luban.compressToFile(file, target, MAX_SIDE, MAX_SIDE, MAX_SIZE_KB);
    }
}
