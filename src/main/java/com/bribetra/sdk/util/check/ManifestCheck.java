/*
 * Checks the app's manifest before the SDK works. Two permissions and one meta-data entry must be
 * present, and the first one missing is thrown as an InvalidManifestException.
 */
package com.bribetra.sdk.util.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.error.exception.InvalidManifestException;
import com.bribetra.sdk.util.config.ConfigurationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ManifestCheck {

    private ManifestCheck() {
    }

    /**
     * Ads are fetched over the network, so the app must request INTERNET and
     * ACCESS_NETWORK_STATE, and it must name the networks to ask in its NETWORKS meta-data.
     */
    public static void check(Context context) throws PackageManager.NameNotFoundException {
        // GET_PERMISSIONS is needed, or requestedPermissions is not filled in.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the app requests no permission, so an empty list is
        // used and the INTERNET check fails first.
        List<String> permissions = packageInfo.requestedPermissions != null ? Arrays.asList(packageInfo.requestedPermissions) : Collections.<String>emptyList();

        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (!permissions.contains(permission)) {
                throw new InvalidManifestException("the permission " + permission);
            }
        }
        // Only presence counts here: any non-null value of the meta-data passes.
        if (ConfigurationManager.readMetaData(context, ConfigurationManager.NETWORKS) == null) {
            throw new InvalidManifestException("the meta-data " + ConfigurationManager.NETWORKS);
        }
    }
}
