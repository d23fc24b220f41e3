/*
 * Receives the ad SDK's initialisation result for AdDataObserver and records it in AdHelper's
 * initState. It then either shows the splash ad or goes to the main screen.
 */
package com.ellevo.file.ui.mime.launcher;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ellevo.file.model.AdHelper;
import com.ellevo.file.model.FileItemInfo;

// 初始化广告 SDK
class AdInitCallback implements TTAdSdk.Callback {
    final AdDataObserver adDataObserver;
    final FileItemInfo adConfig;

    AdInitCallback(AdDataObserver adDataObserver, FileItemInfo adConfig) {
        this.adDataObserver = adDataObserver;
        this.adConfig = adConfig;
    }

    @Override
    public void fail(int code, String msg) {
        // INIT_ERROR makes the next AdDataObserver response call initSdk again instead of showing
        // the ad directly.
        AdHelper.getInstance().initState = AdHelper.InitState.INIT_ERROR;
        LogUtils.d("fail");
        adDataObserver.launcherActivity.toMain();
    }

    @Override
    public void success() {
        AdHelper.getInstance().initState = AdHelper.InitState.INIT_ED;
        // 显示开屏广告
        AdHelper.getInstance().showSplashAd(adDataObserver.activity, adDataObserver.launcherActivity.binding.layoutAd, adConfig);
        LogUtils.d("success");
    }
}
