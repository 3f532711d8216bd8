/*
 * Robolectric tests that drive BannerView through loading, layout, window and view visibility, and
 * its session's visibility flag, checking what reaches the event listener and which child the view
 * holds. Each test gets a resumed activity whose content is a LinearLayout and builds banners
 * whose listener appends "shown" or the error code to one shared list. A test either polls until
 * that list is non-empty or, when nothing should happen, lets the banner thread and main looper
 * finish and checks that the list is still empty.
 */
package com.bribetra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetra.sdk.banner.show.AbstractBannerShowManager;
import com.bribetra.sdk.core.format.banner.BannerSession;
import com.bribetra.sdk.model.ad.BannerSize;
import com.bribetra.sdk.model.type.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest extends SdkTestSupport {
    /**
     * Shared by every banner a test builds, so a test that loads twice clears it in between.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private LinearLayout layout;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.layout = new LinearLayout(this.activity);
        this.activity.setContentView(this.layout);
        // Runs pending main-thread work so the activity is laid out before a test adds banners.
        ShadowLooper.idleMainLooper();
    }

    private BannerView banner(BannerSize size) {
        BannerView banner = new BannerView(this.activity, size);
        banner.setEventListener(new BribeTraBannerEventListener() {
            @Override
            public void onAdShown(BannerView bannerView) {
                BannerViewTest.this.events.add("shown");
            }

            @Override
            public void onError(BannerView bannerView, String errorCode) {
                BannerViewTest.this.events.add(errorCode);
            }
        });
        return banner;
    }

    /**
     * Used where no event should come, since awaitEvent would fail on timeout: waits until the
     * banner thread has run all it was given and the main looper has delivered what that work
     * posted.
     */
    private void settle() throws Exception {
        drain(AdType.BANNER);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Passes at the first recorded event, whatever it is; after about 500 polls without one the
     * test fails.
     */
    private void awaitEvent() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BannerViewTest.this.events.isEmpty();
            }
        });
    }

    @Test
    public void aLoadedBannerIsShownInsideTheViewAtItsSize() throws Exception {
        BannerView banner = this.banner(BannerSize.BANNER_320x50);
        this.layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.load();
        this.awaitEvent();

        assertEquals(Arrays.asList("shown"), this.events);
        assertEquals(1, banner.getChildCount());
        assertEquals("Pool Party Dress Up", ((TextView) banner.getChildAt(0)).getText().toString());
        float density = this.activity.getResources().getDisplayMetrics().density;
        // The child's size is the banner's dp size in pixels: at density 1.5, 320 dp gives 480 and
        // 50 dp gives 75.
        assertEquals(Math.round(320 * density), banner.getChildAt(0).getLayoutParams().width);
        assertEquals(Math.round(50 * density), banner.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void aFixedSizeWiderThanTheViewHidesItWhileBannerAutoTakesTheViewWidth() throws Exception {
        BannerView fixed = this.banner(BannerSize.BANNER_320x50);
        // 200 px is narrower than 320 dp at the test's density, so this fixed size does not fit.
        this.layout.addView(fixed, new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        fixed.load();
        this.awaitEvent();
        assertEquals(Arrays.asList("BANNER_SIZE"), this.events);
        // A size that does not fit both hides the view and leaves it empty, besides reporting
        // BANNER_SIZE.
        assertEquals(View.GONE, fixed.getVisibility());
        assertEquals(0, fixed.getChildCount());

        this.events.clear();
        BannerView auto = this.banner(BannerSize.BANNER_AUTO);
        this.layout.addView(auto, new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        auto.load();
        this.awaitEvent();
        assertEquals(Arrays.asList("shown"), this.events);
        // BANNER_AUTO takes the view's width through MATCH_PARENT instead of a pixel count, so the
        // same 200 px space holds it.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, auto.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void bannerSizeFitsOnlyASpaceThatHoldsIt() {
        float density = this.activity.getResources().getDisplayMetrics().density;
        int width = Math.round(320 * density);
        int height = Math.round(50 * density);

        // In pixels, a width of exactly 320 dp fits with a WRAP_CONTENT height, and a MATCH_PARENT
        // width fits with a height of exactly 50 dp.
        assertTrue(BannerSize.BANNER_320x50.fits(this.activity, width, ViewGroup.LayoutParams.WRAP_CONTENT));
        assertTrue(BannerSize.BANNER_320x50.fits(this.activity, ViewGroup.LayoutParams.MATCH_PARENT, height));
        // One pixel short in width fails; BANNER_AUTO accepts a 1 px width but still needs the
        // full 50 dp height.
        assertFalse(BannerSize.BANNER_320x50.fits(this.activity, width - 1, height));
        assertFalse(BannerSize.BANNER_AUTO.fits(this.activity, 1, height - 1));
        assertTrue(BannerSize.BANNER_AUTO.fits(this.activity, 1, height));

        // The three-number overload: 320 by 50 with 320 as the last value fits, while a
        // MATCH_PARENT width with 319, one below the banner's 320, does not.
        assertTrue(BannerSize.BANNER_320x50.fits(320, 50, 320));
        assertFalse(BannerSize.BANNER_320x50.fits(ViewGroup.LayoutParams.MATCH_PARENT, 50, 319));
    }

    @Test
    public void aBannerViewNotYetLaidOutShowsTheAdOnceItsWindowIsVisible() throws Exception {
        BannerView banner = this.banner(BannerSize.BANNER_320x50);
        banner.load();
        // Without a parent the view has no size, so the loaded ad waits and no event is sent.
        this.settle();
        assertTrue(this.events.isEmpty());
        assertEquals(0, banner.getChildCount());

        // Laid out now, the view still waits: its window must become visible.
        this.layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
        // Measured now, yet still empty: being laid out alone does not show the ad.
        assertTrue(banner.getMeasuredWidth() > 0);
        assertEquals(0, banner.getChildCount());

        // The window turning visible releases the waiting ad.
        banner.dispatchWindowVisibilityChanged(View.VISIBLE);
        this.awaitEvent();
        assertEquals(Arrays.asList("shown"), this.events);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aBannerViewTheAppSetGoneShowsNothingUntilSetVisible() throws Exception {
        BannerView banner = this.banner(BannerSize.BANNER_320x50);
        this.layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set GONE before load, the view gets no ad and no event until the app makes it visible
        // again.
        banner.setVisibility(View.GONE);
        banner.load();
        this.settle();
        assertTrue(this.events.isEmpty());
        assertEquals(0, banner.getChildCount());

        banner.setVisibility(View.VISIBLE);
        this.awaitEvent();
        assertEquals(Arrays.asList("shown"), this.events);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aBannerIsShownWhenItsSessionReportsItVisibleAndNotWhenInvisible() throws Exception {
        BannerView banner = this.banner(BannerSize.BANNER_320x50);
        banner.load();
        this.settle();
        this.layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();

        // Reaches the session through the private fields showManager of BannerView and
        // bannerSession of AbstractBannerShowManager; renaming either breaks this test.
        Field showManager = BannerView.class.getDeclaredField("showManager");
        showManager.setAccessible(true);
        Field bannerSession = AbstractBannerShowManager.class.getDeclaredField("bannerSession");
        bannerSession.setAccessible(true);
        BannerSession session = (BannerSession) bannerSession.get(showManager.get(banner));

        // Reported invisible, the laid-out view stays empty and no event is sent.
        session.setBannerVisible(false);
        ShadowLooper.idleMainLooper();
        assertTrue(this.events.isEmpty());
        assertEquals(0, banner.getChildCount());

        // Reported visible again, the waiting ad is shown.
        session.setBannerVisible(true);
        this.awaitEvent();
        assertEquals(Arrays.asList("shown"), this.events);
        assertEquals(1, banner.getChildCount());
    }
}
