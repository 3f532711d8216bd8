/*
 * A plain stand-in for a third-party ad network, built for the tests and the example only: the
 * real networks cannot be had here. It serves the ads listed in inventory.json, whose images are
 * the files beside it.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.ad.rewarded.RewardedEventNotifier;
import com.bribetra.sdk.core.ad.tracking.TrackerManager;
import com.bribetra.sdk.core.format.banner.BannerAdapter;
import com.bribetra.sdk.core.format.rewarded.RewardedAdapter;
import com.bribetra.sdk.error.exception.NoFillException;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.nativead.InternalNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdSource;
import com.bribetra.sdk.model.ad.AdSize;
import com.bribetra.sdk.model.ad.BannerSize;
import com.bribetra.sdk.util.display.ScreenUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class StandInNetwork implements MediationAdapter {
    private static URL inventory = StandInNetwork.class.getResource("inventory.json");

    /**
     * Serves the ads of another inventory file; its image names are resolved beside it.
     */
    public static void setInventory(URL inventory) {
        StandInNetwork.inventory = inventory;
    }

    /**
     * The ads of the inventory, with NoFill when it has none.
     */
    static JSONArray readAds() throws Exception {
        InputStream input = StandInNetwork.inventory.openStream();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                content.write(buffer, 0, read);
            }
        } finally {
            input.close();
        }

        JSONArray ads = new JSONObject(content.toString("UTF-8")).getJSONArray("ads");
        if (ads.length() == 0) {
            throw new NoFillException();
        }
        return ads;
    }

    private static InternalNativeAd.InternalImage image(JSONObject ad, String name, NativeAd.Image.Type type) throws Exception {
        return new InternalNativeAd.InternalImage(new URL(StandInNetwork.inventory, ad.getString(name)).toString(), type);
    }

    @Override
    public String getNetworkName() {
        return "standin";
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public NativeAdSource createNativeAdSource(NetworkConfig config, TrackerManager trackerManager) {
        return new NativeAdSource(config, trackerManager) {
            @Override
            public void load(Context context, int count) throws Exception {
                JSONArray ads = StandInNetwork.readAds();
                for (int i = 0; i < Math.min(count, ads.length()); i++) {
                    JSONObject ad = ads.getJSONObject(i);
                    this.getAds().add(new InternalNativeAd(this, ad.getString("title"), ad.getString("description"), ad.getString("callToAction"), ad.getString("clickUrl"),
                            StandInNetwork.image(ad, "icon", NativeAd.Image.Type.ICON), StandInNetwork.image(ad, "cover", NativeAd.Image.Type.COVER)));
                }
            }
        };
    }

    @Override
    public RewardedAdapter createRewardedAdapter() {
        return new RewardedAdapter() {
            @Override
            public void load(Context context) throws Exception {
                StandInNetwork.readAds();
            }

            /**
             * The ad is watched at once, so the reward follows at once.
             */
            @Override
            public void show(Activity activity) {
                RewardedEventNotifier.getInstance().notifyRewarded();
            }
        };
    }

    @Override
    public BannerAdapter createBannerAdapter(final BannerSize bannerSize) {
        return new BannerAdapter() {
            private Context context;
            private String title;

            @Override
            public void load(Context context) throws Exception {
                this.title = StandInNetwork.readAds().getJSONObject(0).getString("title");
                this.context = context;
            }

            @Override
            public View getView() {
                TextView view = new TextView(this.context);
                view.setText(this.title);
                view.setGravity(Gravity.CENTER);
                return view;
            }

            @Override
            public AdSize getAdSize() {
                return new AdSize(ScreenUtil.pxToDp(this.context, bannerSize.getWidthPixels(ScreenUtil.getDisplayMetrics(this.context))),
                        ScreenUtil.pxToDp(this.context, bannerSize.getHeightPixels(ScreenUtil.getDisplayMetrics(this.context))));
            }
        };
    }
}
