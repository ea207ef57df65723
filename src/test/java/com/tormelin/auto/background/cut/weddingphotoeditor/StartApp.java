/*
 * Holds the helpers that AppTest imports statically: a mock server for ad and app-list answers, a
 * launch of the manifest's launcher activity, main-looper polling and clicking by text. It also
 * has one test that runs the app against the files under stubs/appsserv and saves a screenshot of
 * the home screen. serve rewrites the image URLs in served JSON to the same mock server, so JSON
 * and PNG requests alike stay local.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.tormelin.auto.background.cut.weddingphotoeditor.start.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The app's start (surefire's default names leave it out) and the tests' helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Answers json, or where it is null the file of stubs/appsserv that the path names, with its URLs pointed here. */
    public static MockWebServer serve(String json) {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The request path, such as /singlead.json, is resolved under stubs/appsserv
                    // relative to the working directory.
                    Path file = Paths.get("stubs/appsserv", request.getPath());
                    // PNGs are sent as raw bytes; any other path is read as text.
                    if (request.getPath().endsWith(".png")) {
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file)));
                    }
                    String body = json != null ? json : Files.readString(file);
                    // Points the answer's image URLs at this server, so the PNG branch above
                    // serves them.
                    return new MockResponse().setBody(body.replace("http://apps.example/appsserv/", server.url("/").toString()));
                } catch (IOException e) {
                    // A missing file becomes a 404, which the app receives as a failed answer.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        return server;
    }

    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts whichever activity the manifest names as launcher, so tests enter the app as a
        // user would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds, running queued main-looper tasks each
        // round. On timeout it returns without failing, leaving the caller's assertions to catch
        // it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    public static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text; the first match is
        // clicked, and an empty result throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void start() throws Exception {
        MockWebServer server = serve(null);
        Utils.singleAdUrl = server.url("singlead.json").toString();
        Utils.appsListUrl = server.url("appslist.json").toString();
        Activity home = launch();
        waitFor(() -> home.findViewById(R.id.ad_container).getVisibility() == View.VISIBLE
                && ((ImageView) home.findViewById(R.id.iv_icon)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.iv_banner)).getDrawable() != null);
        View screen = home.getWindow().getDecorView();
        // The class's NATIVE graphics mode lets this drawing produce real pixels for the saved
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
