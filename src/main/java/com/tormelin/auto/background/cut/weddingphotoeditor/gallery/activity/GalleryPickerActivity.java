/*
 * Lists every image in the shared media store as a three-column thumbnail grid and hands a tapped
 * one to the static listener that GalleryImagePicker set before launch. One cursor pass fills
 * entries and the thumbnail URIs together, so position i means the same image in both lists. Back
 * press reports a cancel to that same listener.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.gallery.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.model.GalleryImageEntry;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities.GalleryImagePicker;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities.ThumbnailAdapter;

import java.util.ArrayList;

public class GalleryPickerActivity extends AppCompatActivity {
    private final ArrayList<GalleryImageEntry> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the views are built with the theme from the launching
        // Intent.
        setTheme(getIntent().getIntExtra(GalleryImagePicker.EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        ArrayList<Uri> thumbnails = new ArrayList<>();
        String[] columns = {Media._ID, Media.DATA};
        // Sorting by _ID descending puts the most recently inserted row first; a null cursor is
        // treated as no rows.
        try (Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, columns, null, null, Media._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                entries.add(new GalleryImageEntry(cursor.getLong(0), cursor.getString(1)));
                thumbnails.add(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ThumbnailAdapter(this, thumbnails));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<GalleryImageEntry> picked = new ArrayList<>();
            picked.add(entries.get(position));
            setResult(RESULT_OK);
            finish();
            // Only ever one image, passed as a one-element list.
            GalleryImagePicker.pickListener.onPickedSuccessfully(picked);
        });
        setContentView(grid);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GalleryImagePicker.pickListener.onCancel();
    }
}
