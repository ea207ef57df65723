/*
 * Holds one media-store image row: its _ID and its DATA column path.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.gallery.model;

public class GalleryImageEntry {
    public final long id;
    public final String path;

    public GalleryImageEntry(long id, String path) {
        this.id = id;
        this.path = path;
    }
}
