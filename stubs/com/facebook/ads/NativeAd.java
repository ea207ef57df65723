// Stand-in for the Facebook Audience Network SDK, see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    /**
     * Ignores context and placement ID, unlike the SDK.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View adView, MediaView icon, MediaView media, List<View> clickableViews) {
        registerClickableViews(clickableViews);
    }
}
