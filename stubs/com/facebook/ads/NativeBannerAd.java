// Stand-in for the Facebook Audience Network SDK, see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    /**
     * Ignores context and placement ID, unlike the SDK.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View adView, MediaView icon, List<View> clickableViews) {
        registerClickableViews(clickableViews);
    }
}
