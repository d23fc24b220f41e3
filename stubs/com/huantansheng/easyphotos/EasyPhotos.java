// Stand-in for EasyPhotos, which is not served: the album picking is handed on to PictureSelector
// (see AlbumBuilder).
package com.huantansheng.easyphotos;

import android.content.Context;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /**
     * The stand-in's Photo carries only the path, so useWidth (read the width and height of each photo) has nothing to fill.
     */
    public static AlbumBuilder createAlbum(Context context, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(context, isShowCamera, imageEngine);
    }
}
