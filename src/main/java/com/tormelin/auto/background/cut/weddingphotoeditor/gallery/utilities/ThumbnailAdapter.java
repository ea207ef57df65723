/*
 * Turns a list of image sources into square, center-cropped GridView thumbnails loaded by Glide.
 * The same adapter serves File lists and content Uri lists, because each item is passed to Glide
 * as a plain Object.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.gallery.utilities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ThumbnailAdapter extends ArrayAdapter<Object> {
    public ThumbnailAdapter(Context context, List<?> images) {
        super(context, 0, (List<Object>) images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            // 100 dp converted to pixels: on a screen with density 2.0 each cell is 200 by 200.
            int size = (int) (100 * getContext().getResources().getDisplayMetrics().density);
            view = new ImageView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(getContext()).load(getItem(position)).into(view);
        return view;
    }
}
