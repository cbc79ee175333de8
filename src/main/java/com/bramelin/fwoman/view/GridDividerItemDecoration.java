/*
 * Adds widthSpace pixels to the left of each grid item and heightSpace pixels below it, 10 each by
 * default.
 */
package com.bramelin.fwoman.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int widthSpace = 10;
    private int heightSpace = 10;

    public GridDividerItemDecoration() {
    }

    public GridDividerItemDecoration(int widthSpace, int heightSpace) {
        this.widthSpace = widthSpace;
        this.heightSpace = heightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = widthSpace;
        outRect.bottom = heightSpace;
        // Every third position from 0 gets no left space, which lines up with a grid of three
        // columns: positions 0, 3 and 6 start rows, while position 4 keeps widthSpace.
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
    }
}
