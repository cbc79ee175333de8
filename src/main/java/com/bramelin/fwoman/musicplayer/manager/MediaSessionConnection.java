/*
 * Double-checked singleton that wires one android.media.session.MediaSession to MusicManager in
 * both directions. connect() builds the session, routes its play, pause, stop and seek callbacks
 * to MusicManager commands, and registers a player listener. That listener pushes metadata on song
 * switches and a fresh PlaybackState on every other player event. Each state snapshot takes the
 * position and speed MusicManager reports at that moment.
 */
package com.bramelin.fwoman.musicplayer.manager;

import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import com.bramelin.fwoman.musicplayer.model.SongInfo;

/**
 * Connects MusicManager to a media session, so the system (headset buttons, lock screen, other
 * controllers) sees what plays and can control it. connect() needs MusicManager initialised.
 */
public class MediaSessionConnection {
    /**
     * Only these transport actions are advertised in every state. The mask has no skip actions, so
     * controllers are not offered next or previous.
     */
    private static final long ACTIONS = PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
            | PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_STOP | PlaybackState.ACTION_SEEK_TO;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MediaSessionConnection sInstance;

    /**
     * This is null until connect() runs, and setPlaybackState dereferences it.
     */
    private MediaSession mediaSession;

    public static MediaSessionConnection getInstance() {
        if (sInstance == null) {
            synchronized (MediaSessionConnection.class) {
                if (sInstance == null) {
                    sInstance = new MediaSessionConnection();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the session: its controls drive MusicManager, and MusicManager's events update its
     * metadata and playback state.
     */
    public void connect() {
        MusicManager musicManager = MusicManager.getInstance();
        // The session uses the application context that MusicManager holds. The tag "MusicManager"
        // only labels the session for debugging.
        mediaSession = new MediaSession(musicManager.getContext(), "MusicManager");
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                // MusicManager.playMusic only resumes a paused song, so a play command in any
                // other state does nothing.
                MusicManager.getInstance().playMusic();
            }

            @Override
            public void onPause() {
                // pauseMusic ignores this unless a song is playing.
                MusicManager.getInstance().pauseMusic();
            }

            @Override
            public void onStop() {
                // stopMusic acts only while playing, paused or buffering.
                MusicManager.getInstance().stopMusic();
            }

            @Override
            public void onSeekTo(long pos) {
                // pos is in milliseconds. While buffering, MusicManager keeps it until the song is
                // ready, and at or past a free preview's end it ends the preview instead of
                // seeking.
                MusicManager.getInstance().seekTo(pos);
            }
        });
        // The session gets an initial state before any player event arrives, so it never lacks one
        // once active.
        setPlaybackState(PlaybackState.STATE_NONE);
        musicManager.addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(SongInfo songInfo) {
                // Sent only on a real switch, because MusicManager skips onMusicSwitch when the
                // same song id is replayed. Album art is passed as a URI string, not a bitmap.
                mediaSession.setMetadata(new MediaMetadata.Builder()
                        .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, songInfo.getSongId())
                        .putString(MediaMetadata.METADATA_KEY_TITLE, songInfo.getSongName())
                        .putString(MediaMetadata.METADATA_KEY_ARTIST, songInfo.getArtist())
                        .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, songInfo.getAlbumCover())
                        .build());
            }

            @Override
            public void onPlayerStart() {
                // Position and speed are sampled here, and controllers extrapolate the position
                // from them while the state is STATE_PLAYING.
                setPlaybackState(PlaybackState.STATE_PLAYING);
            }

            @Override
            public void onPlayerPause() {
                setPlaybackState(PlaybackState.STATE_PAUSED);
            }

            @Override
            public void onPlayerStop() {
                setPlaybackState(PlaybackState.STATE_STOPPED);
            }

            @Override
            public void onPlayCompletion(SongInfo songInfo) {
                // Completion is reported as stopped. If MusicManager moves on to a next song,
                // onMusicSwitch and onBuffering follow at once.
                setPlaybackState(PlaybackState.STATE_STOPPED);
            }

            @Override
            public void onBuffering() {
                // While buffering, the reported position is MusicManager's pending seek, not the
                // player's position.
                setPlaybackState(PlaybackState.STATE_BUFFERING);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // errorCode and errorMsg are not passed on, so the session sees only STATE_ERROR.
                setPlaybackState(PlaybackState.STATE_ERROR);
            }
        });
        // The session is activated last, after the callback, flags, initial state and listener are
        // in place, so controllers find it complete.
        mediaSession.setActive(true);
    }

    /**
     * Builds a new PlaybackState on every call from ACTIONS, the given state and MusicManager's
     * current position and speed. For example, at speed 1.5 and position 12000 ms, controllers see
     * the position advance 1.5 ms per elapsed ms.
     */
    private void setPlaybackState(int state) {
        MusicManager musicManager = MusicManager.getInstance();
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(ACTIONS)
                .setState(state, musicManager.getPlayingPosition(), musicManager.getSpeed())
                .build());
    }
}
