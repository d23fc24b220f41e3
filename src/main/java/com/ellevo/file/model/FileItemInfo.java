/*
 * Mutable holder for one file entry's display data: name, path, date, size, MIME type and URL as
 * strings that default to empty, plus a view mode and a fixed 300 by 75 size.
 */
package com.ellevo.file.model;

public class FileItemInfo {
    /**
     * Width and height have no setters, so every instance reports 300 and 75.
     */
    private float width = 300f;
    private float height = 75f;
    /**
     * Read by isListMode, where only the value 1 counts as list mode; the default 0 and any other
     * value do not.
     */
    private int viewMode = 0;
    private String name = "";
    private String path = "";
    private String date = "";
    private String size = "";
    private String mimeType = "";
    private String url = "";

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getWidth() {
        return width;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSize() {
        return size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public boolean isListMode() {
        return viewMode == 1;
    }
}
