/*
 * Groups a download's integer progress, a file name and a list of MultiFileDownloadBean results;
 * it only stores and returns them.
 */
package com.galdarix.smart.manufacture.entity;

import com.galdarix.mainlib.bean.MultiFileDownloadBean;

import java.util.List;

public class AttachmentDownloadResultBean {
    private int progress;
    private String fileName;
    /**
     * Null until setDownloadResult is called; the list is kept by reference, not copied.
     */
    private List<MultiFileDownloadBean> downloadResult;

    public List<MultiFileDownloadBean> getDownloadResult() {
        return downloadResult;
    }

    public String getFileName() {
        return fileName;
    }

    public int getProgress() {
        return progress;
    }

    public void setDownloadResult(List<MultiFileDownloadBean> downloadResult) {
        this.downloadResult = downloadResult;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
