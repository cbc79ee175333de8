/* Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: only what this app calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One status page (empty, loading, ...). Its view is inflated from onCreateView() the first time
 * it is needed; a tap on it goes to the reload listener.
 */
public abstract class Callback {
    private View rootView;

    protected abstract int onCreateView();

    /**
     * Called once, right after the view is inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    public View getRootView(Context context, OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadListener != null) onReloadListener.onReload(v);
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
