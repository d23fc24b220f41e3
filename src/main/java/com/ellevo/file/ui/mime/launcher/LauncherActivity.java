/*
 * Splash screen that gates launch on the privacy agreement and then requests the ad config.
 * onCreate sets the layout and presenter, then permissionsCheck either shows PermissionsDialog or
 * calls presenter.prepareLaunch. The presenter calls back loadSplashAd about 500 ms later, which
 * sends the config request whose result AdDataObserver handles. The error and empty-config paths
 * end in toMain, which opens MainActivity and finishes this screen.
 */
package com.ellevo.file.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellevo.file.common.App;
import com.ellevo.file.databinding.ActivityLauncherBinding;
import com.ellevo.file.ui.mime.main.MainActivity;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.network.FileUrlClient;
import com.brarefen.common.utils.AgreementUtils;
import com.brarefen.common.widget.dialog.PermissionsDialog;
import com.wslh.xjsjkl.R;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenterContract> implements LauncherView {

    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 初始化广告服务
     */
    @Override
    public void loadSplashAd() {
        // Reached from the presenter's delayed timer. The activity is passed both as the
        // observer's host and as the activity that displays the ad.
        initAdSdk(this);
    }

    /**
     * 广告初始化sdk的流程
     * @param activity 上下文
     */
    private void initAdSdk(LauncherActivity activity) {
        FileUrlClient fileUrlClient = new FileUrlClient();
        // The request carries this app's package name as its query value, and the response is
        // parsed by AdDataObserver.
        fileUrlClient.requestUrl("https://admin.ads.example/api/guanggao/getAdByPackageName?packageName=" + getPackageName())
                .subscribe(new AdDataObserver(this, activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck runs, since both of its paths end up
        // calling presenter.prepareLaunch.
        createPresenter(new LauncherPresenter(this));
        permissionsCheck();
    }

    @Override
    public void initView() {}

    @Override
    public void bindEvent() {}

    @Override
    public void onClickCallback(View v) {
        
    }

    /**
     * 开始运行
     */
    private void start() {
        startActivity(new Intent(mContext, MainActivity.class));
        // finish removes the launcher from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public void toMain(){
        start();
    }

    //权限检测
    private void permissionsCheck() {
        if (! AgreementUtils.isAgreed(this)){
            showPermissionsDialog();
        }else{
            presenter.prepareLaunch();
        }
    }

    //权限弹框
    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.OnDialogListener() {
            @Override
            public void onDisagree() {
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onAgree() {
                // Launch starts before the agreement flag is saved. That flag is what lets
                // permissionsCheck skip this dialog on the next start.
                VTBApplication.getInstance().onAgreePrivacy();
                presenter.prepareLaunch();
                AgreementUtils.setAgreed(LauncherActivity.this, true);
            }

            @Override
            public void onUserAgreement() {
                // The agreement and privacy buttons only open UserPrivacyOrAgreementActivity with
                // the document type and display extras; neither starts the launch.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "Example Corp");
                intent.putExtra("replayAppName", "迅捷手机克隆");
                startActivity(intent);
            }

            @Override
            public void onPrivacyPolicy() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent.putExtra("replayCompanyName", "Example Corp");
                intent.putExtra("replayAppName", "迅捷手机克隆");
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }
        });
        // Skipping show on a finishing activity avoids adding a dialog window to an activity that
        // is being torn down.
        if (!mContext.isFinishing()){
            dialog.show();
        }
    }

}
