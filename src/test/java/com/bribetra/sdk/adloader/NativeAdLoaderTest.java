/*
 * Robolectric tests of NativeAdLoader's public calls: loading ads with preloaded images, linking
 * an ad to a view, setting cached images on ImageViews, destroying ads, and the error codes a load
 * reports. Each load goes through a Recorder that keeps the delivered list or the error codes, and
 * the test polls until one of them arrives. Because the SDK is reset before each test, manifest
 * changes made through Robolectric's package manager are read afresh by the next load.
 */
package com.bribetra.sdk.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.SdkTestSupport;
import com.bribetra.sdk.error.exception.nativead.NativeAdLinkException;
import com.bribetra.sdk.mediation.nativead.InternalNativeAd;
import com.bribetra.sdk.util.config.ConfigurationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest extends SdkTestSupport {
    private Activity activity;

    /**
     * Records what a load delivers.
     */
    static final class Recorder implements BribeTraNativeEventListener {
        /**
         * Stays null until onAdLoaded, so an empty delivered list still counts as a result, being
         * non-null.
         */
        List<NativeAd> ads = null;
        final List<String> errors = new ArrayList<>();

        @Override
        public void onAdLoaded(List<NativeAd> ads) {
            this.ads = ads;
        }

        @Override
        public void onLoadError(String errorCode) {
            this.errors.add(errorCode);
        }

        /**
         * Completes on either outcome, so a load that reports an error ends the wait as soon as a
         * successful one would.
         */
        Callable<Boolean> done() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Recorder.this.ads != null || !Recorder.this.errors.isEmpty();
                }
            };
        }
    }

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private List<NativeAd> load(int count) throws Exception {
        Recorder recorder = new Recorder();
        NativeAdLoader.getInstance().load(this.activity, count, recorder);
        await(recorder.done());
        // Compared as lists so a failing run shows the error codes it got rather than only a
        // count.
        assertEquals(new ArrayList<String>(), recorder.errors);
        return recorder.ads;
    }

    /**
     * A negative count asks for that many ads with a null context: -2 requests 2 ads with no
     * activity. Only the first error code is returned, and no ads may have been delivered.
     */
    private String loadError(int count) throws Exception {
        Recorder recorder = new Recorder();
        NativeAdLoader.getInstance().load(count < 0 ? null : this.activity, Math.abs(count), recorder);
        await(recorder.done());
        assertNull(recorder.ads);
        return recorder.errors.get(0);
    }

    @Test
    public void loadDeliversAdsWithTheSizesOfTheirPreloadedImages() throws Exception {
        // Without a manifest change both the icon and the cover come back with their downloaded
        // sizes.
        List<NativeAd> ads = this.load(2);

        assertEquals(2, ads.size());
        assertEquals("Pool Party Dress Up", ads.get(0).getTitle());
        assertEquals("Beach Picnic", ads.get(1).getTitle());
        assertEquals(Integer.valueOf(64), ads.get(0).getIcon().getWidth());
        assertEquals(Integer.valueOf(180), ads.get(0).getCover().getHeight());
        assertEquals(Integer.valueOf(48), ads.get(1).getIcon().getHeight());
        assertEquals(Integer.valueOf(300), ads.get(1).getCover().getWidth());
    }

    @Test
    public void loadPreloadsOnlyTheImageTypesThatTheManifestLists() throws Exception {
        PackageInfo packageInfo = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        // Takes effect because the reset configuration reads the manifest again the first time the
        // preload types are asked for.
        packageInfo.applicationInfo.metaData.putString(ConfigurationManager.PRELOAD, "ICON");
        NativeAd ad = this.load(1).get(0);

        assertEquals(Integer.valueOf(64), ad.getIcon().getWidth());
        // The cover was not preloaded, so its size stays unknown.
        assertNull(ad.getCover().getWidth());
    }

    @Test
    public void linkOpensTheClickUrlAndRefusesASecondViewAndADestroyedAd() throws Exception {
        NativeAd ad = this.load(1).get(0);
        FrameLayout view = new FrameLayout(this.activity);
        NativeAdLoader.getInstance().link(view, ad);

        // A click opens the ad's click URL as a VIEW intent with FLAG_ACTIVITY_NEW_TASK set.
        view.performClick();
        // Robolectric records activities started from the application; this takes the one the
        // click started.
        Intent click = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("https://standin.example/click/pool-party", click.getDataString());
        assertTrue((click.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An ad already linked to one view is refused for another with the
        // NATIVE_AD_ALREADY_LINKED code.
        try {
            NativeAdLoader.getInstance().link(new FrameLayout(this.activity), ad);
            fail("linked to a second view");
        } catch (NativeAdLinkException expected) {
            assertEquals("NATIVE_AD_ALREADY_LINKED", expected.errorCode);
        }

        // After destroy even the original view is refused, through IllegalStateException rather
        // than the link exception.
        NativeAdLoader.getInstance().destroy(ad);
        try {
            NativeAdLoader.getInstance().link(view, ad);
            fail("linked a destroyed ad");
        } catch (IllegalStateException expected) {
            // A destroyed ad is refused.
        }
    }

    @Test
    public void setImageBitmapShowsTheCachedImageAndNullClearsIt() throws Exception {
        final NativeAd ad = this.load(1).get(0);
        final ImageView view = new ImageView(this.activity);

        NativeAdLoader.getInstance().setImageBitmap(view, ad.getCover());
        // The bitmap is set asynchronously, hence the poll; 320 is the width of the cached cover.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null;
            }
        });
        assertEquals(320, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // Null does not remove the drawable: the view keeps a BitmapDrawable whose bitmap is null.
        NativeAdLoader.getInstance().setImageBitmap(view, null);
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void setImageBitmapServesTheLiveViewsOfAnImageAfterAnotherViewWasCollected() throws Exception {
        NativeAd ad = this.load(1).get(0);
        final ImageView view = new ImageView(this.activity);
        // Held only weakly, so this view can be collected after it was registered for the image.
        WeakReference<ImageView> collected = new WeakReference<>(new ImageView(this.activity));

        NativeAdLoader.getInstance().setImageBitmap(collected.get(), ad.getIcon());
        NativeAdLoader.getInstance().setImageBitmap(view, ad.getIcon());
        // System.gc is only a request, so it is retried up to 50 times and the null check confirms
        // the view was really collected.
        for (int i = 0; i < 50 && collected.get() != null; i++) {
            System.gc();
        }
        assertNull(collected.get());
        // The surviving view must still receive the icon although another view registered for the
        // same image was collected.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null;
            }
        });
    }

    @Test
    public void destroyUnlinksTheAdAndReleasesTheSourceWithItsLastAd() throws Exception {
        List<NativeAd> ads = this.load(2);
        InternalNativeAd first = (InternalNativeAd) ads.get(0);
        FrameLayout view = new FrameLayout(this.activity);
        NativeAdLoader.getInstance().link(view, first);

        NativeAdLoader.getInstance().destroy(first);
        // Destroying an ad unlinks its view: the click now starts nothing.
        view.performClick();
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The source keeps all its ads while any is alive and drops them with its last one: 2
        // after the first destroy, 0 after the second.
        assertEquals(2, first.source.getAds().size());

        NativeAdLoader.getInstance().destroy(ads.get(1));
        assertEquals(0, first.source.getAds().size());
    }

    @Test
    public void loadArgumentAndManifestErrorsReachOnLoadError() throws Exception {
        // 11 ads is more than a load accepts, while 2 passes in the other tests.
        assertEquals("TOO_MANY_ADS", this.loadError(11));
        assertEquals("MISSING_CONTEXT", this.loadError(-2));

        PackageInfo packageInfo = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        // Leaving only INTERNET among the requested permissions makes the loader reject the
        // manifest.
        packageInfo.requestedPermissions = new String[]{android.Manifest.permission.INTERNET};
        assertEquals("INVALID_MANIFEST", this.loadError(2));
    }

    @Test
    public void networkAndCacheErrorsReachOnLoadError() throws Exception {
        ConnectivityManager connectivity = this.activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No active network gives NO_CONNECTION; the saved network info is put back so the later
        // loads reach the inventory.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("NO_CONNECTION", this.loadError(2));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // An empty ad list gives NO_FILL, and an ad whose icon file does not exist gives
        // RESOURCE_CACHE_FAILED; the default inventory is restored after the test.
        serveInventory("");
        assertEquals("NO_FILL", this.loadError(2));

        serveInventory(ad("broken", "missing.png"));
        assertEquals("RESOURCE_CACHE_FAILED", this.loadError(2));
    }
}
