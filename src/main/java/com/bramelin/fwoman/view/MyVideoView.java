/*
 * Video player view that pauses the app's music once a video starts preparing. Through
 * OnVideoCallback, a caller can intercept taps on the start button or thumbnail before the
 * player's normal click handling.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;

public class MyVideoView extends JzvdStd {


    private OnVideoCallback onVideoCallback;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Pauses background music so it does not play over the video.
        MusicManager.getInstance().pauseMusic();
    }

    @Override
    public void onClick(View v) {
        // Only the start button and thumbnail go to the callback. A true return consumes the click
        // and skips the player's default handling; false, or no callback, falls through to super.
        if (v.getId() == R.id.start || v.getId() == R.id.thumb) {
            if (onVideoCallback != null && onVideoCallback.onPlayClick()) {
                return;
            }
        }
        super.onClick(v);
    }


    public void setOnVideoCallback(OnVideoCallback onVideoCallback) {
        this.onVideoCallback = onVideoCallback;
    }

    /**
     * 播放视频回调接口
     */
    public interface OnVideoCallback {
        boolean onPlayClick();
    }
}
