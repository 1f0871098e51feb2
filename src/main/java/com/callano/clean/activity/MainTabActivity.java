/*
 * Hosts three fragments in a NoScrollViewPager whose page is chosen through a RadioGroup of tab
 * buttons. initView builds the fragment list in a fixed order (home, tools, mine), attaches the
 * radio listener, then selects the tab requested by the launching intent. After that, each radio
 * change maps the checked id to a page index and switches the pager without animation. The
 * position field holds the current index and is shared by the intent, the listener and showTab.
 * initData makes conditional upload calls through AdCommonBizUtils based on MyApplication flags,
 * and the back key sends the task to the background instead of closing the activity.
 */
package com.callano.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateMActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.widget.NoScrollViewPager;
import cn.frank.androidlib.widget.viwpager.MainViewPagerAdapter;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.fragment.HomeFragment;
import com.callano.clean.fragment.MineFragment;
import com.callano.clean.fragment.ToolsFragment;
import com.callano.clean.utils.AdCommonBizUtils;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends AbsTemplateMActivity {
    @BindView(R.id.act_main_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_main_tab_rg)
    RadioGroup mRadioGroup;
    private List<Fragment> mFragmentList;
    private MainViewPagerAdapter mMainViewPagerAdapter;
    /**
     * Index into mFragmentList; the listener only ever stores 0, 1 or 2.
     */
    private int position = 0;

    @BindView(R.id.act_main_tab_rb_cooler)
    RadioButton tabCooler;
    @BindView(R.id.selector_main_tab_tools)
    RadioButton tabTools;
    @BindView(R.id.act_main_tab_rb_mine)
    RadioButton tabMine;

    private CommonTitleBarHelp mCommonTitleBarHelp;


    /**
     * 启动方法
     */
    public static void startAct(final Context mContext, int position) {
        Intent intent = new Intent(mContext, MainTabActivity.class);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }


    @Override
    protected void initData() {
        // Both uploads require isCanGame, and the register upload also needs isTimeAdRegister.
        // Their subscriptions go into the inherited mSubscriptions.
        if (MyApplication.getInstance().isCanGame()) {
            AdCommonBizUtils.uploadVivoActive(mSubscriptions);
            if (MyApplication.getInstance().isTimeAdRegister()) {
                AdCommonBizUtils.uploadVivoRegister(mSubscriptions);
            }
        }

    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0; values outside 0 to 2 are resolved by showTab.
        position = getIntent().getIntExtra("position", 0);
        FStatusBarUtil.setTransparentForImageView(this, null);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new ToolsFragment());
        mFragmentList.add(new MineFragment());
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        // A limit of 3 is more than the two neighbours any page can have among three fragments, so
        // none of them is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Attached before showTab, so a setChecked there that changes the checked button also
        // passes through this mapping and updates the position field.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.act_main_tab_rb_cooler:
                        position = 0;
                        break;
                    case R.id.selector_main_tab_tools:
                        position = 1;
                        break;

                    case R.id.act_main_tab_rb_mine:

                        position = 2;

                        break;
                    default:
                        position = 0;
                        break;
                }
                // false skips the scroll animation, so the page changes immediately.
                mViewPager.setCurrentItem(position, false);
            }
        });
        showTab(position);
    }

    /**
     * The parameter shadows the field, so resetting it to 0 in the default branch changes only the
     * local copy. For example, LoginActivity passes 4: it lands in default, checks the cooler tab
     * and shows page 0.
     */
    private void showTab(int position) {
        switch (position) {
            case 1:
                tabTools.setChecked(true);
                break;
            case 2:
                tabMine.setChecked(true);
                break;
            case 0:
            default:
                position = 0;
                tabCooler.setChecked(true);
                break;
        }
        // Sets the page directly as well. This covers the case where the button was already
        // checked and the radio listener therefore did not fire.
        mViewPager.setCurrentItem(position, false);

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Backgrounding instead of finishing keeps the activity and its fragments alive;
            // returning true stops the default back handling.
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


}
