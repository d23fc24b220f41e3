// Stand-in for the ZFile manager's (com.kathline.library, not served) async file query base
// (ZFileAsync): the work runs on its own thread and the result comes back on the caller's looper.
package com.kathline.library.Ilil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public abstract class IL1Iii_2 {

    /** Receives the found files on the looper that started the query; the list may be null. */
    public interface ILil_2 {
        void ILil(List<ZFileBean> list);
    }

    protected final Context context;
    private final ILil_2 callBack;

    public IL1Iii_2(Context context, ILil_2 callBack) {
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    /** Starts the query for files whose names end with one of the given extensions (no dot). */
    public void I丨iL(String[] filterArray) {
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        new Thread(() -> {
            List<ZFileBean> list = doingWork(filterArray);
            handler.post(() -> callBack.ILil(list));
        }).start();
    }

    protected abstract List<ZFileBean> doingWork(String[] filterArray);
}
