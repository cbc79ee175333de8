/* Plain stand-in for ZXingLite 1.x's CameraManager (com.king.zxing.camera), which no registry serves: the camera is opened (for the torch) but gives no preview; only what this app calls. */
package com.king.zxing.camera;

import android.hardware.Camera;
import android.util.Log;

public class CameraManager {
    private static final String TAG = "CameraManager";

    private OpenCamera openCamera;

    /** The open back camera, or null while closed or when none could be opened. */
    public OpenCamera getOpenCamera() {
        return openCamera;
    }

    public void openDriver() {
        if (openCamera != null) {
            return;
        }
        try {
            Camera camera = Camera.open();
            if (camera != null) {
                openCamera = new OpenCamera(camera);
            }
        } catch (RuntimeException e) {
            // In use by another app or not permitted.
            Log.w(TAG, "camera not opened", e);
        }
    }

    public void closeDriver() {
        if (openCamera != null) {
            openCamera.getCamera().release();
            openCamera = null;
        }
    }

    public static class OpenCamera {
        private final Camera camera;

        OpenCamera(Camera camera) {
            this.camera = camera;
        }

        public Camera getCamera() {
            return camera;
        }
    }
}
