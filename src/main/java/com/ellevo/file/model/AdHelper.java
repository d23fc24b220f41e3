/*
 * Loads and shows splash, full-screen video and banner ads through the Pangle (TTAdSdk) SDK, and
 * saves and reads the ad ids in a private SharedPreferences file. initSdk must run first: each
 * show method returns early unless TTAdSdk reports a successful start, the config's isListMode()
 * is true, its slot id is not "0" and personalised ads are enabled. Full-screen and banner ads are
 * stored in maps under keys made from a caller tag and a running counter. destroyFullScreenAds or
 * destroyBannerAds then drops every ad loaded under that tag.
 */
package com.ellevo.file.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ellevo.file.ui.mime.launcher.LauncherActivity;
import com.brarefen.common.utils.PersonalizedSettingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//广告加载与展示工具
public class AdHelper {

    private int splashTimeout = 3000;   //开屏广告加载超时时间，单位毫秒

    //插屏广告key
    private int fullScreenKeyIndex = 0;
    /**
     * Maps each caller tag to every key handed out for it. A key is added before the load starts,
     * so a key can be listed here while fullScreenAds has no entry for it.
     */
    private HashMap<String, List<String>> fullScreenKeyGroups = new HashMap<>();
    /**
     * Holds each full-screen ad under its key, but only once it has been cached and shown.
     */
    private final Map<String, TTFullScreenVideoAd> fullScreenAds = new HashMap<>();

    /**
     * Shared by all banner tags and never reset, so each banner key is unique for the life of the
     * instance.
     */
    private int bannerKeyIndex = 0;
    private HashMap<String, List<String>> bannerKeyGroups = new HashMap<>();
    private final Map<String, TTNativeExpressAd> bannerAds = new HashMap<>();
    public enum InitState {
        UNINIT, INIT_ING, INIT_ED, INIT_ERROR
    }
    /**
     * Only initSdk writes this field, setting it to INIT_ING when it starts the SDK;
     * isSdkInitialized asks the SDK directly instead.
     */
    public InitState initState = InitState.UNINIT;

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the second null check inside the lock stops two racing callers from each creating one.
     */
    private static volatile AdHelper instance;
    public static AdHelper getInstance() {
        if (instance == null) {
            synchronized (AdHelper.class) {
                if (instance == null) {
                    instance = new AdHelper();
                }
            }
        }
        return instance;
    }

    public InitState getInitState() {
        return initState;
    }

    /**
     * Builds the key from the tag and the shared counter and records it under the tag. For
     * example, tag "home" then tag "detail" give "home_0" and then "detail_1".
     */
    private String nextBannerKey(String tag) {
        List<String> keys = bannerKeyGroups.get(tag);
        if (keys == null) {
            keys = new ArrayList<>();
            bannerKeyGroups.put(tag, keys);
        }
        String key = tag + "_" + bannerKeyIndex;
        keys.add(key);
        bannerKeyIndex += 1;
        return key;
    }

    /**
     * Destroys every banner loaded under the tag and then forgets the tag. Keys whose ad was never
     * stored, or was already removed by a dislike, are skipped by destroyBannerAd's containsKey
     * check.
     */
    public void destroyBannerAds(String tag) {
        List<String> keys = bannerKeyGroups.get(tag);
        if (keys != null) {
            for (String bannerKey : keys) {
                Log.d("AdShowUtils", "destory Ad_key:" + bannerKey);
                destroyBannerAd(bannerKey);
            }
            bannerKeyGroups.remove(tag);
        }
    }

    /**
     * Only removes entries from bannerAds, never from the tag lists, so the loop in
     * destroyBannerAds can call it while iterating.
     */
    private void destroyBannerAd(String bannerKey) {
        try {
            if (TextUtils.isEmpty(bannerKey)) {
                return;
            }
            if (bannerAds.containsKey(bannerKey)) {
                TTNativeExpressAd bannerAd = bannerAds.get(bannerKey);
                if (bannerAd != null) {
                    bannerAd.destroy();
                }

                bannerAds.remove(bannerKey);
                LogUtils.d("AdShowUtils", "--------------------移除TAG为" + bannerKey + "的banner广告了--------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires the listeners before showBannerAd calls render(), so the rendered view reaches the
     * container through onRenderSuccess.
     */
    private void bindBannerAd(Activity activity, String key, FrameLayout container, TTNativeExpressAd templateAd) {
        templateAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                LogUtils.d("render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces whatever the container held with the newly rendered banner view.
                container.removeAllViews();
                container.addView(view);
            }
        });

        // The isExpress argument is passed as false and is not read by bindDislikeCallback.
        bindDislikeCallback(activity, container, key, templateAd, false);

        // 只有下载类型的广告才设置下载监听
        if (templateAd.getInteractionType() != 4) {
            return;
        }
        templateAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * When the user picks a dislike reason, the banner is taken off screen and destroyed by its
     * key. The key stays in the tag list, and later tag cleanup skips it.
     */
    private void bindDislikeCallback(Activity activity, FrameLayout container,String key, TTNativeExpressAd ad, boolean isExpress) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                AdHelper.this.destroyBannerAd(key);
                if (enforce) {
                    com.blankj.utilcode.util.LogUtils.d("模版Banner 穿山甲sdk强制将view关闭了");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same scheme as nextBannerKey, but with its own counter and groups.
     */
    private String nextFullScreenKey(String tag) {
        List<String> keys = fullScreenKeyGroups.get(tag);
        if (keys == null) {
            keys = new ArrayList<>();
            fullScreenKeyGroups.put(tag, keys);
        }
        String key = tag + "_" + fullScreenKeyIndex;
        keys.add(key);
        fullScreenKeyIndex += 1;
        return key;
    }

    /**
     * Each key is removed from fullScreenAds, and then the tag entry itself is removed.
     */
    public void destroyFullScreenAds(String tag) {
        List<String> keys = fullScreenKeyGroups.get(tag);
        if (keys != null) {
            for (String fullScreenKey : keys) {
                Log.d("AdShowUtils", "destory Ad_key:" + fullScreenKey);
                destroyFullScreenAd(fullScreenKey);
            }
            fullScreenKeyGroups.remove(tag);
        }
    }

    /**
     * Removes the map entry for the key without calling any method on the stored ad.
     */
    private void destroyFullScreenAd(String fullScreenKey) {
        try {
            if (TextUtils.isEmpty(fullScreenKey)) {
                return;
            }
            if (fullScreenAds.containsKey(fullScreenKey)) {
                TTFullScreenVideoAd fullScreenVideoAd = fullScreenAds.get(fullScreenKey);

                fullScreenAds.remove(fullScreenKey);
                Log.d("AdShowUtils", "--------------------移除TAG为" + fullScreenKey + "的插屏广告了--------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If adConfig or its app id is missing, the callback gets fail(-1, ...) and initState keeps
     * its earlier value.
     */
    public void initSdk(Application appContext, Boolean isDebug, FileItemInfo adConfig, String appName, TTAdSdk.Callback initCallBack) {
        // With no app id the SDK is not started; the callback hears of it as a failed start.
        if (adConfig == null || adConfig.getName() == null || adConfig.getName().isEmpty()) {
            LogUtils.d("adConfig Cannot be empty，please init adConfig");
            initCallBack.fail(-1, "adConfig Cannot be empty");
            return;
        }

        // Marked in progress before init. The SDK then reports success or failure only through
        // initCallBack.
        initState = InitState.INIT_ING;
        TTAdSdk.init(appContext,
                new TTAdConfig.Builder()
                        .appId(adConfig.getName())
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        //debug开关，true可以输出debug日志，方便开发者调试；false不输出日志，建议线上版本改成false
                        .debug(isDebug)
                        //允许直接下载的网络状态集合
                        .directDownloadNetworkType(4)
                        .build());
        TTAdSdk.start(initCallBack);
    }

    /**
     * 读取保存的广告配置
     */
    public FileItemInfo loadAdConfig(Context context) {
        FileItemInfo adItemInfo = new FileItemInfo();
        SharedPreferences preferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);

        // Field reuse: viewMode holds the switch, name the app id, path the splash id, date the
        // full-screen id, size the reward video id, mimeType the banner id and url the feed id.
        // Missing keys read as 0 or "".
        adItemInfo.setViewMode(preferences.getInt("ADSWITCH",0));
        adItemInfo.setName(preferences.getString("ADAPPID",""));
        adItemInfo.setPath(preferences.getString("SPLASHID",""));
        adItemInfo.setDate(preferences.getString("CHAPINFULL",""));
        adItemInfo.setSize(preferences.getString("REWARDVIDEOID",""));
        adItemInfo.setMimeType(preferences.getString("BANNERID",""));
        adItemInfo.setUrl(preferences.getString("FEEDADID",""));
        return adItemInfo;
    }

    // 保存广告配置
    public void saveAdConfig(Context context,FileItemInfo adItemInfo){
        // Uses the same file name and keys as loadAdConfig, so the two must be changed together.
        SharedPreferences preferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ADSWITCH",adItemInfo.getViewMode());
        editor.putString("ADAPPID",adItemInfo.getName());
        editor.putString("SPLASHID",adItemInfo.getPath());
        editor.putString("CHAPINFULL",adItemInfo.getDate());
        editor.putString("REWARDVIDEOID",adItemInfo.getSize());
        editor.putString("BANNERID",adItemInfo.getMimeType());
        editor.putString("FEEDADID",adItemInfo.getUrl());

        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();

    }

    /**
     * Reflects the SDK's own start result, not initState.
     */
    public boolean isSdkInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    /**
     * 开屏，启动广告
     */
    public void showSplashAd(LauncherActivity context, ViewGroup container, FileItemInfo splashAdInfo) {
        // Every early exit here, and every load failure, render failure and close below, calls
        // toMain, so the launcher moves on whether or not an ad appears.
        if (!isSdkInitialized()) {
            LogUtils.d("AdSdk初始化异常");
            context.toMain();
            return;
        }

        // The same four checks gate every ad type: SDK ready, the ad switch is on, the slot id is
        // not "0", and personalised ads are on.
        if (!splashAdInfo.isListMode()){
            LogUtils.d("后台广告配置未开启");
            context.toMain();
            return;
        }

        if (splashAdInfo.getPath().equals("0")){
            LogUtils.d("后台广告未配置开屏广告");
            context.toMain();
            return;
        }

        if (!PersonalizedSettingUtils.isEnabled(context)){
            LogUtils.d("个性化广告推荐关");
            context.toMain();
            return;
        }

        // The image size is given in pixels and the express view size in dp, both from the full
        // app screen. splashTimeout is passed as the load timeout.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(
                new AdSlot.Builder()
                        .setCodeId(splashAdInfo.getPath())
                        .setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())
                        .setExpressViewAcceptedSize(ConvertUtils.px2dp(ScreenUtils.getAppScreenWidth()), ConvertUtils.px2dp(ScreenUtils.getAppScreenHeight()))
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build(),
                new TTAdNative.CSJSplashAdListener() {

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        context.toMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                context.toMain();
                            }
                        });
                        // The container is cleared just before the rendered splash view is
                        // attached to it.
                        container.removeAllViews();
                        csjSplashAd.showSplashView(container);
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                        context.toMain();
                    }
                }, splashTimeout);
    }

    /**
     * 加载并展示新模版渲染插屏
     * @param activity
     * @param fullScreenAdInfo
     * @param tag
     */

    public void showFullScreenVideoAd(final Activity activity,FileItemInfo fullScreenAdInfo, final String tag) {
        // Unlike the splash path, the early exits here only log and return, with no callback to
        // the caller.
        if (!isSdkInitialized()) {
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        if (!fullScreenAdInfo.isListMode()){
            LogUtils.d("后台广告配置未开启");
            return;
        }
        if (fullScreenAdInfo.getDate().equals("0")){
            LogUtils.d("后台广告未配置新模版渲染插屏");
            return;
        }
        if (!PersonalizedSettingUtils.isEnabled(activity)){
            LogUtils.d("个性化广告推荐关");
            return;
        }

        // The key is reserved before loading, so a failed load leaves it in the tag list with no
        // stored ad.
        final String key = nextFullScreenKey(tag);
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(fullScreenAdInfo.getDate())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                com.blankj.utilcode.util.LogUtils.d(code + "    " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            // Of the two cache callbacks, only this one, which receives the ad, shows it. The
            // no-argument overload and onFullScreenVideoAdLoad do nothing.
            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                LogUtils.d("" + "onFullScreenVideoCached");
                if (ad != null) {
                    //设置全屏视频广告交互回调
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // The ad is shown as soon as it is cached, with the GAME_GIFT_BONUS scene and
                    // no custom scene string.
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

                    // Stored after showing, so destroyFullScreenAds can find it by tag.
                    fullScreenAds.put(key, ad);
                }
            }

        });
    }


    /**
     *  用于解决经常需要显示banner的界面
     *  config 用于接受广告的配置文件
     * @param activity
     * @param container
     * @param config
     * @param tag
     */
    public void showBannerAd(final Activity activity, final FrameLayout container, final FileItemInfo config, final String tag) {
        if (!isSdkInitialized()) {
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        if (!config.isListMode()){
            LogUtils.d("后台广告配置未开启");
            return;
        }
        if (config.getMimeType().equals("0")){
            LogUtils.d("后台广告未配置banner广告");
            return;
        }
        if (!PersonalizedSettingUtils.isEnabled(activity)){
            LogUtils.d("个性化广告推荐关");
            return;
        }

        // Clears the container before loading, so an old banner disappears even if the new load
        // fails. onError clears it again.
        container.removeAllViews();
        final String key = nextBannerKey(tag);
        // Only one ad is requested, and its size comes from the config's width and height in dp.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(config.getMimeType())
                .setAdCount(1)
                //size:个性化模板广告的大小，单位dp
                .setExpressViewAcceptedSize(config.getWidth(), config.getHeight())
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d("load error : " + code + ", " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)  {
                com.blankj.utilcode.util.LogUtils.d("onNativeExpressAdLoad");
                if (ads == null || ads.size() == 0) {
                    return;
                }
                try {
                    // If the activity is finishing, the ad is neither rendered nor stored.
                    if (activity.isFinishing()) {
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    // 30*1000 gives a carousel interval of 30000 ms.
                    ad.setSlideIntervalTime(30*1000);
                    bindBannerAd(activity, key, container, ad);
                    ad.render();
                    // Stored right after render() starts, before onRenderSuccess fires, so tag
                    // cleanup can destroy it even if rendering has not finished.
                    bannerAds.put(key, ad);
                } catch (Exception e) {
                    LogUtils.d("bannerAD展示异常");
                }
            }
        });
    }

}
