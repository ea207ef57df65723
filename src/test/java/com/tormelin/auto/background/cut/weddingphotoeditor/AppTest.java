/*
 * Robolectric tests that drive the app from its launcher activity through the home screen, the
 * picker, the creations grid and the exit screen. Before launching, each test points
 * Utils.singleAdUrl, and where needed Utils.appsListUrl, at a MockWebServer from StartApp.serve,
 * so every network answer is controlled. The ad classes are the stubbed ones, which is why their
 * fixed texts appear in the assertions. The class is also its own PickListener: openPicker swaps
 * it in for the home activity so that picker results land in heard.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor;

import static com.tormelin.auto.background.cut.weddingphotoeditor.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelin.auto.background.cut.weddingphotoeditor.edit.activity.MyAIImageActivity;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.activity.GalleryPickerActivity;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.model.GalleryImageEntry;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities.GalleryImagePicker;
import com.tormelin.auto.background.cut.weddingphotoeditor.start.ExitAdsDisplayActivity;
import com.tormelin.auto.background.cut.weddingphotoeditor.start.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements GalleryImagePicker.PickListener {
    /**
     * Template for one app entry. %s and %1$s both take the first argument, so the name also ends
     * app_link: format(APP, "one") gives the name one and a link ending in /one.
     */
    static final String APP = "{\"app_name\":\"%s\",\"app_logo\":\"http://apps.example/appsserv/logo.png\","
            + "\"app_link\":\"https://apps.example/%1$s\",\"app_banner\":\"http://apps.example/appsserv/banner.png\"}";
    static final String ONE_APP = "{\"Apps\":[" + String.format(APP, "one") + "]}";
    /**
     * Records what the picker reports, in order: picked entries, or the string cancel.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Serves json at path apps as the single-ad answer, then launches the home screen; the URL is
     * set first so the launched screen asks this server.
     */
    private Activity open(String json) throws Exception {
        Utils.singleAdUrl = serve(json).url("apps").toString();
        return launch();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next Intent that from started, which Robolectric records but does not run, and
     * builds and sets up the target activity from it.
     */
    private static Activity next(Activity from, Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndRateOpensTheStore() throws Exception {
        Activity home = open(ONE_APP);
        click(home, "My creations");
        assertEquals(MyAIImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, "Edit");
        // Edit uses request code 2; Cut, checked in openPicker, uses 1.
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);
        click(home, "Rate");
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeAdFillsItsLayout() throws Exception {
        Activity home = open(ONE_APP);
        // The ad stub posts onAdLoaded to the main looper, so the test idles the looper until the
        // container shows before reading its texts.
        waitFor(() -> home.findViewById(R.id.ad_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Test Ad|An ad from the test stand-in.|Test social context|Sponsored|Install",
                String.join("|", text(home, R.id.native_ad_title), text(home, R.id.native_ad_body),
                        text(home, R.id.native_ad_social_context), text(home, R.id.native_ad_sponsored_label),
                        text(home, R.id.native_ad_call_to_action)));
    }

    @Test
    public void asksForCameraAndStoragePermissions() throws Exception {
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(open(ONE_APP)).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void promoCardShowsTheAppAndOpensItsLink() throws Exception {
        Activity home = open(ONE_APP);
        // Icon and banner are PNGs from the mock server that Glide loads asynchronously, so the
        // test polls until both are set.
        waitFor(() -> ((ImageView) home.findViewById(R.id.iv_banner)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.iv_icon)).getDrawable() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.promo_cardview).getVisibility());
        assertEquals("one", text(home, R.id.tv_app_name));
        home.findViewById(R.id.promo_cardview).performClick();
        assertEquals("https://apps.example/one", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoCardStaysHiddenOnAFailedOrMalformedAnswer() throws Exception {
        // Three answers that must keep the card hidden. With null, serve looks for
        // stubs/appsserv/apps and answers 404 if that file is missing; the second answer gives
        // Apps as an object instead of an array; the third renames app_banner.
        for (String answer : new String[] {null, "{\"Apps\":{}}", ONE_APP.replace("app_banner", "banner")}) {
            Activity home = open(answer);
            // Nothing visible changes to wait for, so the test sleeps while the request completes
            // and then runs the queued main-thread work.
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, home.findViewById(R.id.promo_cardview).getVisibility());
        }
    }

    @Test
    public void promoAnswerAfterHomeIsClosedLoadsNothing() throws Exception {
        MockWebServer server = new MockWebServer();
        Utils.singleAdUrl = server.url("apps").toString();
        // With nothing enqueued, the default dispatcher holds the request, so its answer arrives
        // only after home is destroyed. The test has no assertion and passes if that late answer
        // throws nothing.
        getInstrumentation().callActivityOnDestroy(launch());
        server.enqueue(new MockResponse().setBody(ONE_APP));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void creationsShowAMessageWhenNoneThenOpenTheTappedImageThroughTheFileProvider() throws Exception {
        Activity home = open(ONE_APP);
        click(home, "My creations");
        // No folder exists yet, so the empty message shows.
        assertEquals(View.VISIBLE, next(home, MyAIImageActivity.class).findViewById(R.id.tv_empty).getVisibility());
        File folder = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utils.appTitle);
        folder.mkdirs();
        Files.write(new File(folder, "a.png").toPath(), new byte[] {1, 2});
        // a.png dates to 1000 ms and b.png to the write just below, so b.png sorts first and is
        // position 0.
        new File(folder, "a.png").setLastModified(1000);
        Files.write(new File(folder, "b.png").toPath(), new byte[] {3, 4, 5});
        click(home, "My creations");
        Activity creations = next(home, MyAIImageActivity.class);
        AdapterView<?> grid = creations.findViewById(R.id.grid_images);
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, creations.findViewById(R.id.tv_empty).getVisibility());
        grid.performItemClick(null, 0, 0);
        Intent view = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
        // Reading through the content URI checks that the FileProvider maps to b.png, whose bytes
        // are 3, 4, 5.
        assertArrayEquals(new byte[] {3, 4, 5}, creations.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    private Activity openPicker() throws Exception {
        Activity home = open(ONE_APP);
        click(home, "Cut");
        // Cut must start the picker for a result with request code 1, the picker theme, and the
        // home activity as listener.
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(R.style.GalleryPickerTheme, started.intent.getIntExtra(GalleryImagePicker.EXTRA_THEME, 0));
        assertSame(home, GalleryImagePicker.pickListener);
        // Swapped in before the picker exists, so the picker's tap and back reports reach heard.
        GalleryImagePicker.pickListener = this;
        return Robolectric.buildActivity(GalleryPickerActivity.class, started.intent).setup().get();
    }

    public void onPickedSuccessfully(ArrayList<GalleryImageEntry> arrayList) {
        heard.addAll(arrayList);
    }

    public void onCancel() {
        heard.add("cancel");
    }

    @Test
    public void pickerBackCancelsAndATapHandsTheImageToTheListener() throws Exception {
        openPicker().onBackPressed();
        assertEquals(List.of("cancel"), heard);
        heard.clear();
        ContentResolver resolver = Robolectric.setupActivity(Activity.class).getContentResolver();
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, "a.png");
        values.put(Media.MIME_TYPE, "image/png");
        // The first of two identical rows gets the lower _ID. The picker sorts by _ID descending,
        // so it shows this row at position 1, which the tap below selects.
        Uri older = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        Activity picker = openPicker();
        // The picker's grid has no ID; it is the only view set as the picker's content.
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(ContentUris.parseId(older), ((GalleryImageEntry) heard.get(0)).id);
        assertTrue(heard.size() == 1 && picker.isFinishing());
    }

    @Test
    public void exitScreenShowsTheBannerAdAndTheAppsOpensALinkAndExits() throws Exception {
        Utils.appsListUrl = serve("{\"Apps\":[" + String.format(APP, "one") + "," + String.format(APP, "two") + "]}").url("list").toString();
        Activity home = open(ONE_APP);
        // Back on home starts the exit screen, which next then picks up.
        home.onBackPressed();
        Activity exit = next(home, ExitAdsDisplayActivity.class);
        AdapterView<?> apps = exit.findViewById(R.id.lv_apps);
        // The adapter is set only after the answer is parsed and posted to the UI thread, so the
        // test polls for it.
        waitFor(() -> apps.getAdapter() != null);
        assertEquals("Test Ad|Sponsored", text(exit, R.id.native_ad_title) + "|" + text(exit, R.id.native_ad_sponsored_label));
        assertEquals(2, apps.getCount());
        assertEquals("two", ((TextView) apps.getAdapter().getView(1, null, apps).findViewById(R.id.tv_app_name)).getText());
        apps.performItemClick(null, 1, 1);
        assertEquals("https://apps.example/two", shadowOf(exit).getNextStartedActivity().getDataString());
        click(exit, "Exit");
        assertTrue(exit.isFinishing());
    }
}
