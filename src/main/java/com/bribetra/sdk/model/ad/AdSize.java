package com.bribetra.sdk.model.ad;

/**
 * The size, in dp, of the banner a network served.
 */
public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
