// Stand-in for the Facebook Audience Network SDK, see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        // Shows plain text here, where the SDK shows an AdChoices icon.
        setText("AdChoices");
    }
}
