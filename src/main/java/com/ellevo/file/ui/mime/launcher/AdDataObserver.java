/*
 * Handles the response of the ad-config request started by LauncherActivity.initAdSdk. onNext
 * parses the first element of the JSON "data" array into a FileItemInfo and saves it through
 * AdHelper. If the ad SDK is already initialised, it shows the splash ad straight away; otherwise
 * it starts SDK initialisation with an AdInitCallback. An empty array, an unreadable body, bad
 * JSON or a stream error all send the user on with LauncherActivity.toMain.
 */
package com.ellevo.file.ui.mime.launcher;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

import com.blankj.utilcode.util.LogUtils;
import com.ellevo.file.model.AdHelper;
import com.ellevo.file.model.FileItemInfo;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 请求网络
class AdDataObserver implements Observer<ResponseBody> {
    /**
     * initAdSdk passes the same LauncherActivity for both fields. This one supplies the
     * Application, the ad layout and toMain, while activity is handed to showSplashAd.
     */
    final LauncherActivity launcherActivity;
    final LauncherActivity activity;

    AdDataObserver(LauncherActivity launcherActivity, LauncherActivity activity) {
        this.launcherActivity = launcherActivity;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // string() reads the whole body at once, and an IOException here falls through to
            // toMain.
            String dataString = responseBody.string();
            LogUtils.d("===dataString" + dataString);
            JSONObject jsonObject = new JSONObject(dataString);
            JSONArray data = jsonObject.getJSONArray("data");
            // If the "data" key or any field of the first element is missing, org.json throws
            // JSONException, which is caught below and also leads to toMain.
            if (data .length() > 0) {
                JSONObject adObject = data.getJSONObject(0);
                int switchInt = adObject.getInt("switch");
                String appId = adObject.getString("appid");
                String kpgg = adObject.getString("kpgg");
                String xmbcp = adObject.getString("xmbcp");
                String jlsp = adObject.getString("jlsp");
                String mbbanner = adObject.getString("mbbanner");
                String zxrxxl = adObject.getString("zxrxxl");

                // The object serves as an ad-config holder: each JSON value goes into the setter
                // paired with it below, and the same object is passed to initSdk or showSplashAd.
                FileItemInfo adConfig = new FileItemInfo();
                adConfig.setViewMode(switchInt);
                adConfig.setName(appId);
                adConfig.setPath(kpgg);
                adConfig.setDate(xmbcp);
                adConfig.setSize(jlsp);
                adConfig.setMimeType(mbbanner);
                adConfig.setUrl(zxrxxl);

                AdHelper.getInstance().saveAdConfig(launcherActivity.getApplication(), adConfig);
                AdHelper.InitState initState = AdHelper.getInstance().getInitState();
                // Only an uninitialised or failed SDK is (re)initialised. When that initialisation
                // succeeds, AdInitCallback shows the splash ad, so both branches can reach
                // showSplashAd.
                if (initState == AdHelper.InitState.INIT_ERROR || initState == AdHelper.InitState.UNINIT) {
                    AdHelper.getInstance().initSdk(launcherActivity.getApplication(), false, adConfig, "迅捷手机克隆", new AdInitCallback(AdDataObserver.this, adConfig));
                } else {
                    // 显示开屏广告
                    AdHelper.getInstance().showSplashAd(activity, launcherActivity.binding.layoutAd, adConfig);
                }
            } else {
                LogUtils.d("后台未配置数据");
                launcherActivity.toMain();
            }
        } catch (IOException e) {
            e.printStackTrace();
            launcherActivity.toMain();
        } catch (JSONException e) {
            e.printStackTrace();
            launcherActivity.toMain();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        launcherActivity.toMain();
    }

    @Override
    public void onComplete() {
    }
}
