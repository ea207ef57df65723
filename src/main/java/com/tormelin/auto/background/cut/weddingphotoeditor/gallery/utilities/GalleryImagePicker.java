/*
 * Starts GalleryPickerActivity for a result, with the Builder gathering the calling activity,
 * listener, theme and request code. The listener does not travel in the Intent. It goes into the
 * static pickListener field, which the picker reads when the user taps an image or goes back, so
 * startActivity must run before the picker opens.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities;

import android.app.Activity;
import android.content.Intent;

import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.activity.GalleryPickerActivity;
import com.tormelin.auto.background.cut.weddingphotoeditor.gallery.model.GalleryImageEntry;

import java.util.ArrayList;

public class GalleryImagePicker {
    public static final String EXTRA_THEME = "theme";

    /**
     * Global state: a second startActivity replaces the first caller's listener, and the value
     * stays set after the picker closes.
     */
    public static PickListener pickListener;

    public enum PickMode {
        SINGLE_IMAGE
    }

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<GalleryImageEntry> arrayList);

        void onCancel();
    }

    private final Builder builder;

    private GalleryImagePicker(Builder builder) {
        this.builder = builder;
    }

    public void startActivity() {
        pickListener = builder.listener;
        Intent intent = new Intent(builder.activity, GalleryPickerActivity.class);
        // Read back by GalleryPickerActivity before its super.onCreate, with 0 as the default.
        intent.putExtra(EXTRA_THEME, builder.themeResId);
        builder.activity.startActivityForResult(intent, builder.requestCode);
    }

    public static class Builder {
        private final Activity activity;
        private final PickListener listener;
        private final int themeResId;
        private final int requestCode;

        public Builder(Activity activity, PickListener listener, int themeResId, int requestCode) {
            this.activity = activity;
            this.listener = listener;
            this.themeResId = themeResId;
            this.requestCode = requestCode;
        }

        public Builder setPickMode(PickMode pickMode) {
            return this;
        }

        public GalleryImagePicker build() {
            return new GalleryImagePicker(this);
        }
    }
}
