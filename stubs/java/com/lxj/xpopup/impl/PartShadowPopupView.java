/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A full-width drop-down that opens just below the builder's atView; the shade covers only the
 * content below that view, so the view itself stays uncovered.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        popupContentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected LayoutParams getShadowLayoutParams(View activityContent) {
        LayoutParams params = super.getShadowLayoutParams(activityContent);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            activityContent.getLocationInWindow(origin);
            params.topMargin = at[1] + popupInfo.atView.getHeight() - origin[1];
        }
        return params;
    }
}
