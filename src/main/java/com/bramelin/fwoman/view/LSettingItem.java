/*
 * Builds one settings row in code: a title on the left and a second text on the right, both
 * vertically centred, inside 16dp side padding. The constructor reads the two texts from the
 * layout, creates both TextViews and listens for clicks on the whole row. setRightText replaces
 * the right text later, and setmOnLSettingItemClick supplies the callback that each click reaches.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bramelin.fwoman.R;

/**
 * 设置页的一行：左边标题，右边说明文字。
 * 标题取布局里的android:text，右边文字的初始值取android:hint。
 */
public class LSettingItem extends RelativeLayout {
    // Framework attrs, in ascending id order as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView tvLeftText;
    private TextView tvRightText;
    /**
     * Stays null until set, and clicks do nothing while it is null.
     */
    private OnLSettingItemClick mOnLSettingItemClick;

    public LSettingItem(Context context) {
        this(context, null);
    }

    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        // Indexes 0 and 1 follow ATTRS order. An attribute left out of the layout reads as null,
        // which shows as empty text.
        CharSequence leftText = typedArray.getText(0);
        CharSequence rightText = typedArray.getText(1);
        // The values were copied out above, so the array can go back to the pool before the views
        // are built.
        typedArray.recycle();

        // Converts by screen density: 16 dp is 48 px at density 3.
        int padding = SizeUtils.dp2px(16);
        setPadding(padding, 0, padding, 0);

        tvLeftText = new TextView(context);
        tvLeftText.setText(leftText);
        // setTextSize(float) takes sp, so the title follows the user's font scale.
        tvLeftText.setTextSize(15);
        tvLeftText.setTextColor(getResources().getColor(R.color.color_333333));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(tvLeftText, leftParams);

        tvRightText = new TextView(context);
        tvRightText.setText(rightText);
        tvRightText.setTextSize(14);
        tvRightText.setTextColor(getResources().getColor(R.color.color_999999));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRightText, rightParams);

        setOnClickListener(v -> {
            if (mOnLSettingItemClick != null) {
                // Passes the row's View.isSelected state as isChecked.
                mOnLSettingItemClick.click(isSelected());
            }
        });
    }

    public void setRightText(String text) {
        tvRightText.setText(text);
    }

    public void setmOnLSettingItemClick(OnLSettingItemClick onLSettingItemClick) {
        mOnLSettingItemClick = onLSettingItemClick;
    }

    public interface OnLSettingItemClick {
        void click(boolean isChecked);
    }
}
