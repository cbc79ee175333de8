package com.bramelin.fwoman.musicplayer.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the progress task on the main thread once a second while started.
 */
public class TimerTaskManager {
    private static final long UPDATE_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable updateProgressTask;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (updateProgressTask == null) {
                return;
            }
            updateProgressTask.run();
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        this.updateProgressTask = task;
    }

    /**
     * Runs the task at once and then every second. Starting again restarts the count.
     */
    public void startToUpdateProgress() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopToUpdateProgress() {
        handler.removeCallbacks(tick);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        updateProgressTask = null;
    }
}
