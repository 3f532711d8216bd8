package com.bribetra.sdk.model.resource;

import android.graphics.BitmapFactory;

/**
 * An image in the cache, with its size in pixels once known.
 */
public class ImageResource extends Resource {
    public Integer width = null;
    public Integer height = null;

    public ImageResource(String url) {
        super(url);
    }

    /**
     * Reads the bounds of the cached image into width and height. Only a file that decodes to an
     * image with both dimensions positive is valid.
     */
    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read and no pixels are allocated. An unreadable file leaves both
        // outputs at -1.
        BitmapFactory.decodeFile(this.file.getAbsolutePath(), options);
        // Overwritten on every call, so width and height reflect the latest check.
        this.width = options.outWidth;
        this.height = options.outHeight;

        return this.width > 0 && this.height > 0;
    }
}
