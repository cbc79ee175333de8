/*
 * Opens the PictureSelector gallery in one of three modes (several images, one image or one video)
 * and turns the chosen media into local file paths for the subclass. Each chooser first stores its
 * own name in requestMethod, then starts the gallery with the same request code. So when the
 * result comes back, only requestMethod tells the subclass which mode was used. The result list is
 * read with obtainMultipleResult, each item is mapped through filePath, and the whole list goes to
 * imagePicker in one call.
 */
package com.bramelin.fwoman.activity.base;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bramelin.fwoman.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 带图片/视频选择的Activity基类，选中的文件路径交给imagePicker
 */
public abstract class ImagePickerBaseActivity extends BaseActivity {

    /**
     * All three choosers share this code, and onActivityResult matches on it alone.
     */
    private static final int IMAGE_PICKER_REQUEST = PictureConfig.CHOOSE_REQUEST;

    /**
     * 最近一次调用的选择方法名(chooseMultiImage/chooseSingleImage/chooseSingleVideo)，上传后回传给网页
     */
    protected String requestMethod;

    public void chooseMultiImage() {
        // Set before the gallery opens, so it still names this mode when the result arrives; the
        // next choose call overwrites it.
        requestMethod = "chooseMultiImage";
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(IMAGE_PICKER_REQUEST);
    }

    public void chooseSingleImage() {
        requestMethod = "chooseSingleImage";
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(IMAGE_PICKER_REQUEST);
    }

    public void chooseSingleVideo() {
        requestMethod = "chooseSingleVideo";
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(IMAGE_PICKER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code never reaches imagePicker, so
        // subclasses get no callback on cancel.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> imageFileList = new ArrayList<>();
            // One path per picked item, in the picker's order; three picked images give a
            // three-element list.
            for (LocalMedia media : selectList) {
                imageFileList.add(filePath(media));
            }
            imagePicker(imageFileList);
        }
    }

    /**
     * The file of a picked picture: its crop, else its compressed copy, else the original, whose
     * getPath() is a content:// uri from Android 10 on, with the file at getRealPath().
     */
    public static String filePath(LocalMedia media) {
        String path = PictureMimeType.isContent(media.getPath()) ? media.getRealPath() : media.getPath();
        if (media.isCompressed()) {
            path = media.getCompressPath();
        }
        if (media.isCut()) {
            path = media.getCutPath();
        }
        return path;
    }

    /**
     * 选择完成后的文件路径
     */
    public abstract void imagePicker(List<String> imageFileList);
}
