/*
 * Spins the image around its centre with one ObjectAnimator that the constructor builds: 0 to 360
 * degrees every 20 s, repeating without end. Callers start, pause and resume that same animator.
 */
package com.bramelin.fwoman.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 播放中旋转的圆形封面
 */
public class ShadowImageView extends ImageView {
    /**
     * 转一圈的时间(毫秒)
     */
    private static final long ROTATE_DURATION = 20000;

    private ObjectAnimator rotateAnimator;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(ROTATE_DURATION);
        // Linear timing keeps the speed constant, with no easing at each lap's end.
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 从头开始旋转
     */
    public void startRotateAnimation() {
        // Calling this while the image is spinning restarts it from 0 degrees.
        rotateAnimator.start();
    }

    /**
     * 停在当前角度
     */
    public void pauseRotateAnimation() {
        rotateAnimator.pause();
    }

    /**
     * 从暂停的角度继续旋转，还没开始过就从头开始
     */
    public void resumeRotateAnimation() {
        if (rotateAnimator.isStarted()) {
            // Resume acts only on a paused animator; a running one carries on unchanged.
            rotateAnimator.resume();
        } else {
            rotateAnimator.start();
        }
    }
}
