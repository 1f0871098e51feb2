/*
 * Lists the installed apps reported by a bound CleanService and lets the user pick apps to remove.
 * The selected package names go to CleaningActivity. initData binds the service, and
 * onServiceConnected stores the binder and registers this activity as the scan listener. It then
 * schedules doFiles, which rebuilds mTypes as one header row followed by one child row per app; a
 * finished app scan calls doFiles again. The click handlers keep selectFiles and the header's size
 * in step with the selected rows, and refreshBottomButton turns that count into the delete
 * button's label and enabled state.
 */
package com.callano.clean.activity.clean;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanNormalItemAdapter;
import com.callano.clean.data.entity.AppModel;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.ParentModel;
import com.callano.clean.data.entity.WxModel;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用卸载
 */
public class CleanAppActivity extends AbsTemplateActivity implements CleanService.OnScanListener {


    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;

    @BindView(R.id.rvApps)
    RecyclerView rvApps;

    /**
     * Null until the service connects and again after it disconnects; doFiles does nothing while
     * it is null.
     */
    private CleanService.CleanBinder cleanBinder = null;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Rows shown by the adapter: a ParentModel header of type 1 followed by ChildModel rows whose
     * parentType is 1. Handlers change these objects and then call notifyDataSetChanged.
     */
    private List<BaseModel> mTypes = new ArrayList<>();
    private CleanNormalItemAdapter adapter = new CleanNormalItemAdapter(mTypes);
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanBinder = (CleanService.CleanBinder) service;
            // Registering the callback is what lets onScanAppFinish rebuild the list later;
            // onDestroy removes it again.
            cleanBinder.setCleanCallback(CleanAppActivity.this);
            // doFiles runs in a later main-thread message rather than inside this callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doFiles();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanBinder = null;
        }
    };

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    /**
     * The title bar is hidden only when the base class supplied a CommonTitleBarHelp; any other
     * helper leaves it shown.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if(mAbsTitleBarHelp instanceof  CommonTitleBarHelp){
            mCommonTitleBarHelp = ((CommonTitleBarHelp)mAbsTitleBarHelp);
        }
        if(mCommonTitleBarHelp != null){
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_app;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {

        ///绑定Service，传递intent对象，ServiceConnection对象
        bindService(new Intent(this, CleanService.class), connection, Service.BIND_AUTO_CREATE);

    }
    /**
     * The callback is cleared before unbinding so the service no longer holds a listener that
     * points at the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cleanBinder != null) {
            cleanBinder.setCleanCallback(null);
        }
        unbindService(connection);
    }


    /**
     * Replaces every row with a fresh header and one child per installed app, so earlier
     * selections are dropped. A child's path holds the package name and its size is cache + code +
     * data; for example, 2 MB + 10 MB + 3 MB gives 15 MB. With an empty app list only the header
     * remains.
     */
    private void doFiles() {
        if (cleanBinder != null){
            mTypes.clear();


            ParentModel mParentApp = new ParentModel(1, "已扫描应用", 0, true);
            mTypes.add(mParentApp);

            List<AppModel> appModels = cleanBinder.getInstalledApps();
            for (AppModel appModel : appModels) {
                ChildModel childModel = new ChildModel();
                childModel.setParentType(1);
                childModel.setIconDrawable(appModel.appIcon);
                childModel.setName(appModel.name);
                childModel.setPath(appModel.pkgName);
                childModel.setShowSelect(true);
                childModel.setSize(appModel.cacheSize + appModel.codeSize + appModel.dataSize);
                childModel.setType(500);

                mTypes.add(childModel);
            }



            adapter.notifyDataSetChanged();
            // The new rows start unselected, so the count starts again from zero.
            selectFiles = 0;
            refreshBottomButton();
        }
    }
    /**
     * Number of selected child rows. The select-all handler recomputes it, single-row clicks
     * adjust it by one, and doFiles resets it. The delete button depends on it being above zero.
     */
    private long selectFiles = 0;

    /**
     * For example, a count of 3 shows "删除3个应用" with the button enabled; zero or less shows "删除"
     * and disables it.
     */
    private void refreshBottomButton(){

        if(selectFiles > 0){
            enableDeleteBtn();
            tvDeleteSelectFile.setText("删除"+selectFiles+"个应用");
        }else{
            tvDeleteSelectFile.setText("删除");
            disableDeleteBtn();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        /*浸入式状态栏*/
        FStatusBarUtil.setTransparentForImageView(this,null);


        // Placeholder header so the list has a row before the service connects; doFiles clears it
        // and adds a new one.
        mTypes.add(new ParentModel(1, "已扫描应用", 0, true));
        rvApps.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvApps.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The pull icon flips the header's expand flag and redraws every row; a click on a child
        // row changes nothing but still redraws.
        adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                if (values instanceof ParentModel) {
                    ((ParentModel) values).setExpand(!((ParentModel) values).isExpand());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });
        // Select-all toggle. It flips the header, then recomputes its size and selectFiles from
        // scratch over every child with a matching parentType. For example, children of 10, 20 and
        // 30 MB give size 60 and count 3 when turned on, and 0 and 0 when turned off. Because it
        // recomputes, earlier single clicks cannot leave the totals out of step.
        adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {

                if(values instanceof ParentModel){
                    values.setSelect(!values.isSelect());
                    ParentModel mData = ((ParentModel)values);
                    mData.setSize(0);
                    selectFiles = 0;
                    for(BaseModel model :mTypes){
                        if(model instanceof ChildModel && mData.getType() == ((ChildModel)model).getParentType()){
                            model.setSelect(values.isSelect());
                            if(model.isSelect()){
                                mData.setSize(mData.getSize()+((ChildModel)model).getSize());
                                selectFiles++;
                            }
                        }
                    }

                    refreshBottomButton();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });

        // Single-row toggle that adjusts the totals by one row. Selecting adds the child's size to
        // its header and raises the count. Deselecting subtracts the size, lowers the count and
        // clears the header's select flag. For example, a header at 60 with 3 selected drops to 40
        // and 2 when a 20 MB child is deselected. Selecting every child this way does not set the
        // header's flag.
        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                if(values instanceof ChildModel){
                    values.setSelect(!values.isSelect());
                    for(BaseModel model :mTypes){
                        if(model instanceof ParentModel && ((ParentModel)model).getType() == ((ChildModel)values).getParentType()){
                            if(values.isSelect()){
                                ((ParentModel)model).setSize(((ParentModel)model).getSize()+((ChildModel)values).getSize());
                                selectFiles ++;
                            }else{
                                model.setSelect(false);
                                selectFiles --;
                                ((ParentModel)model).setSize(((ParentModel)model).getSize() - ((ChildModel)values).getSize());
                            }
                        }
                    }
                }

                // Runs for any clicked row, including non-child rows, so the label and list are
                // redrawn either way.
                refreshBottomButton();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {

            }
        });
        // The button starts disabled because nothing is selected yet.
        disableDeleteBtn();
    }



    @OnClick({R.id.ivBack,
            R.id.tvDeleteSelectFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDeleteSelectFile:
                // Second guard besides setClickable(false): with no selection nothing is collected
                // or started.
                if(selectFiles <= 0){
                    return;
                }
                // Each selected child's package name becomes the path of one FileModel; header
                // rows are skipped.
                ArrayList<FileModel> cleaningFiles = new ArrayList<>();
                for(BaseModel model :mTypes){
                    if(model instanceof ChildModel){
                        if(model.isSelect()){
                            FileModel fileModel = new FileModel();
                            fileModel.setPath(((ChildModel)model).getPath());
                            cleaningFiles.add(fileModel);
                        }
                    }
                }

                // Hands the list to CleaningActivity with mode 2, and finishing removes this
                // screen from the back stack.
                CleaningActivity.start(2,CleanAppActivity.this,cleaningFiles);
                finish();

                break;

        }
    }
    /**
     * The disabled state changes both clickability and the background image; enableDeleteBtn
     * reverses both.
     */
    private void disableDeleteBtn(){
        tvDeleteSelectFile.setClickable(false);
        tvDeleteSelectFile.setBackgroundResource(R.mipmap.icon_clean_uninstallapp_unenable);
    }

    private void enableDeleteBtn(){
        tvDeleteSelectFile.setClickable(true);
        tvDeleteSelectFile.setBackgroundResource(R.mipmap.icon_clean_uninstallapp_enable);
    }

    /**
     * The passed list is ignored; doFiles reads the apps from the binder again.
     */
    @Override
    public void onScanAppFinish(CopyOnWriteArrayList<AppModel> list) {
        doFiles();
    }

    /**
     * The remaining scan and install callbacks are part of the listener interface and do nothing
     * on this screen.
     */
    @Override
    public void onScanAPP(String pkgName, Drawable drawable) {

    }

    @Override
    public void onAppUnInstall() {

    }

    @Override
    public void onAppInstall() {

    }

    @Override
    public void onScanFileSize(long size) {

    }

    @Override
    public void onScanRecommendFileSize(long size) {

    }

    @Override
    public void onScanWxFile(WxModel wxModel) {

    }

    @Override
    public void onScanFinish() {

    }
}
