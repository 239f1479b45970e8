/*
 * The camera and the surface come and go independently. onResume opens the camera, surfaceCreated
 * marks the surface ready, and whichever of the two happens second starts the preview. onPause
 * clears the frame callback and releases the camera. onPreviewFrame decodes each frame using the
 * preview size read when the camera was opened.
 */
package com.galvalio.bp.old.qrcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scanner screen: while shown it previews the device camera in its view, decodes each preview frame
 * (NV21) with zxing, and hands each QR code or barcode read to the hosting activity's ScanCallback.
 * It goes on taking frames while the host stays open, and takes none once the host is finishing.
 */
public class ScannerFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * One reader serves every frame and is reset after each one, so no decoding state carries over
     * from one frame to the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView preview;
    private boolean surfaceReady;
    private Camera camera;
    private Camera.Size previewSize;

    public ScannerFragment() {
        // The hints are set once. TRY_HARDER spends more time per frame to find a code, and
        // CHARACTER_SET makes zxing decode text as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preview = new SurfaceView(inflater.getContext());
        // Registering this fragment on the holder is what makes surface events update
        // surfaceReady.
        preview.getHolder().addCallback(this);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera and keeps it until onPause.
        camera = Camera.open();
        // The size is read once here and every frame is assumed to match it. With 1280x720, for
        // example, the luminance source reads the first 1280*720 bytes, which is the Y plane of
        // the NV21 frame.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        // If the surface still exists from before the pause, the preview starts here. Otherwise
        // surfaceCreated starts it.
        if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera. Setting camera to null tells surfaceCreated not to start a preview.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is not stopped here. The flag only makes the next onResume wait for
        // surfaceCreated.
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame is used, from left 0 and top 0 at full size, and it is not mirrored.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false)));
        try {
            Result result = reader.decodeWithState(bitmap);
            // A code is handed over only when the host implements ScanCallback. Otherwise the
            // decoded result is dropped.
            if (getActivity() instanceof ScanCallback) {
                ((ScanCallback) getActivity()).onScanResult(result.getText(), result.getTimestamp(),
                        result.getBarcodeFormat().name());
            }
            // While the host stays open, scanning goes on, so the same code can be reported again
            // on later frames. Frames stop only once the host is finishing or gone.
            if (getActivity() == null || getActivity().isFinishing()) {
                camera.setPreviewCallback(null);
            }
        } catch (NotFoundException e) {
            // no code in this frame: the next one is tried
        } finally {
            // This runs in finally, so the reset happens both when a code is found and when none
            // is.
            reader.reset();
        }
    }
}
