// Stand-in for EasyPhotos' SelectCallback (com.huantansheng.easyphotos.callback.SelectCallback),
// which is not served.
package com.huantansheng.easyphotos.I1I;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class ILil_2 {

    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
