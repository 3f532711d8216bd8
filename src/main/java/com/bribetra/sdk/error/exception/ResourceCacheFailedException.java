/*
 * Fixed error RESOURCE_CACHE_FAILED, for an ad image that could not be downloaded.
 */
package com.bribetra.sdk.error.exception;

public class ResourceCacheFailedException extends AdException {
    public ResourceCacheFailedException() {
        super("RESOURCE_CACHE_FAILED", "An ad image could not be downloaded");
    }
}
