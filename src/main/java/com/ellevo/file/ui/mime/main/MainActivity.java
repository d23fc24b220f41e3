/*
 * Main screen with four fragment tabs in a ViewPager2, switched by bottom radio buttons, plus
 * full-screen and banner ads. initView fills two parallel lists, fragments and buttons, whose
 * shared index is the page number. The page callback checks the button at that index, and the
 * checked listener maps a button id back to the index. Ads are shown from the stored AdHelper
 * config under TAG and destroyed under the same TAG in onDestroy.
 */
package com.ellevo.file.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevo.file.databinding.ActivityMainBinding;
import com.ellevo.file.model.AdHelper;
import com.ellevo.file.model.FileItemInfo;
import com.ellevo.file.ui.mime.main.fra.MyMainFragment;
import com.ellevo.file.ui.mime.main.fra.OneMainFragment;
import com.ellevo.file.ui.mime.main.fra.ThreeMainFragment;
import com.ellevo.file.ui.mime.main.fra.TwoMainFragment;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseView;
import com.brarefen.common.baseUi.baseAdapter.MainPager2Adapter;
import com.wslh.xjsjkl.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BaseView {

    /**
     * Key that ties the ads shown here to their destruction in onDestroy.
     */
    private String TAG = MainActivity.class.getSimpleName();
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    // 定义底部的选项按钮集合
    List<RadioButton> radiobuttons = new ArrayList<>();
    // 定义界面集合
    List<Fragment> mFragmentList = new ArrayList<>();

    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // Fragments are added in this order, so OneMainFragment is page 0 and MyMainFragment is
        // page 3. The radio button list and the id checks in onCheckedChangeListener use the same
        // order.
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        // 将界面加入到集合
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);
        // 将按钮加入到集合
        radiobuttons.add(((ActivityMainBinding) binding).rbOne);
        radiobuttons.add(((ActivityMainBinding) binding).rbTwo);
        radiobuttons.add(((ActivityMainBinding) binding).rbThree);
        radiobuttons.add(((ActivityMainBinding) binding).rbMy);
        // With four pages the offscreen limit is 3, so every fragment stays created while another
        // is shown. Swiping is turned off, so only the buttons change pages.
        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);

        ((ActivityMainBinding) binding).mainPage.setOffscreenPageLimit(mFragmentList.size() - 1);
        ((ActivityMainBinding) binding).mainPage.setAdapter(adapter);
        ((ActivityMainBinding) binding).mainPage.setUserInputEnabled(false);

        // 设置 ViewPager2 页面变更回调监听器
        ((ActivityMainBinding) binding).mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The listener is detached while checking, so setChecked does not call
                // setCurrentItem again for the page that was just selected.
                RadioButton radioButton = radiobuttons.get(position);
                // 先禁用回调监听器
                radioButton.setOnCheckedChangeListener(null);
                // 将对应的按钮设置为选中状态
                radioButton.setChecked(true);
                // 重新启用回调监听器
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        ((ActivityMainBinding) binding).rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        ((ActivityMainBinding) binding).rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // 读取广告配置
        FileItemInfo adConfig = AdHelper.getInstance().loadAdConfig(mContext);
        // 全屏广告
        AdHelper.getInstance().showFullScreenVideoAd(this, adConfig, TAG);
        // 横幅广告
        AdHelper.getInstance().showBannerAd(this, ((ActivityMainBinding) binding).expressContainerTwo, adConfig, TAG);

    }
    /**
     * Field initialisers run during construction, before initView, so this listener already exists
     * when initView attaches it to the buttons.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events, such as a button losing selection, are ignored, so only the newly
            // checked button moves the pager.
            if (isChecked) {
                int itemId = buttonView.getId();
                // Ids map to the fragment list positions: rb_one is 0, rb_two 1, rb_three 2 and
                // rb_my 3.
                if (itemId == R.id.rb_one) {
                    ((ActivityMainBinding) binding).mainPage.setCurrentItem(0);
                } else if (itemId == R.id.rb_two) {
                    ((ActivityMainBinding) binding).mainPage.setCurrentItem(1);
                } else if (itemId == R.id.rb_three) {
                    ((ActivityMainBinding) binding).mainPage.setCurrentItem(2);
                } else if (itemId == R.id.rb_my) {
                    ((ActivityMainBinding) binding).mainPage.setCurrentItem(3);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same TAG as initView so the ads shown by this screen are released.
        AdHelper.getInstance().destroyFullScreenAds(TAG);
        AdHelper.getInstance().destroyBannerAds(TAG);
    }

    @Override
    public void networkstateChange(boolean isConnect) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
        
    }
}
