/* Plain stand-in for ZXingLite 1.x's CaptureHelper (com.king.zxing), which no registry serves: only what this app calls. */
package com.king.zxing;

import android.content.Context;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.CameraManager;

import java.util.Collection;

/**
 * Scan settings of a CaptureActivity. With no camera frames to decode, the settings other than
 * vibrate are only kept; a decoded text is handed in through onResult.
 */
public class CaptureHelper {
    private final CaptureActivity activity;
    private final CameraManager cameraManager = new CameraManager();
    private boolean playBeep;
    private boolean vibrate;
    private Collection<BarcodeFormat> decodeFormats;
    private boolean supportVerticalCode;
    private boolean continuousScan;

    public CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** A decoded text, as a decoder (or a host or test standing in for it) reports it. */
    public void onResult(String result) {
        if (vibrate) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
        activity.onResultCallback(result);
    }
}
