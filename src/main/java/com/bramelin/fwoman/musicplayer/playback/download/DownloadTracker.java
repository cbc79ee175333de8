package com.bramelin.fwoman.musicplayer.playback.download;

import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * Downloads by audio url. The url is the download id, so the download manager's per-id calls
 * (setStopReason, removeDownload) take the url too; the caller's own id travels as the request's
 * data.
 */
public class DownloadTracker {
    private final DownloadManager downloadManager;

    DownloadTracker(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * True only once the whole file is in the cache.
     */
    public boolean isDownloaded(Uri uri) {
        Download download = getDownloadInfo(uri);
        return download != null && download.state == Download.STATE_COMPLETED;
    }

    public void addDownload(String id, String uri) {
        DownloadRequest request = new DownloadRequest.Builder(uri, Uri.parse(uri))
                .setData(Util.getUtf8Bytes(id))
                .build();
        downloadManager.addDownload(request);
    }

    /**
     * Also deletes the downloaded data.
     */
    public void removeDownload(String uri) {
        downloadManager.removeDownload(uri);
    }

    /**
     * Downloads still in progress come from the manager, with live byte counts; finished and
     * failed ones from its index. Null when the url was never added or has been removed.
     */
    public Download getDownloadInfo(Uri uri) {
        String id = uri.toString();
        for (Download download : downloadManager.getCurrentDownloads()) {
            if (download.request.id.equals(id)) {
                return download;
            }
        }
        try {
            return downloadManager.getDownloadIndex().getDownload(id);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
