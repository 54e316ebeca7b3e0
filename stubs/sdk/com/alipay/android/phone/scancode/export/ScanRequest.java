// Stand-in for the mPaaS scan SDK (not served): the settings of one scan.
package com.alipay.android.phone.scancode.export;

public class ScanRequest {
    public enum ScanType { QRCODE, BARCODE }

    public enum RecognizeType { DEFAULT, QR_CODE, BAR_CODE, DM_CODE, PDF417_Code }

    private ScanType scanType;
    private RecognizeType[] recognizeTypes;
    private String titleText;
    private String viewText;
    private String openTorchText;
    private String closeTorchText;
    private boolean translucentStatusBar;
    private boolean notSupportAlbum;

    public ScanRequest setScanType(ScanType scanType) {
        this.scanType = scanType;
        return this;
    }

    public ScanRequest setRecognizeType(RecognizeType... types) {
        this.recognizeTypes = types;
        return this;
    }

    public ScanRequest setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public ScanRequest setViewText(String text) {
        this.viewText = text;
        return this;
    }

    public ScanRequest setOpenTorchText(String text) {
        this.openTorchText = text;
        return this;
    }

    public ScanRequest setCloseTorchText(String text) {
        this.closeTorchText = text;
        return this;
    }

    public ScanRequest setTranslucentStatusBar(boolean translucent) {
        this.translucentStatusBar = translucent;
        return this;
    }

    public ScanRequest setNotSupportAlbum(boolean notSupportAlbum) {
        this.notSupportAlbum = notSupportAlbum;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public ScanType getScanType() {
        return scanType;
    }
}
