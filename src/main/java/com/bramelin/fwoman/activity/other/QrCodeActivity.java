/*
 * Scans QR codes from the camera or from a picked gallery image and routes the decoded text. Text
 * containing "http" opens a web page; anything else is looked up as a redemption code, and the
 * outcome goes back to the caller as result extras. Camera scans arrive through the
 * onResultCallback override, while gallery picks are parsed in onActivityResult and fed into the
 * same method. The flash button toggles the torch on the open camera and keeps its on/off state in
 * the view's selected flag.
 */
package com.bramelin.fwoman.activity.other;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.CameraConfigurationUtils;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.ImagePickerBaseActivity;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetContans;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.net.exception.ApiException;
import com.bramelin.fwoman.utils.GlideEngine;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.SoftHideKeyBoardUtil;
import com.bramelin.fwoman.utils.StatusBarUtil;

import java.util.List;

public class QrCodeActivity extends CaptureActivity {

    private ImageView ivFlash;
    private boolean isContinuousScan;

    /**
     * Passed to setResult as the result code for the success outcome and for the three handled
     * error codes.
     */
    public static int QR_CODE_REQUEST = 104;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivFlash = findViewById(R.id.ivFlash);
        // The flash button is hidden on devices without a camera flash, so it cannot reach
        // setTorch there.
        if (!hasTorch()) {
            ivFlash.setVisibility(View.GONE);
        }

        // Decoding is limited to QR formats, vibrates instead of beeping, and accepts vertically
        // oriented codes; continuous scanning follows isContinuousScan.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .supportVerticalCode(true)
                .continuousScan(isContinuousScan);

        ivFlash.setOnClickListener(v -> clickFlash(v));
        findViewById(R.id.btn_back).setOnClickListener((v -> finish()));
        ((TextView) findViewById(R.id.tv_title)).setText("二维码");
        RelativeLayout mTitle = findViewById(R.id.rl_title);
        // The status bar and keyboard adjustments run only when the layout contains the title bar.
        if (null != mTitle) {
            StatusBarUtil.setStatusBarTransparent(this);
            StatusBarUtil.setStatusViewAttr(mTitle, this);
            SoftHideKeyBoardUtil.assistActivity(this);
        }
        // Opens a single-image gallery picker with cropping and camera capture enabled; the pick
        // comes back through onActivityResult under CHOOSE_REQUEST.
        setNavRightText("相册", v -> {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .isGif(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Does nothing when the layout lacks the right-hand text view, and leaves the click listener
     * untouched when the listener passed in is null.
     */
    protected void setNavRightText(String text, View.OnClickListener onClickListener) {
        TextView textView = findViewById(R.id.nav_right_text);
        if (textView != null) {
            textView.setText(text);
            if (onClickListener != null) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    public void setTorch(boolean newSetting) {
        // Needs an open camera. It reads the current parameters, changes only the torch mode and
        // writes them back.
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        CameraConfigurationUtils.setTorch(parameters, newSetting);
        camera.setParameters(parameters);
    }

    public boolean hasTorch() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public boolean onResultCallback(String result) {
        // Only containment is checked, so "abc123" goes to queryRedeem, while any text with "http"
        // anywhere in it opens as a web page. Both branches return true.
        if (result.contains("http")) {
            GoToActivityUtils.toWeb("领取", result, true);
            finish();
        } else {
            queryRedeem(result);
        }
        return true;
    }

    /**
     * 查询核销码详情并返回结果
     */
    private void queryRedeem(String qrCode) {
        Http.create().getRequest()
                .redeemDetail(qrCode)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(r -> {
                    // On success the intent carries the success code, the server response and the
                    // scanned code, and finishing after setResult delivers them to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("code", NetContans.SUCCESS);
                    intent.putExtra("message", r);
                    intent.putExtra("qrCode", qrCode);
                    setResult(QR_CODE_REQUEST, intent);
                    finish();
                }, throwable -> {
                    // Only ApiException codes 20010, 20011 and 20012 end the scan with a result
                    // carrying that code and its display message. Any other API error is shown as
                    // a message and the scanner stays open.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        if (apiException.getCode() == 20010 ||
                                apiException.getCode() == 20011 ||
                                apiException.getCode() == 20012) {
                            Intent intent = new Intent();
                            intent.putExtra("code", apiException.getCode());
                            intent.putExtra("message", apiException.getDisplayMessage());
                            setResult(QR_CODE_REQUEST, intent);
                            finish();
                        } else {
                            NetUtil.showErrorMessage(throwable);
                        }
                    }
                }, () -> {

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under the gallery request is handled; a cancelled pick or any
        // other request falls through.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String photoPath = "";
            // Only the first selected image is used. With an empty selection the path stays empty
            // and parsing is skipped.
            if (selectList != null && selectList.size() > 0) {
                photoPath = ImagePickerBaseActivity.filePath(selectList.get(0));
            }

            if (!StringUtils.isEmpty(photoPath)) {
                // An image with no readable code parses to null.
                String result = CodeUtils.parseCode(photoPath);
                if (result != null) {
                    onResultCallback(result);
                }
            }
        }
    }

    /**
     * The button's selected flag mirrors the torch: an unselected button turns the torch on and
     * becomes selected, and the next tap reverses both.
     */
    private void clickFlash(View view) {
        boolean isSelected = view.isSelected();
        setTorch(!isSelected);
        view.setSelected(!isSelected);
    }
}
