/*
 * Keeps per-track playback positions in shared preferences and reports listening to the server.
 * Positions are stored under a key built from the MD5 hex digest of the track path, so any path
 * length gives a key of fixed size. The two upload methods read the current song and position from
 * MusicManager and send them with Http; history results and errors are ignored, while duration
 * upload errors are shown.
 */
package com.bramelin.fwoman.db;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bramelin.fwoman.bean.req.History;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.musicplayer.model.SongInfo;
import com.bramelin.fwoman.musicplayer.utils.MD5;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;

public class HistoryPlayDbHelper {

    private static class SingletonHolder {
        private static final HistoryPlayDbHelper sInstance = new HistoryPlayDbHelper();
    }

    public static HistoryPlayDbHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    public void updatePosition(String path, long position) {
        SPStaticUtils.put("history_position_" + MD5.hexdigest(path), position);
    }

    public long getPlayProgress(String path) {
        return SPStaticUtils.getLong("history_position_" + MD5.hexdigest(path));
    }

    public void historyUpload() {
        historyUpload(null);
    }

    /**
     * With no argument the now-playing song is used. Ids are parsed with Integer.valueOf, so a
     * non-numeric artist or song id throws NumberFormatException. The playing position is divided
     * by 1000 with truncation, so 95,500 becomes 95.
     */
    public void historyUpload(SongInfo songInfo) {
        if (songInfo == null) {
            songInfo = MusicManager.getInstance().getNowPlayingSongInfo();
        }
        History history = new History();
        history.setMorph_id(Integer.valueOf(songInfo.getArtistId()));
        history.setMorph_type(songInfo.getType());
        history.setDuration(MusicManager.getInstance().getPlayingPosition() / 1000L);
        history.setChapter_id(Integer.valueOf(songInfo.getSongId()));
        history.setChapter_no(songInfo.getTrackNumber());
        history.setType("audio");
        Http.create().getRequest()
                .historyUpload(history)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {

                }, throwable -> {

                }, () -> {

                });
    }

    /**
     * Does nothing unless a song is playing; each call reports a fixed 30000 for the current song,
     * however much time has passed.
     */
    public void durationUpload() {
        if (!MusicManager.getInstance().isPlaying()) return;
        SongInfo songInfo = MusicManager.getInstance().getNowPlayingSongInfo();
        if (songInfo == null) return;
        Http.create().getRequest()
                .playDurationUpload(Integer.valueOf(songInfo.getSongId()), 30000)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {

                }, NetUtil::showErrorMessage, () -> {

                });
    }
}
