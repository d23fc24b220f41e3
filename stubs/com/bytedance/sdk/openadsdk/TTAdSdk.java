// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which is not served.
// No ad service is reached: init keeps the config, start succeeds when an app id is given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean initSuccess;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        // The real SDK answers asynchronously; the stand-in answers on the next main-loop turn.
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = config != null && config.appId != null && !config.appId.isEmpty();
            if (initSuccess) {
                callback.success();
            } else {
                callback.fail(4000, "app id missing");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
