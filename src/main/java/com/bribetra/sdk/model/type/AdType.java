/*
 * Lists the three ad formats; Logger.report adds one to its message.
 */
package com.bribetra.sdk.model.type;

public enum AdType {
    NATIVE,
    REWARDED,
    BANNER
}
