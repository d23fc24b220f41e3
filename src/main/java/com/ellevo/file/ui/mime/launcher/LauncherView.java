/*
 * View contract the launcher presenter calls once its startup delay ends.
 */
package com.ellevo.file.ui.mime.launcher;

import com.brarefen.common.base.BaseView;

public interface LauncherView extends BaseView {

    /**
     * 加载开屏广告
     */
    void loadSplashAd();

}
