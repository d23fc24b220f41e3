// Stand-in for EasyPhotos' Photo (not served): the picked item, of which the app reads the path.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** The full path of the picked file. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
