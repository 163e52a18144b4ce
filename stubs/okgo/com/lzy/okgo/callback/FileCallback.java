// Small replacement for the OkGo library, written from the app's callers (not the library's code).
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Streams the body into destDir/fileName, reporting downloadProgress as it goes.
 * An empty fileName means the last segment of the URL.
 */
public abstract class FileCallback extends Callback<File> {

    private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;

    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response body");
        }
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        File file = new File(dir, chooseName(response));

        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL_NANOS || current == total) {
                    lastReport = now;
                    postProgress(new Progress(current, total));
                }
            }
        }
        if (current > 0 && current != total) {
            postProgress(new Progress(current, total));
        }
        return file;
    }

    /**
     * Only the last path segment of the request URL is tried here, unlike OkGo, which first looks
     * for a file name in the response's Content-Disposition header and uses the URL only when that
     * is missing.
     */
    private String chooseName(okhttp3.Response response) {
        if (fileName != null && !fileName.isEmpty()) {
            return fileName;
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "unknownfile_" + System.currentTimeMillis() : last;
    }

    private void postProgress(final Progress progress) {
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
