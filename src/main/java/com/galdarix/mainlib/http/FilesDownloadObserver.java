package com.galdarix.mainlib.http;

import android.os.SystemClock;

import com.galdarix.mainlib.bean.ApiResult;
import com.galdarix.mainlib.bean.DownFileParams;
import com.galdarix.mainlib.bean.MultiFileDownloadBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Observer of a multi-file download. buildResult writes the downloaded bodies into a folder and
 * reports each file's progress through onProgress as it goes.
 */
public abstract class FilesDownloadObserver<T> extends DisposableObserver<T> {

    /**
     * progress is the percentage of fileName written so far, speed the bytes written per second.
     */
    public abstract void onProgress(int progress, long speed, String fileName);

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onComplete() {
    }

    /**
     * Writes each body of map, keyed by file name, into dir under that name. The result's data is
     * the list of files saved: code STATUS_OK when every one of urls was saved,
     * STATUS_PART_ERROR when only some were, STATUS_ERROR when none was.
     */
    public ApiResult<List<MultiFileDownloadBean>> buildResult(HashMap<String, ResponseBody> map, String dir,
                                                              List<DownFileParams> urls) {
        List<MultiFileDownloadBean> saved = new ArrayList<>();
        for (DownFileParams params : urls) {
            ResponseBody body = map.get(params.getName());
            if (body == null) continue;
            try {
                File file = writeFile(body, new File(dir, params.getName()), params.getName());
                saved.add(new MultiFileDownloadBean(params.getName(), file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ApiResult<List<MultiFileDownloadBean>> result = new ApiResult<>();
        if (saved.size() == urls.size()) {
            result.setCode(ApiResult.STATUS_OK);
        } else if (saved.isEmpty()) {
            result.setCode(ApiResult.STATUS_ERROR);
        } else {
            result.setCode(ApiResult.STATUS_PART_ERROR);
        }
        result.setData(saved);
        return result;
    }

    private File writeFile(ResponseBody body, File file, String fileName) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        long total = body.contentLength();
        long start = SystemClock.elapsedRealtime();
        long written = 0;
        int lastProgress = -1;
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                written += read;
                // An unknown length reports no progress until the file is complete.
                if (total > 0) {
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = SystemClock.elapsedRealtime() - start;
                        long speed = elapsed > 0 ? written * 1000 / elapsed : written;
                        onProgress(progress, speed, fileName);
                    }
                }
            }
        }
        return file;
    }
}
