package com.galdarix.mainlib.bean;

/**
 * One file of a multi-file download that was saved: its name and the local path it was written
 * to.
 */
public class MultiFileDownloadBean {
    private String fileName;
    private String filePath;

    public MultiFileDownloadBean() {
    }

    public MultiFileDownloadBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
