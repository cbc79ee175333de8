/* Plain stand-in for ZXingLite 1.x's CaptureActivity (com.king.zxing), which no registry serves: no camera preview or frame decoding; only what this app calls. */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.camera.CameraManager;

/**
 * Shows getLayoutId() as the content view and holds the camera open while resumed (for the
 * torch). Decoded texts come in through getCaptureHelper().onResult(String).
 */
public abstract class CaptureActivity extends AppCompatActivity {
    private CaptureHelper captureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        captureHelper = new CaptureHelper(this);
    }

    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public CameraManager getCameraManager() {
        return captureHelper.getCameraManager();
    }

    /** Called with each decoded text; true when the activity has handled it. */
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.getCameraManager().openDriver();
    }

    @Override
    protected void onPause() {
        captureHelper.getCameraManager().closeDriver();
        super.onPause();
    }
}
