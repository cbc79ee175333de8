package com.bramelin.fwoman.musicplayer.manager;

import com.bramelin.fwoman.musicplayer.model.SongInfo;

/**
 * Player events. MusicManager calls every method on the main thread.
 */
public interface OnPlayerEventListener {

    /**
     * Another song became the current one.
     */
    void onMusicSwitch(SongInfo songInfo);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    /**
     * The song played to its end. Called before the next song, if any, starts.
     */
    void onPlayCompletion(SongInfo songInfo);

    void onBuffering();

    void onError(int errorCode, String errorMsg);
}
