// Small replacement for the OkGo library, written from the app's callers (not the library's code).
package com.lzy.okgo.model;

/** Upload or download progress; totalSize is -1 when the length is unknown. */
public class Progress {

    public long totalSize;
    public long currentSize;
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
