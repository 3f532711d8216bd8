/*
 * Error INVALID_MANIFEST; its message names what the manifest lacks.
 */
package com.bribetra.sdk.error.exception;

public class InvalidManifestException extends AdException {
    public InvalidManifestException(String missing) {
        super("INVALID_MANIFEST", "The app manifest lacks " + missing);
    }
}
