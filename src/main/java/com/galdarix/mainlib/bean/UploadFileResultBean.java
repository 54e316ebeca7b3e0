package com.galdarix.mainlib.bean;

/**
 * Result of a file upload: the name under which the server stored the file. The full address is
 * the file service path followed by this name.
 */
public class UploadFileResultBean {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
