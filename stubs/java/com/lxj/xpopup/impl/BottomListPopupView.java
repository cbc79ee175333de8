/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A titled list of choices at the bottom, built in code; the checked one is highlighted. A tap
 * reports the choice to the listener and closes the list.
 */
public class BottomListPopupView extends BottomPopupView {
    private final String title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, String title, String[] data, int[] iconIds, int checkedPosition,
                               OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = item(context, title);
            titleView.setTextColor(Color.GRAY);
            list.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView itemView = item(context, data[i]);
            if (iconIds != null) itemView.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            // The checked row only gets a fixed blue text colour here; XPopup's list also shows a
            // check mark beside that row.
            if (i == checkedPosition) itemView.setTextColor(0xFF2196F3);
            itemView.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(itemView);
        }
        popupContentContainer.addView(list);
    }

    private static TextView item(Context context, String text) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setMinHeight(XPopupUtils.dp2px(context, 50));
        item.setTextSize(15);
        item.setTextColor(Color.BLACK);
        item.setText(text);
        return item;
    }
}
