package com.galvalio.bp.old.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scanner screen: decodes the QR code or barcode in a picture it is handed (a camera frame or an
 * image) with zxing, and hands the text to the hosting activity's ScanCallback.
 */
public class ScannerFragment extends Fragment {

    private final MultiFormatReader reader = new MultiFormatReader();

    public ScannerFragment() {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preview area; the camera that fills it is a device of its own.
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    /**
     * Decodes the picture and reports to the host. When no code is found the host gets an empty
     * result, so it can tell the user and keep scanning.
     */
    public void decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = reader.decodeWithState(bitmap);
            deliver(result.getText(), result.getTimestamp(), result.getBarcodeFormat().name());
        } catch (NotFoundException e) {
            deliver("", System.currentTimeMillis(), null);
        } finally {
            reader.reset();
        }
    }

    private void deliver(String text, long timestamp, String format) {
        if (getActivity() instanceof ScanCallback) {
            ((ScanCallback) getActivity()).onScanResult(text, timestamp, format);
        }
    }
}
