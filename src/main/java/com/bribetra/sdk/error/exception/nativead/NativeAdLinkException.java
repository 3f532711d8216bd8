/*
 * Thrown by NativeAdSource.link when the ad is still linked to a different view.
 */
package com.bribetra.sdk.error.exception.nativead;

import com.bribetra.sdk.error.exception.AdException;

public class NativeAdLinkException extends AdException {
    public NativeAdLinkException() {
        super("NATIVE_AD_ALREADY_LINKED", "The native ad is already linked to another view");
    }
}
