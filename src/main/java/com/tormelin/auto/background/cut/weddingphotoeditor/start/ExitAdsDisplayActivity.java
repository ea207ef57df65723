/*
 * Exit screen with a banner ad and a list of other apps fetched as JSON, where Exit closes the
 * app's task. OkHttp runs the request and its callback off the UI thread. The parsed list is then
 * handed to showApps on the UI thread, and each row there shows an app's name and logo and opens
 * its link when tapped.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tormelin.auto.background.cut.weddingphotoeditor.R;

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

public class ExitAdsDisplayActivity extends AppCompatActivity {
    private OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ads_display);
        new Utils().loadBannerAd(this, findViewById(R.id.native_banner_container));
        httpClient.newCall(new Request.Builder().url(Utils.appsListUrl).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Expects an object whose Apps array holds entries with app_name, app_logo and
                    // app_link. A missing or non-array Apps throws JSONException, which is only
                    // printed, so no list is shown.
                    JSONArray appsArray = new JSONObject(response.body().string()).getJSONArray("Apps");
                    List<JSONObject> apps = new ArrayList<>();
                    for (int i = 0; i < appsArray.length(); i++) {
                        apps.add(appsArray.getJSONObject(i));
                    }
                    // View work must run on the UI thread, not on OkHttp's callback thread.
                    runOnUiThread(() -> showApps(apps));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the list without an adapter.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    private void showApps(List<JSONObject> apps) {
        ListView list = findViewById(R.id.lv_apps);
        list.setAdapter(new ArrayAdapter<JSONObject>(this, 0, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
                ((TextView) view.findViewById(R.id.tv_app_name)).setText(getItem(position).optString("app_name"));
                Glide.with(getContext()).load(getItem(position).optString("app_logo")).into((ImageView) view.findViewById(R.id.iv_icon));
                return view;
            }
        });
        // The handler indexes the same apps list the adapter shows, so positions match.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).optString("app_link")))));
    }

    public void onExitClick(View v) {
        // Finishes this activity and the ones below it in the task that share its affinity,
        // leaving the app.
        finishAffinity();
    }
}
