/*
 * View helpers: text setters that skip null or empty input, compound drawables placed by side,
 * RecyclerView setup, price markup, and clearing a FragmentManager's fragment lists. getHtmlPrice
 * builds markup with a custom myfont tag that setTextViewPriceInfo parses through an
 * HtmlTagHandler created for that tag, so the two are meant to be used together. The LEFT to
 * BOTTOM constants pick the side in setBoundsImage.
 */
package com.bramelin.fwoman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.view.GridDividerItemDecoration;
import com.bramelin.fwoman.view.HtmlTagHandler;
import com.bramelin.fwoman.view.RecycleViewDivider;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ViewUtil {
    /**
     * Side codes for setBoundsImage's position argument.
     */
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    /**
     * Null or empty info leaves the view's current text in place rather than clearing it.
     */
    public static void setTextViewInfo(TextView textView, String info) {
        if (!TextUtils.isEmpty(info) && textView != null) {
            textView.setText(info);
        }
    }

    /**
     * Same guard as setTextViewInfo, with the text parsed as HTML.
     */
    public static void setHtmlTextViewInfo(TextView textView, String info) {
        if (!TextUtils.isEmpty(info) && textView != null) {
            textView.setText(Html.fromHtml(info));
        }
    }

    public static void setBoundsImage(Context context, TextView textView, int id, int position) {
        //根据图片资源id返回的是drawable对象
        Drawable drawable = context.getResources().getDrawable(id);
        //必须调用一下这个方法，不然不显示图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A position outside LEFT to BOTTOM matches no case, so the bounds are set but no drawable
        // is attached.
        switch (position) {
            case LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
        }

    }

    /**
     * RadioButton copy of the TextView version, with the same position handling.
     */
    public static void setBoundsImage(Context context, RadioButton button, int id, int position) {
        //根据图片资源id返回的是drawable对象
        Drawable drawable = context.getResources().getDrawable(id);
        //必须调用一下这个方法，不然不显示图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (position) {
            case LEFT:
                button.setCompoundDrawables(drawable, null, null, null);
                break;
            case TOP:
                button.setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                button.setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                button.setCompoundDrawables(null, null, null, drawable);
        }

    }


    /**
     * Bitmap转换成byte[]并且进行压缩
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    public static void setRecyclerViewAdapter(Context context,
                                              RecyclerView.Adapter adapter,
                                              RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public static void setRecyclerViewAdapterGrid(Context context,
                                                  RecyclerView.Adapter adapter,
                                                  RecyclerView recyclerView, int columnNumber) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnNumber));
        // Each call adds another decoration on top of any existing ones; the 10 dp and 16 dp
        // values are converted to pixels here.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(ConvertUtils.dp2px(10), ConvertUtils.dp2px(16)));
        recyclerView.setAdapter(adapter);
    }

    public static void setRecyclerViewAdapterH(Context context, RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal scrolling list; otherwise the same as setRecyclerViewAdapter.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void setRecyclerViewAdapterHasLine(Context context, RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Vertical list with a divider drawn from the divider_mileage drawable; like the grid
        // version, each call adds one more decoration.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Price is taken in hundredths and divided by 100 only when positive, so 1990 prints as "19.9"
     * and 2000 as "20.0", because float text keeps at least one decimal. If size converts to 90
     * px, the ¥ sign gets 45 px, the price 90 px and the lesson count 60 px, all by integer
     * division.
     */
    public static String getHtmlPrice(int price, int lesson_count, int size) {
        float p = price;
        if (price > 0) {
            p /= 100;
        }
        int textSize = SizeUtils.dp2px(size);
        String base = "<label>";
        String rmb = "<myfont size='" + textSize / 2 + "px'>￥</myfont>";
        String priceStr = "<myfont size='" + textSize + "px'>" + p + "</myfont>";
        String lesson = "<myfont size='" + textSize * 2 / 3 + "px'>/" + lesson_count + "讲</myfont>";

        return base + rmb + priceStr + lesson + "</label>";
    }

    /**
     * Same markup as the other overload, without the lesson-count segment.
     */
    public static String getHtmlPrice(int price, int size) {
        float p = price;
        if (price > 0) {
            p /= 100;
        }
        int textSize = SizeUtils.dp2px(size);
        String base = "<label>";
        String rmb = "<myfont size='" + textSize / 2 + "px'>￥</myfont>";
        String priceStr = "<myfont size='" + textSize + "px'>" + p + "</myfont>";

        return base + rmb + priceStr + "</label>";
    }

    public static void setTextViewPriceInfo(TextView textView, String info) {
        if (!TextUtils.isEmpty(info) && textView != null) {
            textView.setText(Html.fromHtml(info, null, new HtmlTagHandler("myfont")));
        }
    }

    /**
     * 清除viewpager缓存
     */
    public static void clearViewPageCache(ViewPager viewPager,
                                           FragmentManager fm) {
        // Without an adapter nothing is touched.
        if (viewPager.getAdapter() != null) {
            // Reflection reads fields named mAdded and mActive declared on the FragmentManager's
            // runtime class and clears them in place. If either field is missing or has another
            // type, the exception is caught and printed, and a list already cleared stays cleared.
            Class<FragmentManager> clazz = (Class<FragmentManager>) fm.getClass();
            try {
                // 清除缓存fragment
                Field mAddedField = clazz.getDeclaredField("mAdded");
                mAddedField.setAccessible(true);
                ArrayList<Fragment> mAdded = (ArrayList<Fragment>) mAddedField.get(fm);
                mAdded.clear();
                // 清除缓存fragment
                Field mActiveField = clazz.getDeclaredField("mActive");
                mActiveField.setAccessible(true);
                SparseArray<Fragment> mActive = (SparseArray<Fragment>) mActiveField.get(fm);
                mActive.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
