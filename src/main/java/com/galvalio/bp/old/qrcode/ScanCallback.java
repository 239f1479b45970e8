package com.galvalio.bp.old.qrcode;

/**
 * Implemented by the activity that hosts a ScannerFragment. An empty result means nothing could be
 * read from the picture.
 */
public interface ScanCallback {

    void onScanResult(String result, long timestamp, String barcodeFormat);
}
