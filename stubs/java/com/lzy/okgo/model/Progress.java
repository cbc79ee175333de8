/* Stand-in for OkGo's Progress (com.lzy.okgo), which no registry serves: only what this app reads. */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes sent or received so far. */
    public final long currentSize;
    /** Bytes in all, or -1 when the length is unknown. */
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
