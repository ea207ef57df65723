/*
 * Home screen of the app. On creation it shows the home layout and starts a native ad load that
 * fills the ad container when it arrives. It asks for camera and storage permissions and fetches a
 * JSON list of promoted apps in the background; the last entry fills a promo card that opens the
 * stored link when tapped. The buttons open the creation screen, the gallery picker (request code
 * 1 or 2) or the store rating page, and Back opens the exit screen. The nativeAd and appLink
 * fields are shared between these asynchronous callbacks and the UI handlers.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.start;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.tormelin.auto.background.cut.weddingphotoeditor.R;
import com.tormelin.auto.background.cut.weddingphotoeditor.edit.activity.MyAIImageActivity;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.model.GalleryImageEntry;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities.GalleryImagePicker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements GalleryImagePicker.PickListener {
    /**
     * Replaced on every loadNativeAd call; onAdLoaded compares against it so that only the most
     * recent ad is displayed.
     */
    private NativeAd nativeAd;
    /**
     * Written on OkHttp's background thread by fetchAppsFromUrl and read on the UI thread by the
     * promo card click. It stays null until a response parses, so earlier taps do nothing.
     */
    private String appLink;
    private ProgressDialog progressDialog;

    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Collects only the permissions not yet granted. For example, with camera granted and storage
     * denied, only WRITE_EXTERNAL_STORAGE is requested. Returns true when both are already
     * granted. Otherwise it shows the system prompt with request code 100 and returns false, and
     * the user's answer arrives later through the platform's permission callback.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storageWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storageWritePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    private void displayNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any views it was bound to before it is bound to the new layout
        // below.
        nativeAd.unregisterView();


        // Swaps the loading spinner for the ad container once an ad is ready.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
        NativeAdLayout adView = findViewById(R.id.native_ad_container);
        adView.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching, so the return value is the new row itself; addView then
        // attaches it to the ad layout.
        LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, adView, false);
        // Add the ad view to your activity layout
        adView.addView(adLayout);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options icon is tied to the outer NativeAdLayout. The container is cleared first so
        // that repeated displays do not stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);

        MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);

        TextView nativeAdSponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button are clickable. The icon and media views are passed separately
        // to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adLayout, nativeAdIcon, nativeAdMedia, clickableViews);
    }

    private void loadNativeAd() {

        // Each call replaces the field, so callbacks from an earlier ad fail the identity check in
        // onAdLoaded.
        nativeAd = new NativeAd(this, Utils.nativeAdPlacementId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Errors are only printed. Nothing hides the progress bar or shows the container
                // in this case.
                System.out.println("fail");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks that belong to an ad other than the current one.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                displayNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The load is asynchronous; the listener above is called later.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * enqueue runs the request on OkHttp's own threads, so the callbacks below do not run on the
     * UI thread, and all view work goes through runOnUiThread.
     */
    private void fetchAppsFromUrl(String url) {
        this.httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // Kept as fields of the callback so the Runnable created after the loop can read the
            // parsed values.
            String logoUrl, bannerUrl, appName;

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // On a non-success status the response is closed and the promo card stays hidden.
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    try {
                        if (responseText != null) {
                            JSONObject rootObject = new JSONObject(responseText);
                            // Expects an object with an "Apps" array whose entries have app_name,
                            // app_logo, app_link and app_banner. A missing key throws
                            // JSONException, which is caught below. By then appLink may already
                            // hold an earlier entry's link.
                            JSONArray appsArray = rootObject.getJSONArray("Apps");
                            // Each pass overwrites the values, so with two entries the card shows
                            // the second one. An empty array leaves all four values null, and the
                            // card is still made visible.
                            for (int i = 0; i < appsArray.length(); i++) {
                                JSONObject obj = appsArray.getJSONObject(i);
                                appName = obj.getString("app_name");
                                logoUrl = obj.getString("app_logo");
                                appLink = obj.getString("app_link");
                                bannerUrl = obj.getString("app_banner");
                            }
                            HomeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the activity is gone, and
                                    // Glide refuses to start loads for a destroyed activity.
                                    if (HomeActivity.this.isDestroyed()) {
                                        return;
                                    }
                                    HomeActivity.this.findViewById(R.id.promo_cardview).setVisibility(View.VISIBLE);
                                    Glide.with(HomeActivity.this).load(logoUrl).into((ImageView) HomeActivity.this.findViewById(R.id.iv_icon));
                                    Glide.with(HomeActivity.this).load(bannerUrl).into((ImageView) HomeActivity.this.findViewById(R.id.iv_banner));
                                    ((TextView) HomeActivity.this.findViewById(R.id.tv_app_name)).setText(appName);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed; the card stays hidden unless it was
                        // already shown.
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }


            }


            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures are only printed, and the promo card stays hidden.
                System.out.println("fail");
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        progressDialog =  new ProgressDialog(HomeActivity.this);
        progressDialog.setMessage("Loading Ad..");
        progressDialog.setCanceledOnTouchOutside(true);

        // The ad load and the promo fetch are both asynchronous, so they run alongside the
        // permission prompt rather than after it.
        loadNativeAd();
        checkAndRequestPermissions();

        fetchAppsFromUrl(Utils.singleAdUrl);
        // Does nothing until fetchAppsFromUrl has set appLink. ActivityNotFoundException is caught
        // for links that no installed app can open.
        this.findViewById(R.id.promo_cardview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (appLink != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    public void onCreationClick(View v) {
        startActivity(new Intent(this, MyAIImageActivity.class));
    }

    /**
     * Request code 1 marks the cut flow and 2 marks the edit flow. Both open a single-image picker
     * with GalleryPickerTheme and report back through the PickListener methods below.
     */
    public void onCutClick(View v) {
        int requestCode = 1;
        new GalleryImagePicker.Builder(this, this, R.style.GalleryPickerTheme, requestCode).setPickMode(GalleryImagePicker.PickMode.SINGLE_IMAGE).build().startActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEditClick(View v) {
        int requestCode = 2;
        new GalleryImagePicker.Builder(this, this, R.style.GalleryPickerTheme, requestCode).setPickMode(GalleryImagePicker.PickMode.SINGLE_IMAGE).build().startActivity();
    }

    @Override
    public void onPickedSuccessfully(ArrayList<GalleryImageEntry> arrayList) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Tries the store app's market: scheme first. If no app handles it, it falls back to the web
     * details page, and that second launch is not wrapped in a try.
     */
    public void onRateClick(View v) {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }

    }

    /**
     * super is not called, so this activity is not finished; the exit screen is started on top of
     * it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(HomeActivity.this,ExitAdsDisplayActivity.class));
    }
}
