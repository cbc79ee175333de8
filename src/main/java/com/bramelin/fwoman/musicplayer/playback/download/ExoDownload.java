package com.bramelin.fwoman.musicplayer.playback.download;

import android.content.Context;

import com.bramelin.fwoman.App;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * Singleton over the ExoPlayer download manager. Downloads are kept in a cache under the app's
 * files dir, which the player reads them back from. There is no download service, so downloads
 * run while the process lives and start once resumeDownloads is called.
 */
public class ExoDownload {
    private static final String DOWNLOAD_DIR = "audio_download";

    private static volatile ExoDownload sInstance;

    private final Context context;
    private final Cache cache;
    private final DataSource.Factory httpDataSourceFactory;
    private final DownloadManager downloadManager;
    private final DownloadTracker downloadTracker;
    /**
     * When set, songs that were not downloaded are also played through the cache and stored in it.
     */
    private boolean openCache;
    private boolean showNotificationWhenDownload;

    /**
     * One instance per application. A new App (as each Robolectric test makes) gets a new one, and
     * the previous one is released.
     */
    public static ExoDownload getInstance() {
        if (sInstance == null || sInstance.context != App.getInstance()) {
            synchronized (ExoDownload.class) {
                if (sInstance == null || sInstance.context != App.getInstance()) {
                    if (sInstance != null) {
                        sInstance.downloadManager.release();
                        sInstance.cache.release();
                    }
                    sInstance = new ExoDownload(App.getInstance());
                }
            }
        }
        return sInstance;
    }

    private ExoDownload(Context context) {
        this.context = context;
        DatabaseProvider databaseProvider = new ExoDatabaseProvider(context);
        cache = new SimpleCache(new File(context.getFilesDir(), DOWNLOAD_DIR), new NoOpCacheEvictor(), databaseProvider);
        httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        downloadManager = new DownloadManager(context, databaseProvider, cache, httpDataSourceFactory);
        downloadTracker = new DownloadTracker(downloadManager);
    }

    public void setOpenCache(boolean openCache) {
        this.openCache = openCache;
    }

    public boolean isOpenCache() {
        return openCache;
    }

    /**
     * Only recorded: without a download service no download notification is shown.
     */
    public void setShowNotificationWhenDownload(boolean showNotificationWhenDownload) {
        this.showNotificationWhenDownload = showNotificationWhenDownload;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        return downloadTracker;
    }

    /**
     * A source reading the download cache. It reaches the network for what is missing only when
     * the cache is open; otherwise reading an uncached range fails.
     */
    public DataSource createCacheDataSource() {
        CacheDataSource.Factory factory = new CacheDataSource.Factory().setCache(cache);
        if (openCache) {
            factory.setUpstreamDataSourceFactory(httpDataSourceFactory);
        }
        return factory.createDataSource();
    }
}
