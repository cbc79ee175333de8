package com.bramelin.fwoman.musicplayer.ext;

/**
 * Repeat modes for MusicManager.setRepeatMode. 0 plays the list in order, as
 * PlaybackStateCompat.REPEAT_MODE_NONE does; the extra mode lies outside its 0..3 range.
 */
public class PlaybackStateCompatExt {
    /**
     * Plays the list in order and stops after the last song.
     */
    public static final int REPEAT_MODE_NONE = 0;
    /**
     * Plays only the current song to its end, then stops ("播完这首后关闭").
     */
    public static final int SINGLE_MODE_ONE = 100;
}
