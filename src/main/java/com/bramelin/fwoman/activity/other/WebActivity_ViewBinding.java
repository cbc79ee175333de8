/*
 * Binds WebActivity's ll_web_parent field to its view by id and clears it again on unbind. When no
 * source view is given, the view is looked up in the window's decor view.
 */
package com.bramelin.fwoman.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;


        target.ll_web_parent = Utils.findRequiredViewAsType(source, R.id.ll_web_parent, "field 'll_web_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ll_web_parent = null;
    }
}
