// Stand-in for the ZFile manager's (com.kathline.library, not served) MediaStore file query:
// finds the files of the given extensions in MediaStore.Files.
package com.kathline.library.async;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.kathline.library.content.ZFileBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZFileAsyncImpl extends ZFileAsync {

    public ZFileAsyncImpl(Context context, ZFileAsync.CallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected List<ZFileBean> doingWork(String[] filterArray) {
        List<ZFileBean> list = new ArrayList<>();
        if (filterArray == null || filterArray.length == 0) {
            return list;
        }
        StringBuilder selection = new StringBuilder();
        String[] args = new String[filterArray.length];
        for (int i = 0; i < filterArray.length; i++) {
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args[i] = "%." + filterArray[i];
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection.toString(), args,
                MediaStore.Files.FileColumns.DATE_MODIFIED)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                long size = cursor.getLong(1);
                long date = cursor.getLong(2);
                if (path == null || size <= 0) {
                    continue;
                }
                String name = path.substring(path.lastIndexOf('/') + 1);
                String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(date * 1000));
                list.add(new ZFileBean(name, path, dateText, getFileSize(size)));
            }
        }
        return list;
    }

    private static String getFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            return format.format(size) + " B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + " KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024) + " MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024 / 1024) + " GB";
        }
        return ">1TB";
    }
}
