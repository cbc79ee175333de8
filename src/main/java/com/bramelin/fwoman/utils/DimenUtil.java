/*
 * Converts dp to pixels and reads screen size from display metrics. Every method except dip2px
 * reads App.sContext, so that static context must be set before they are called.
 */
package com.bramelin.fwoman.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import com.bramelin.fwoman.App;

/**
 * 尺寸单位换算
 */
public class DimenUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28, while dp2px truncates the same value to 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean calculateShowCheckAllText(String tag) {
       Paint paint = new Paint();
       paint.setTextSize(dp2px(16));
       float screenWidth = getScreenWidth();
       int checkAllWidth = DimenUtil.dp2px(74);

       float measureText = paint.measureText(tag);
       // The 16dp text width is divided by the screen width minus 74dp. For example, on a 1080px
       // screen at density 3 the usable width is 1080 - 222 = 858px, so the result is true only
       // when the text is wider than 3432px, more than four such lines.
       float result = measureText / (screenWidth - checkAllWidth );

       return result > 4;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                App.sContext.getResources().getDisplayMetrics());
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return App.sContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return App.sContext.getResources().getDisplayMetrics().heightPixels;
    }
}
