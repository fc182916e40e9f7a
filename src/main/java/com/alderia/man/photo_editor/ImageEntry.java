/*
 * Holds an image resource id and its label; both fields are public and mutable.
 */
package com.alderia.man.photo_editor;

public class ImageEntry {
    public String label;
    public int resourceId;

    ImageEntry(int resourceId, String label) {
        this.resourceId = resourceId;
        this.label = label;
    }
}
