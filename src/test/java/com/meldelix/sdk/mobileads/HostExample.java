/*
 * Robolectric run of the four MAX adapters against one printing host, meant to be read rather than
 * asserted. Each adapter is loaded, then shown in a layout or by placement, and its targeting
 * keywords are printed. Every event the host receives is printed under the name of the ad
 * currently running, which is held in mCurrent. Neither MeldelixAdsManager switch is set, so both
 * stay at their false default.
 */
package com.meldelix.sdk.mobileads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.meldelix.sdk.mobileads.applovinintegration.AppLovinCreativeAdapterFactory;
import com.meldelix.sdk.mobileads.applovinintegration.BaseAppLovinCreativeAdapter;
import com.meldelix.sdk.mobileads.model.LineItem;
import com.meldelix.sdk.mobileads.util.BannerAdSizes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The host's part, printed: run with mvn -B test -Dtest=HostExample. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private String mCurrent;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        // record is overridden to print, so events stays empty. showAd adds the view before
        // calling up, because RecordingHost reads the view's layout params and FrameLayout.addView
        // gives default ones to a view that has none.
        RecordingHost host = new RecordingHost() {
            @Override
            protected void record(String event) {
                System.out.println(mCurrent + ": " + event);
            }

            @Override
            public void showAd(View adView) {
                layout.addView(adView);
                super.showAd(adView);
            }
        };

        BaseAppLovinCreativeAdapter banner = AppLovinCreativeAdapterFactory.createBannerAdapter(
                lineItem("banner", "1.2"), host, host, configuration("banner"), 320, 50);
        run("banner", banner, activity, () -> banner.showAd(host));

        BaseAppLovinCreativeAdapter mrec = AppLovinCreativeAdapterFactory.createBannerAdapter(
                lineItem("mrec", "2.5"), host, host, configuration("mrec"),
                BannerAdSizes.MEDIUM_WIDTH, BannerAdSizes.MEDIUM_HEIGHT);
        run("MREC", mrec, activity, () -> mrec.showAd(host));

        BaseAppLovinCreativeAdapter interstitial = AppLovinCreativeAdapterFactory.createInterstitialAdapter(
                lineItem("interstitial", "4"), host, host, configuration("interstitial"));
        run("interstitial", interstitial, activity, () -> interstitial.showDirectAd("level_end"));

        BaseAppLovinCreativeAdapter rewarded = AppLovinCreativeAdapterFactory.createRewardedAdapter(
                lineItem("rewarded", "8"), host, host, configuration("rewarded"));
        run("rewarded", rewarded, activity, () -> rewarded.showDirectAd("extra_life"));
    }

    /**
     * Sets mCurrent before loading so that callbacks raised during load and show are printed under
     * this name.
     */
    private void run(String name, BaseAppLovinCreativeAdapter adapter, Activity activity, Runnable show) {
        mCurrent = name;
        adapter.loadAd(activity);
        show.run();
        System.out.println(name + ": targeting keywords " + adapter.getTargetingKeywords());
    }

    /**
     * Derives every ID from the name; for example, banner gives banner-line-item and the vic
     * banner-ad-unit. The bid floor text goes to MAX as bid_floor.
     */
    private static LineItem lineItem(String name, String bidFloor) {
        return new LineItem(name + "-line-item", name + " line item", name + "-creative", name + "-ad-unit",
                name + "-ad-group", bidFloor);
    }

    /**
     * One mediation parameter whose key contains a dot, which the targeting keywords should show
     * as placement_name, plus a non-empty Amazon slot.
     */
    private static AdConfiguration configuration(String name) {
        return new AdConfiguration(Map.of("placement.name", name), name + "-amazon-slot");
    }
}
