/*
 * Shows the image files of the app's own Pictures subfolder in a grid, newest first, and opens a
 * tapped one in a viewer app. The list is read once in onCreate and backs both the adapter and the
 * click handler, so a grid position names the same file in each.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tormelin.auto.background.cut.weddingphotoeditor.R;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities.ThumbnailAdapter;
import com.tormelin.auto.background.cut.weddingphotoeditor.start.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MyAIImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ai_image);
        File folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utils.appTitle);
        File[] files = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder; that becomes an empty list, so
        // tv_empty shows instead of the grid.
        List<File> images = files == null ? new ArrayList<>() : Arrays.asList(files);
        // Newest first: a file modified at 2000 ms sorts before one modified at 1000 ms.
        images.sort(Comparator.comparingLong(File::lastModified).reversed());
        findViewById(R.id.tv_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.grid_images);
        grid.setAdapter(new ThumbnailAdapter(this, images));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The viewer gets a FileProvider content URI with a read grant, not a raw file path.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", images.get(position)), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        });
    }
}
