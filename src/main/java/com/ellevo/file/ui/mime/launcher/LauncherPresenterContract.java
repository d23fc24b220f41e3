/*
 * Presenter contract for the launcher; prepareLaunch starts the launch sequence.
 */
package com.ellevo.file.ui.mime.launcher;

import com.brarefen.common.base.IBasePresenter;

public interface LauncherPresenterContract extends IBasePresenter {
    /**
     * 开始启动流程
     */
    void prepareLaunch();
}
