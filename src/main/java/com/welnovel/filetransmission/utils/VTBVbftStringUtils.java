package com.welnovel.filetransmission.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class VTBVbftStringUtils {
    /**
     * Has the media scanner add the file at path (image, video, audio or any other) to the
     * device's media store, so that the gallery and file apps show it.
     */
    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
