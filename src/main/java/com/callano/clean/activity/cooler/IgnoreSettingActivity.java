/*
 * Runs the screen where the user manages a list of apps and triggers a memory clean-up from it,
 * acting as the view half of a presenter pair. initView builds an IgnoreSettingPresenter with a
 * FinalDb store and an ObservableUtils helper, attaches itself, then calls initViews and loadData
 * in that order. The presenter gets this activity's IgnoreSettingView callbacks, such as initViews
 * and updateTitle. Taps on the select-all box, the menu dialog's two sort choices and the clean
 * button are forwarded to presenter methods. The activity keeps no list state of its own.
 */
package com.callano.clean.activity.cooler;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.adapter.IgnoreListAdapter;
import com.callano.clean.mvp.presenter.IgnoreSettingPresenter;
import com.callano.clean.mvp.views.IgnoreSettingView;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.utils.ObservableUtils;
import com.callano.clean.widget.dialog.CoolerIgnoreMenuDialog;
import com.lxj.xpopup.XPopup;

import net.tsz.afinal.FinalDb;

public class IgnoreSettingActivity extends AbsTemplateActivity implements IgnoreSettingView {

    /**
     * Base values for the sort submenu. The submenu itself uses group 100 and id 0. Its two sort
     * keys share group 101 with ids 1 and 2, and the order toggle sits alone in group 102 with id
     * 3.
     */
    public static final int GROUP_ID = 100;
    public static final int BASE_ID = 0;

    /**
     * Created in initView and null before it runs, so every handler below assumes initView has
     * already run.
     */
    private IgnoreSettingPresenter mIgnoreSettingPresenter;

    @BindView(R.id.act_cpu_ignore_tv_rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.act_cpu_ignore_tv_appNumber)
    TextView tvAppNumber;
    @BindView(R.id.act_cpu_ignore_cb_allSelect)
    CheckBox cbAllSelect;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The R.id.allcheck item from the inflated menu, or null if that menu has no such item.
     */
    private MenuItem mMenuItem;

    /**
     * Returning null hands the template base class no presenter. This activity builds and holds
     * its own presenter in initView instead.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_ignore_setting;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(IgnoreSettingActivity.this, null);
        mIgnoreSettingPresenter = new IgnoreSettingPresenter(mContext, FinalDb.create(mContext), new ObservableUtils());
        mIgnoreSettingPresenter.attachView(this);
        mIgnoreSettingPresenter.initViews();
        mIgnoreSettingPresenter.loadData();

        // The listener is attached after loadData. An OnCheckedChangeListener also fires on a
        // programmatic setChecked, so any such call passes the new state to doAllSelect.
        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIgnoreSettingPresenter.doAllSelect(isChecked);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The cast only happens when the helper is a CommonTitleBarHelp. Otherwise the field stays
        // null and nothing is hidden. The layout supplies its own back and menu buttons.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty IgnoreSettingView callbacks. No refresh state is kept, so isRefreshing always answers
     * false.
     */
    @Override
    public void showSnackBar(String msg) {

    }

    @Override
    public void updateTitle(Context context, long memstr) {
        // memstr is used as a count, not as text. For example, 12 shows as "12" followed by the
        // fixed suffix.
        tvAppNumber.setText(memstr + "个应用");
    }

    @Override
    public void updateBadge(int number) {

    }

    @Override
    public void enableSwipeRefreshLayout(boolean enable) {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ignore_setting, menu);
        // Adds the sort submenu alongside the items inflated from menu_ignore_setting.
        SubMenu sortMenu = menu.addSubMenu(GROUP_ID, BASE_ID, 0, "排序");
        sortMenu.setIcon(R.mipmap.ic_sort_white_24dp);
        sortMenu.add(GROUP_ID + 1, BASE_ID + 1, 0, "应用名");
        sortMenu.add(GROUP_ID + 1, BASE_ID + 2, 1, "选中");
        sortMenu.add(GROUP_ID + 2, BASE_ID + 3, 2, "降序").setCheckable(true).setChecked(true);
        // Makes group 101 exclusive, so checking one sort key unchecks the other. Neither key
        // starts checked, while the item in group 102 is an independent checkbox that starts
        // checked.
        sortMenu.setGroupCheckable(GROUP_ID + 1, true, true);

        mMenuItem = menu.findItem(R.id.allcheck);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public void initViews(IgnoreListAdapter adapter, Context context, ItemTouchHelper itemTouchHelper) {
        // Lays the list out vertically and not reversed. setHasFixedSize tells RecyclerView that
        // adapter changes do not alter its own size. The label is reset to a zero count until
        // updateTitle runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        tvAppNumber.setText("0个应用");
    }

    /**
     * One handler serves three ids wired by the binding class. Back closes the screen, the menu
     * icon opens the sort dialog, and the clean button asks the presenter to clean memory.
     */
    @OnClick({R.id.act_cpu_ignore_iv_back, R.id.act_cpu_ignore_iv_menu, R.id.act_cpu_ignore_tv_coolerBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_cpu_ignore_iv_back:
                finish();
                break;
            case R.id.act_cpu_ignore_iv_menu:
                doIgnoreMenu();
                break;
            case R.id.act_cpu_ignore_tv_coolerBtn:
                cleanMemory();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on every tap and maps its two choices to the presenter's sort methods.
     * XPopup then displays it as a custom popup.
     */
    private void doIgnoreMenu() {
        CoolerIgnoreMenuDialog coolerIgnoreMenuDialog = new CoolerIgnoreMenuDialog(mContext);
        coolerIgnoreMenuDialog.setOnClickFinishListener(new CoolerIgnoreMenuDialog.FinishListener() {
            @Override
            public void onClickSortApp() {
                mIgnoreSettingPresenter.doSortApp();
            }

            @Override
            public void onClickSortSelect() {
                mIgnoreSettingPresenter.doSortSelect();
            }
        });
        new XPopup.Builder(getContext())
                .asCustom(coolerIgnoreMenuDialog)
                .show();
    }

    /**
     * Public and delegating only. The presenter must exist, so this must not be called before
     * initView.
     */
    public void cleanMemory() {
        mIgnoreSettingPresenter.cleanMemory();
    }
}
