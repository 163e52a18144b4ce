// Small replacement for the OkGo library, written from the app's callers (not the library's code).
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Decodes the body into a Bitmap, downsampled so it fits maxWidth x maxHeight (0 = no limit). */
public abstract class BitmapCallback extends Callback<Bitmap> {

    private final int maxWidth;
    private final int maxHeight;

    public BitmapCallback(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response body");
        }
        byte[] bytes = body.bytes();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        int sampleSize = 1;
        while ((maxWidth > 0 && bounds.outWidth / sampleSize > maxWidth)
                || (maxHeight > 0 && bounds.outHeight / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode bitmap");
        }
        return bitmap;
    }
}
