// Stand-in for the ZFile manager's (com.kathline.library, not served) async file query base:
// the work runs on its own thread and the result comes back on the caller's looper.
package com.kathline.library.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public abstract class ZFileAsync {

    /** Receives the found files on the looper that started the query; the list may be null. */
    public interface CallBack {
        void invoke(List<ZFileBean> list);
    }

    protected final Context context;
    private final CallBack callBack;

    public ZFileAsync(Context context, CallBack callBack) {
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    /** Starts the query for files whose names end with one of the given extensions (no dot). */
    public void start(String[] filterArray) {
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        new Thread(() -> {
            List<ZFileBean> list = doingWork(filterArray);
            handler.post(() -> callBack.invoke(list));
        }).start();
    }

    protected abstract List<ZFileBean> doingWork(String[] filterArray);
}
