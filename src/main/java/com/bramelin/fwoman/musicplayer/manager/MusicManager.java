package com.bramelin.fwoman.musicplayer.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.db.HistoryPlayDbHelper;
import com.bramelin.fwoman.events.MusicFreeFinishEvent;
import com.bramelin.fwoman.musicplayer.ext.PlaybackStateCompatExt;
import com.bramelin.fwoman.musicplayer.model.SongInfo;
import com.bramelin.fwoman.musicplayer.notification.NotificationConstructor;
import com.bramelin.fwoman.musicplayer.playback.download.CacheMediaDataSource;
import com.bramelin.fwoman.musicplayer.playback.download.ExoDownload;
import com.bramelin.fwoman.utils.Constant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's single player, over android.media.MediaPlayer. Commands may come from any thread; they
 * run on the main thread, in the order given, and listeners are called there too.
 * A song plays from its downloaded copy when the download is complete, otherwise from its url.
 */
public class MusicManager {
    private static final int STATE_IDLE = 0;
    private static final int STATE_BUFFERING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = 6;

    /**
     * How often, while playing, the position is saved and the free preview checked.
     */
    private static final long CHECK_INTERVAL = 1000;
    /**
     * How often, while playing, the listening time is reported: durationUpload reports 30000 ms.
     */
    private static final long DURATION_UPLOAD_INTERVAL = 30000;

    private static volatile MusicManager sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private NotificationConstructor notificationConstructor;

    private List<SongInfo> playList = new ArrayList<>();
    private SongInfo currentSong;
    private volatile int state = STATE_IDLE;
    private int repeatMode = PlaybackStateCompatExt.REPEAT_MODE_NONE;
    private float speed = 1F;
    /**
     * A seek asked for while the song is still preparing; applied when it is ready.
     */
    private long pendingSeek;

    public static void initMusicManager(Context context) {
        sInstance = new MusicManager(context.getApplicationContext());
    }

    public static MusicManager getInstance() {
        return sInstance;
    }

    private MusicManager(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    public void setNotificationConstructor(NotificationConstructor notificationConstructor) {
        this.notificationConstructor = notificationConstructor;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        listeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void updatePlayList(List<SongInfo> songInfos) {
        List<SongInfo> list = new ArrayList<>(songInfos);
        runOnMain(() -> playList = list);
    }

    /**
     * Plays the song of the play list with this id from its start, even if it is the current one.
     */
    public void playMusicById(String songId) {
        runOnMain(() -> {
            for (SongInfo songInfo : playList) {
                if (songInfo.getSongId().equals(songId)) {
                    playSong(songInfo);
                    return;
                }
            }
        });
    }

    /**
     * Resumes a paused song.
     */
    public void playMusic() {
        runOnMain(() -> {
            if (state != STATE_PAUSED) {
                return;
            }
            start();
        });
    }

    public void pauseMusic() {
        runOnMain(() -> {
            if (state != STATE_PLAYING) {
                return;
            }
            mediaPlayer.pause();
            handler.removeCallbacks(progressCheck);
            savePosition();
            state = STATE_PAUSED;
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerPause();
            }
        });
    }

    public void stopMusic() {
        runOnMain(() -> {
            if (state != STATE_PLAYING && state != STATE_PAUSED && state != STATE_BUFFERING) {
                return;
            }
            savePosition();
            handler.removeCallbacks(progressCheck);
            mediaPlayer.reset();
            state = STATE_STOPPED;
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerStop();
            }
        });
    }

    /**
     * Position in milliseconds. While the song is preparing it is kept and applied once ready.
     * A seek at or past a free preview's end ends the preview there.
     */
    public void seekTo(long position) {
        runOnMain(() -> {
            if (state == STATE_BUFFERING) {
                pendingSeek = position;
            } else if (pastFreePreview(position) && (state == STATE_PLAYING || state == STATE_PAUSED)) {
                endFreePreview();
            } else if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) {
                mediaPlayer.seekTo((int) position);
            }
        });
    }

    /**
     * Sets the playback speed: multiple itself, or, when refer is true, multiple times the current
     * speed. It takes effect at once while playing, otherwise when playback starts.
     */
    public void onDerailleur(boolean refer, float multiple) {
        runOnMain(() -> {
            speed = refer ? speed * multiple : multiple;
            if (state == STATE_PLAYING) {
                applySpeed();
            }
        });
    }

    /**
     * 0 plays on through the list; PlaybackStateCompatExt.SINGLE_MODE_ONE stops after the current
     * song.
     */
    public void setRepeatMode(int repeatMode) {
        runOnMain(() -> this.repeatMode = repeatMode);
    }

    /**
     * Milliseconds; 0 when no song is loaded.
     */
    public long getPlayingPosition() {
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) {
            return mediaPlayer.getCurrentPosition();
        }
        if (state == STATE_BUFFERING) {
            return pendingSeek;
        }
        return 0;
    }

    /**
     * Milliseconds; 0 until the song is prepared.
     */
    public long getDuration() {
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /**
     * Whether this song is the one in play: playing, paused or still preparing.
     */
    public boolean isCurrMusicIsPlaying(String songId) {
        SongInfo songInfo = currentSong;
        return songInfo != null && songInfo.getSongId().equals(songId)
                && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_BUFFERING);
    }

    /**
     * "" before any song was played.
     */
    public String getNowPlayingSongId() {
        SongInfo songInfo = currentSong;
        return songInfo == null ? "" : songInfo.getSongId();
    }

    public SongInfo getNowPlayingSongInfo() {
        return currentSong;
    }

    float getSpeed() {
        return speed;
    }

    private void playSong(SongInfo songInfo) {
        savePosition();
        handler.removeCallbacks(progressCheck);
        SongInfo previous = currentSong;
        currentSong = songInfo;
        pendingSeek = 0;
        SPHelper.saveLastSongInfo(songInfo);
        if (previous == null || !previous.getSongId().equals(songInfo.getSongId())) {
            for (OnPlayerEventListener listener : listeners) {
                listener.onMusicSwitch(songInfo);
            }
        }
        MediaPlayer player = getMediaPlayer();
        player.reset();
        state = STATE_IDLE;
        String url = songInfo.getSongUrl();
        if (StringUtils.isEmpty(url)) {
            onPlayError(-1, "no audio url for song " + songInfo.getSongId());
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (ExoDownload.getInstance().isOpenCache() || ExoDownload.getInstance().getDownloadTracker().isDownloaded(uri))) {
                player.setDataSource(new CacheMediaDataSource(uri));
            } else {
                player.setDataSource(url);
            }
        } catch (Exception e) {
            onPlayError(-1, e.toString());
            return;
        }
        state = STATE_BUFFERING;
        for (OnPlayerEventListener listener : listeners) {
            listener.onBuffering();
        }
        player.prepareAsync();
    }

    private MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                if (pastFreePreview(pendingSeek)) {
                    endFreePreview();
                    return;
                }
                if (pendingSeek > 0) {
                    mp.seekTo((int) pendingSeek);
                }
                pendingSeek = 0;
                start();
            });
            mediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onPlayError(what, "MediaPlayer error " + what + ", " + extra);
                return true;
            });
        }
        return mediaPlayer;
    }

    private void start() {
        applySpeed();
        mediaPlayer.start();
        state = STATE_PLAYING;
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerStart();
        }
        handler.removeCallbacks(progressCheck);
        handler.post(progressCheck);
        handler.removeCallbacks(durationUpload);
        handler.postDelayed(durationUpload, DURATION_UPLOAD_INTERVAL);
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /**
     * Marks the song finished under complete_id, read by the detail screen to follow playback to
     * the next song, then goes on by the repeat mode.
     */
    private void onCompletion() {
        handler.removeCallbacks(progressCheck);
        state = STATE_COMPLETED;
        SongInfo songInfo = currentSong;
        // A finished song starts from its beginning next time.
        HistoryPlayDbHelper.getInstance().updatePosition(songInfo.getSongUrl(), 0);
        SPStaticUtils.put(Constant.SPKey.COMPLETE_ID, songInfo.getSongId());
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayCompletion(songInfo);
        }
        if (repeatMode == PlaybackStateCompatExt.SINGLE_MODE_ONE) {
            return;
        }
        int index = playList.indexOf(songInfo);
        if (index >= 0 && index + 1 < playList.size()) {
            playSong(playList.get(index + 1));
        }
    }

    private void onPlayError(int errorCode, String errorMsg) {
        handler.removeCallbacks(progressCheck);
        state = STATE_ERROR;
        for (OnPlayerEventListener listener : listeners) {
            listener.onError(errorCode, errorMsg);
        }
    }

    /**
     * Keeps the current song's position under its url, where the detail screen looks it up, and
     * reports it to the play history.
     */
    private void savePosition() {
        if (state != STATE_PLAYING && state != STATE_PAUSED) {
            return;
        }
        HistoryPlayDbHelper.getInstance().updatePosition(currentSong.getSongUrl(), mediaPlayer.getCurrentPosition());
        HistoryPlayDbHelper.getInstance().historyUpload();
    }

    /**
     * Whether the position is at or past the end of the current song's free preview, if it has one.
     */
    private boolean pastFreePreview(long position) {
        return currentSong != null && currentSong.getFree_duration() > 0 && position >= currentSong.getFree_duration();
    }

    /**
     * Stops the song rather than pausing it, so that once the chapter is bought it is built anew,
     * without the preview's limit; MusicFreeFinishEvent asks for the purchase.
     */
    private void endFreePreview() {
        SongInfo songInfo = currentSong;
        stopMusic();
        // Kept at the preview's end, also when a seek passed it before the player got there.
        HistoryPlayDbHelper.getInstance().updatePosition(songInfo.getSongUrl(), songInfo.getFree_duration());
        EventBus.getDefault().post(new MusicFreeFinishEvent());
    }

    /**
     * While playing: keeps the position, and ends a free preview once free_duration milliseconds
     * are reached.
     */
    private final Runnable progressCheck = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            long position = mediaPlayer.getCurrentPosition();
            HistoryPlayDbHelper.getInstance().updatePosition(currentSong.getSongUrl(), position);
            long delay = CHECK_INTERVAL;
            if (currentSong.getFree_duration() > 0) {
                long freeLeft = currentSong.getFree_duration() - position;
                if (freeLeft <= 0) {
                    endFreePreview();
                    return;
                }
                delay = Math.min(delay, (long) (freeLeft / speed));
            }
            handler.postDelayed(this, delay);
        }
    };

    /**
     * Runs from the first start on; durationUpload itself reports only while a song plays.
     */
    private final Runnable durationUpload = new Runnable() {
        @Override
        public void run() {
            HistoryPlayDbHelper.getInstance().durationUpload();
            handler.postDelayed(this, DURATION_UPLOAD_INTERVAL);
        }
    };

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
