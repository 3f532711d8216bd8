/*
 * A Robolectric test builds an activity that asks the SDK for a 320x50 banner, two native ads and
 * a rewarded ad, and sets a flag as each callback arrives. The test then drives the main looper
 * until every flag is set and the icon view has a drawable, or until 200 rounds pass, and finally
 * prints the icon's size. Nothing is asserted: output goes to standard out, and the run fails only
 * if an exception escapes.
 */
package com.bribetra.sdk.example;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.BribeTraBannerEventListener;
import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.BribeTraRewardedEventListener;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.adloader.NativeAdLoader;
import com.bribetra.sdk.adloader.RewardedAdManager;
import com.bribetra.sdk.model.ad.BannerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's example: an app's activity that places a banner, loads two native ads and shows a
 * rewarded ad, printing what arrives. Run it with {@code mvn -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * The three flags are written by the SDK callbacks and polled by the test method, which reads
     * these package-private fields directly; icon receives the first native ad's icon bitmap, and
     * the test checks its drawable.
     */
    public static class ExampleActivity extends Activity {
        boolean bannerShown;
        boolean nativeShown;
        boolean rewarded;
        ImageView icon;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            this.setContentView(layout);

            BannerView banner = new BannerView(this, BannerSize.BANNER_320x50);
            banner.setEventListener(new BribeTraBannerEventListener() {
                @Override
                public void onAdShown(BannerView bannerView) {
                    // Relies on the banner holding at least one child view by the time onAdShown
                    // fires, since getChildAt(0) is read without a check.
                    System.out.println("Banner shown: " + bannerView.getChildCount() + " view, "
                            + bannerView.getChildAt(0).getLayoutParams().width + "x" + bannerView.getChildAt(0).getLayoutParams().height + " px");
                    ExampleActivity.this.bannerShown = true;
                }

                @Override
                public void onError(BannerView bannerView, String errorCode) {
                    System.out.println("Banner error: " + errorCode);
                }
            });
            layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            banner.load();

            final FrameLayout adView = new FrameLayout(this);
            this.icon = new ImageView(this);
            adView.addView(this.icon);
            layout.addView(adView);
            // Asks for up to 2 native ads; onAdLoaded prints every ad it gets but then links only
            // the first to the frame and its icon.
            NativeAdLoader.getInstance().load(this, 2, new BribeTraNativeEventListener() {
                @Override
                public void onAdLoaded(List<NativeAd> ads) {
                    for (NativeAd ad : ads) {
                        System.out.println("Native ad: " + ad.getTitle() + " [" + ad.getCallToAction() + "], icon "
                                + ad.getIcon().getWidth() + "x" + ad.getIcon().getHeight() + ", cover "
                                + ad.getCover().getWidth() + "x" + ad.getCover().getHeight());
                    }
                    // ads.get(0) needs a non-empty list here; an empty one would throw inside the
                    // callback and leave nativeShown false.
                    NativeAdLoader.getInstance().link(adView, ads.get(0));
                    NativeAdLoader.getInstance().setImageBitmap(ExampleActivity.this.icon, ads.get(0).getIcon());
                    ExampleActivity.this.nativeShown = true;
                }

                @Override
                public void onLoadError(String errorCode) {
                    System.out.println("Native error: " + errorCode);
                }
            });

            // The listener is set before fetch and show are called, so the reward and any error
            // are reported to it.
            RewardedAdManager.getInstance().setEventListener(new BribeTraRewardedEventListener() {
                @Override
                public void onAdRewarded() {
                    System.out.println("Rewarded ad watched: reward granted");
                    ExampleActivity.this.rewarded = true;
                }

                @Override
                public void onError(String errorCode) {
                    System.out.println("Rewarded error: " + errorCode);
                }
            });
            RewardedAdManager.getInstance().fetch(this);
            // Readiness is polled on the main looper, so under Robolectric a check runs only while
            // the test advances that looper.
            this.showWhenReady(new Handler(Looper.getMainLooper()));
        }

        /**
         * Reposts itself every 100 ms until isReady is true, then calls show once; there is no
         * retry limit, so polling continues for as long as the looper runs and the ad is not
         * ready.
         */
        private void showWhenReady(final Handler handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (RewardedAdManager.getInstance().isReady(ExampleActivity.this)) {
                        RewardedAdManager.getInstance().show(ExampleActivity.this);
                    } else {
                        ExampleActivity.this.showWhenReady(handler);
                    }
                }
            }, 100);
        }
    }

    @Test
    public void run() throws Exception {
        // setup() drives the activity through its lifecycle, so onCreate, and with it every load
        // request, runs here.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Up to 200 rounds of 20 ms give about 4 seconds of both real and looper time; each round
        // sleeps so real time passes, then advances the paused main looper by 20 ms and runs the
        // tasks due, so a rewarded readiness check comes every fifth round.
        for (int i = 0; i < 200 && !(activity.bannerShown && activity.nativeShown && activity.rewarded && activity.icon.getDrawable() != null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The drawable can still be null if the loop ran out; the cast expects the icon to hold a
        // BitmapDrawable.
        if (activity.icon.getDrawable() != null) {
            BitmapDrawable drawable = (BitmapDrawable) activity.icon.getDrawable();
            System.out.println("Icon set from the cache: " + drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight());
        }
    }
}
