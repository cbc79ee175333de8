/*
 * Formats byte counts, renders a View to a bitmap on a white background, and writes bitmaps as
 * JPEG. It writes either to a given file or to a package-named folder on external storage, which
 * is then reported to the media scanner. createBitmap feeds drawableBitmapOnWhiteBg, while
 * compressQuality and saveImageToGallery each write on their own.
 */
package com.bramelin.fwoman.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConvertUtil {

    /**
     * 文件大小换算
     *
     * @param size 字节数
     */
    public static String byte2FitMemorySize(long size) {
        // Negative and zero sizes both give "0MB"; otherwise the unit is chosen at the 1024, 1024²
        // and 1024³ thresholds. For example 500 gives "500.0B" and 1536 gives 1536/1024 = "1.5KB".
        if (size < 0) {
            return "0MB";
        } else if (size == 0) {
            return "0MB";
        } else if (size < 1024) {
            // String.format uses the default locale, so some locales show a comma as the decimal
            // separator.
            return String.format("%.1fB", (double) size);
        } else if (size < 1048576) {
            return String.format("%.1fKB", (double) size / 1024);
        } else if (size < 1073741824) {
            return String.format("%.1fMB", (double) size / 1048576);
        } else {
            return String.format("%.1fGB", (double) size / 1073741824);
        }
    }


    /**
     * createBitmap
     */
    public static Bitmap createBitmap(View v) {
        Bitmap bitmap;
        // getDrawingCache returns the view's own cached bitmap, and the copy made below means the
        // result does not share pixels with that cache.
        v.buildDrawingCache();
        bitmap = v.getDrawingCache();
        return drawableBitmapOnWhiteBg(v.getContext(), bitmap);
    }

    /**
     * 当背景为透明时,会出现黑色边框效果.
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap backgroundBitmap) {
        // The copy is the same size and filled white before drawing, so transparent pixels become
        // white instead of black once saved as JPEG, which has no alpha.
        Bitmap newBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white)); // 采用白色背景
        canvas.drawBitmap(backgroundBitmap, 0, 0, new Paint());
        return newBitmap;
    }

    /**
     * compress Quality
     *
     * @param bm      bitmap
     * @param quality compress Quality
     * @param file    目标文件
     */
    public static void compressQuality(Bitmap bm, int quality, File file) {
        // The whole JPEG is encoded in memory and then written in one call; exceptions are only
        // printed, so the caller gets no failure signal.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 质量压缩方法
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(baos.toByteArray());
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存Bitmap 到 gallery
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String fileName;
        File file;
        // Named by the current time in milliseconds, so two saves in the same millisecond share a
        // name and the second overwrites the first.
        fileName = System.currentTimeMillis() + ".jpg";
        File sysCameraDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        File appDir = new File(sysCameraDir, "images");
        // mkdirs returns false when the folder already exists, so isDirectory is checked too; if
        // both fail, nothing is saved.
        if (appDir.mkdirs() || appDir.isDirectory()) {
            file = new File(appDir, fileName);
        } else {
            file = null;
        }
        if (file == null) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // From KitKat on, scanFile indexes the file and its callback broadcasts a scan intent with
        // the resulting uri. Older versions broadcast MEDIA_MOUNTED for the parent folder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    });
        } else {
            String relationDir = file.getParent();
            File dir = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir.getAbsoluteFile())));
        }
    }
}
