/*
 * Error TOO_MANY_ADS, whose message sets the limit at ten native ads loaded at once.
 */
package com.bribetra.sdk.error.exception.nativead;

import com.bribetra.sdk.error.exception.AdException;

public class TooManyAdsException extends AdException {
    public TooManyAdsException() {
        super("TOO_MANY_ADS", "At most 10 native ads can be loaded at once");
    }
}
