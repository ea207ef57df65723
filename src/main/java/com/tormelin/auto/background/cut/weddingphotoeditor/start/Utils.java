/*
 * Holds static settings read elsewhere: the promo data URLs, the app title and the ad placement
 * IDs, of which HomeActivity uses singleAdUrl and nativeAdPlacementId. An instance can also load a
 * native banner ad and, once it arrives, render it into a given NativeAdLayout. The bannerAd field
 * lets the load listener ignore callbacks for any ad other than the latest one requested on the
 * same instance.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.start;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelin.auto.background.cut.weddingphotoeditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Static but not final, so any code can reassign these values at runtime before they are read.
     */
    public static String singleAdUrl = "http://apps.example/appsserv/singlead_chig.php";
    public static String appsListUrl = "http://apps.example/appsserv/chg_cutcutting.php";

    public static String appTitle = "Wedding Photo cutting";
    public static String nativeAdPlacementId = "YOUR_NATIVE_AD_PLACEMENT_ID";

    public static String bannerAdPlacementId =  "YOUR_BANNER_AD_PLACEMENT_ID";


    /**
     * The banner most recently requested through this instance; onAdLoaded compares against it.
     */
    private NativeBannerAd bannerAd;

    /**
     * Called only from onAdLoaded. The layout is not cleared first, so each render appends another
     * row to it.
     */
    private void renderBannerAd(Context context, NativeBannerAd nativeBannerAd,NativeAdLayout layout) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the Ad view into the ad container.

        LinearLayout  adView = (LinearLayout ) inflater.inflate(R.layout.layout_native_banner, layout, false);
        layout.addView(adView);
        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options icon is tied to the outer layout, and its container is cleared first so that
        // icons do not stack.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, layout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The banner form takes only an icon view, with no media view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * The listener captures context and layout, so both must still be usable when the ad finishes
     * loading.
     */
    public void loadBannerAd(Context context,NativeAdLayout layout) {
        // Instantiate a NativeBannerAd object.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, Utils.bannerAdPlacementId);
        this.bannerAd = nativeBannerAd;
        NativeAdListener nativeAdListener = new NativeAdListener() {

            public void onMediaDownloaded(Ad ad) {
            }

            // Load errors are ignored, and the layout is left empty.
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // The identity check drops a result from an earlier load once loadBannerAd has
                // been called again on this instance.
                if (Utils.this.bannerAd != null && Utils.this.bannerAd == ad) {
                    Utils.this.renderBannerAd(context, Utils.this.bannerAd,layout);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }
}
