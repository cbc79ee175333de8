/*
 * Lets MediaPlayer read an audio uri through a cache DataSource taken once per instance from
 * ExoDownload. readAt and getSize share that one open source, the tracked readPosition and the
 * length; a read that starts where the last one ended just continues, and any other position
 * closes the source and reopens it at that offset. length is known once an open reports the
 * remaining byte count. All public methods are synchronized because they share this state.
 */
package com.bramelin.fwoman.musicplayer.playback.download;

import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Feeds MediaPlayer a song from the download cache. MediaPlayer reads mostly forward, so the
 * cache source stays open and is reopened only when a read starts somewhere else.
 */
@RequiresApi(Build.VERSION_CODES.M)
public class CacheMediaDataSource extends MediaDataSource {
    private final Uri uri;
    private final DataSource dataSource;
    private boolean opened;
    private long readPosition;
    private long length = C.LENGTH_UNSET;

    public CacheMediaDataSource(Uri uri) {
        this.uri = uri;
        this.dataSource = ExoDownload.getInstance().createCacheDataSource();
    }

    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Once length is known, say 5000, a read at 5000 or later returns -1 without touching the
        // source.
        if (length != C.LENGTH_UNSET && position >= length) {
            return -1;
        }
        // A first read reopens, and so does a jump such as back to 0 after reading up to 4096; a
        // read at 4096 continues the stream.
        if (!opened || position != readPosition) {
            openAt(position);
        }
        int read = dataSource.read(buffer, offset, size);
        if (read == C.RESULT_END_OF_INPUT) {
            return -1;
        }
        readPosition += read;
        return read;
    }

    /**
     * -1 when the cache does not know the length.
     */
    @Override
    public synchronized long getSize() throws IOException {
        if (!opened) {
            openAt(0);
        }
        return length;
    }

    @Override
    public synchronized void close() throws IOException {
        opened = false;
        dataSource.close();
    }

    private void openAt(long position) throws IOException {
        dataSource.close();
        // The open returns the bytes from position to the end, so opening at 1000 with 4000 left
        // sets length to 5000.
        long remaining = dataSource.open(new DataSpec(uri, position, C.LENGTH_UNSET));
        if (remaining != C.LENGTH_UNSET) {
            length = position + remaining;
        }
        opened = true;
        readPosition = position;
    }
}
