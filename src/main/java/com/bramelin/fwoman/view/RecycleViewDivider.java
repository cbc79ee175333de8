/*
 * Draws a drawable in the gaps between adjacent RecyclerView items. getItemOffsets reserves room
 * after each item except the last. onDraw then paints the drawable into those same gaps beneath
 * the items, spanning the list's width or height inside its padding. Both methods skip the last
 * adapter position, so the offsets and the drawing always agree.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线，用drawable画在相邻两项之间。
 * orientation是分割线的方向：HORIZONTAL为横线(竖直列表)，VERTICAL为竖线(水平列表)。
 * 线的粗细取drawable的固有高度/宽度。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;

    public RecycleViewDivider(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item has nothing after it, so it gets no divider.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // A horizontal line goes below the item: a 1 px drawable adds 1 px under each row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts just past the item's bottom margin, which is where the offset above
                // places the gap; a bottom of 200 with an 8 px margin draws from 208.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // The vertical case mirrors this: the line starts after the right margin and fills
                // the padded height.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            // onDraw runs before the children are drawn, so items overlapping a gap cover the
            // line.
            divider.draw(c);
        }
    }
}
