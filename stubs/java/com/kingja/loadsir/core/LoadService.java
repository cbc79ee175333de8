/* Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: only what this app calls. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a container in the target's place in its parent; the container shows either the target
 * (success) or one callback's view. Each service has its own instances of the committed callbacks.
 */
public class LoadService {
    private final View target;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> prototypes, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        for (Callback prototype : prototypes) {
            try {
                callbacks.put(prototype.getClass(), prototype.getClass().newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        loadLayout = new FrameLayout(target.getContext());
        parent.addView(loadLayout, index, params);
        showSuccess();
    }

    public void showSuccess() {
        show(target);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(rootView(callback));
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(target.getContext(), rootView(callback));
    }

    private View rootView(Class<? extends Callback> callback) {
        return callbacks.get(callback).getRootView(target.getContext(), onReloadListener);
    }

    private void show(View view) {
        if (loadLayout.getChildCount() == 1 && loadLayout.getChildAt(0) == view) return;
        loadLayout.removeAllViews();
        loadLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
