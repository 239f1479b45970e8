package com.galvalio.bp.old.qrcode;

/**
 * Implemented by the activity that hosts a ScannerFragment, which hands over each code that the
 * camera read.
 */
public interface ScanCallback {

    void onScanResult(String result, long timestamp, String barcodeFormat);
}
