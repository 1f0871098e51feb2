/*
 * Shows the phone-cleaning screen, backed by a bound CleanService that scans for removable files.
 * When the fragment first becomes visible, lazyLoad binds the service. The connection callback
 * registers this fragment as the scan listener, then does one of three things: starts a full scan,
 * redraws from results the service already holds, or shows the running total. Throttled progress
 * callbacks and the finish callback update the total-size text and the sizes on a fixed list of
 * category cards; the same FunctionType list is shared with the RecyclerView adapter.
 * Pull-to-refresh restarts the scan, and one-key clean hands every scanned file to
 * CleaningActivity.
 */
package com.callano.clean.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.clean.CleanBigFileActivity;
import com.callano.clean.activity.clean.CleanDYFileActivity;
import com.callano.clean.activity.clean.CleanDetailActivity;
import com.callano.clean.activity.clean.CleanQQFileActivity;
import com.callano.clean.activity.clean.CleanSpeedActivity;
import com.callano.clean.activity.clean.CleanVideoFileActivity;
import com.callano.clean.activity.clean.CleanWxFileActivity;
import com.callano.clean.activity.clean.CleaningActivity;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanItemAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FunctionType;
import com.callano.clean.service.CleanService;
import com.callano.clean.utils.AppUtils;
import com.callano.clean.widget.TextViewWithoutPadding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives scan progress and completion from CleanService through onScanSize and onScanFinish,
 * once the connection callback has registered it on the binder.
 */
public class CleanFragment extends AbsTemplateTitleBarFragment implements CleanService.OnScanAllListener {


    /**
     * llNoRubbish and llRubbish are always switched in opposite directions: the empty panel shows
     * when totalSize is zero, and the results panel shows otherwise.
     */
    @BindView(R.id.llNoRubbish)
    LinearLayout llNoRubbish;
    @BindView(R.id.llRubbish)
    FrameLayout llRubbish;
    /**
     * tvTotalSize and tvTotalSizeUnit get the two halves of AppSizeHelper.sizes(totalSize): index
     * 0 goes to the number view and index 1 to the unit view.
     */
    @BindView(R.id.tvRubbishSize)
    TextViewWithoutPadding tvTotalSize;

    @BindView(R.id.tvRubbishSizeUnit)
    TextViewWithoutPadding tvTotalSizeUnit;
    @BindView(R.id.rvCleanItems)
    RecyclerView rvCleanItems;

    @BindView(R.id.slRefresh)
    SmartRefreshLayout slRefresh;

    /**
     * Holds the scanning animation. It is made visible when a refresh starts, and hidden when a
     * scan finishes or when cached results are drawn.
     */
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivScan_default)
    ImageView ivScandefault;

    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;

    private TTFullScreenVideoAd ttFullScreenVideoAd;

    /**
     * Loads through the application-wide Glide instance, so the request is not tied to this
     * fragment's lifecycle. Only a GifDrawable result is shown, looped forever. Any other drawable
     * type is ignored and leaves ivScan unchanged.
     */
    private void loadGif(int resId) {
        Glide.with(MyApplication.getInstance()).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                    ivScan.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
    }

    /**
     * Same as loadGif, but targets ivScandefault, which holds the image for the finished state.
     */
    private void loadGifDefault(int resId) {
        Glide.with(MyApplication.getInstance()).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                    ivScandefault.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
    }

    //主线程Handler
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //获取管理对象
    private CleanService.CleanBinder cleanBinder = null;

    /**
     * Stores the binder on connect. The listener and the scan logic run only if the fragment is
     * visible at that moment; otherwise the binder is still kept for later use by onResume, the
     * click handler and the refresh handler.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取管理对象
            cleanBinder = (CleanService.CleanBinder) service;
            //添加回调事件
            if (isVisible()) {
                // Posted to the main-looper handler so that every view update below runs on the UI
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: 开始扫描");
                        // The listener is set before any scan is started, so progress from a scan
                        // started just below reaches this fragment.
                        cleanBinder.setOnScanAllListener(CleanFragment.this);
                        // Without write-storage permission nothing happens here, and starting the
                        // scan is left to onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(CleanFragment.this.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // There are three cases. If the service is idle with no results, a
                            // scan starts. If it is idle with results, everything is redrawn from
                            // its lists. If a scan is running, only the running total is shown.
                            if (!cleanBinder.isScanningAll()
                                    && cleanBinder.getScanAllCount() <= 0) {//判断是否扫描或者扫描到数据

                                cleanBinder.startScanAll();
                            } else if (!cleanBinder.isScanningAll()) {
                                Log.d(TAG, "run: cleaned");
                                // The total is rebuilt from scratch as the sum of getTotalSpace
                                // over every file the service reports.
                                totalSize = 0;
                                for (FileModel fileModel : cleanBinder.getAllFiles()) {
                                    totalSize += fileModel.getTotalSpace();
                                }


                                // Each card takes its count and size from the matching binder
                                // list: 5 uses the video list, 18 the Wx list, 21 the big-file
                                // list, 25 the Douyin list and 24 the QQ list. The size is added
                                // to the card's current size; for example, files of 100 and 300 on
                                // a card at 0 give 400.
                                for (FunctionType functionType : functionTypes) {
                                    switch (functionType.getType()) {
                                        case 5:
                                            functionType.setFileCount(cleanBinder.getTypeFuncVideoFiles().size());
                                            for (FileModel fileModel : cleanBinder.getTypeFuncVideoFiles()) {
                                                functionType.setSize(functionType.getSize() + fileModel.getTotalSpace());
                                            }
                                            break;
                                        case 18:
                                            functionType.setFileCount(cleanBinder.getWxFiles().size());
                                            for (FileModel fileModel : cleanBinder.getWxFiles()) {
                                                functionType.setSize(functionType.getSize() + fileModel.getTotalSpace());
                                            }
                                            break;

                                        case 21:
                                            functionType.setFileCount(cleanBinder.getTypeFuncBigFiles().size());
                                            for (FileModel fileModel : cleanBinder.getTypeFuncBigFiles()) {
                                                functionType.setSize(functionType.getSize() + fileModel.getTotalSpace());

                                            }
                                            break;
                                        case 25:
                                            functionType.setFileCount(cleanBinder.getDouyinFiles().size());

                                            for (FileModel fileModel : cleanBinder.getDouyinFiles()) {
                                                functionType.setSize(functionType.getSize() + fileModel.getTotalSpace());
                                            }
                                            break;

                                        case 24:
                                            functionType.setFileCount(cleanBinder.getQQFiles().size());
                                            for (FileModel fileModel : cleanBinder.getQQFiles()) {
                                                functionType.setSize(functionType.getSize() + fileModel.getTotalSpace());
                                            }
                                            break;

                                        case 32:

                                            // getPercent is cast to long, which drops any fraction
                                            // (63.8 becomes 63). The value is written to index 0,
                                            // where initData placed the type-32 card.
                                            long allPercent = (long) AppUtils.getPercent(mContext);
                                            functionTypes.get(0).setSize(allPercent);
                                            break;
                                    }
                                }

                                String[] size = AppSizeHelper.getInstance().sizes(totalSize);
                                tvTotalSize.setText(size[0]);
                                tvTotalSizeUnit.setText(size[1]);

                                // The argument delays closing the pull-to-refresh header by 500
                                // ms.
                                slRefresh.finishRefresh(500);
                                if (totalSize == 0) {
                                    llNoRubbish.setVisibility(View.VISIBLE);
                                    llRubbish.setVisibility(View.GONE);
                                } else {
                                    llRubbish.setVisibility(View.VISIBLE);
                                    llNoRubbish.setVisibility(View.GONE);
                                }
                                // The scan is already finished in this branch, so the scanning
                                // animation is hidden.
                                ivScan.setVisibility(View.GONE);

                                adapter.notifyDataSetChanged();
                            } else {
                                Log.d(TAG, "run: cleaning");
                                // While a scan is running, the total comes from the service's
                                // running getAllSize instead of summing lists. The cards are
                                // filled in later by onScanSize.
                                totalSize = cleanBinder.getAllSize();
                                String[] size = AppSizeHelper.getInstance().sizes(totalSize);
                                tvTotalSize.setText(size[0]);
                                tvTotalSizeUnit.setText(size[1]);
                            }
                        }

                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that the click, refresh and resume handlers, which all null-check
            // cleanBinder, stop using the binder.
            cleanBinder = null;
        }
    };
    /**
     * This is the same list instance the adapter was built with, so any change followed by
     * notifyDataSetChanged is what the RecyclerView shows.
     */
    private List<FunctionType> functionTypes;
    private CleanItemAdapter adapter;
    /**
     * Holds the sum of FileModel.getTotalSpace values, or the service's getAllSize; AppSizeHelper
     * formats it for display.
     */
    private long totalSize;

    /**
     * The list is created before the adapter so that both share one instance. The cards themselves
     * are added later in initData.
     */
    public CleanFragment() {
        functionTypes = new ArrayList<>();
        adapter = new CleanItemAdapter(functionTypes);
    }

    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true.
     */
    private boolean isBind = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denied result shows a toast, opens this app's system settings page and
        // returns, without checking the remaining results.
        if (requestCode == 100) {
            int grantedCount = 0;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else {
                    Toast.makeText(requireActivity(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                    return;
                }
            }

            // The scan starts only when every result was granted, for example 2 of 2. An empty
            // grantResults array also passes, since 0 equals 0. In either case the binder must
            // already be connected.
            if (grantedCount == grantResults.length) {

                if (cleanBinder != null)
                    cleanBinder.startScanAll();
            }


        }
    }

    @Override
    protected IView getIView() {
        // No MVP view is supplied; the fragment works with the service binder directly.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_clean;
    }

    /**
     * isLoad is set before binding, so later visibility changes never bind again. The service is
     * bound on the activity with BIND_AUTO_CREATE, which is why onDestroy unbinds through the
     * activity as well.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isInit && isVisible) {
            if (!isLoad) {
                isLoad = true;
                //绑定清理服务
                Intent intent = new Intent(requireActivity(), CleanService.class);
                isBind = requireActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        }

    }

    /**
     * One-key clean marks each FileModel returned by the binder as selected, changing those
     * objects in place. It copies them into a new list for CleaningActivity. If the binder is not
     * yet connected, the tap does nothing.
     */
    @OnClick(value = {R.id.tvOneKeyClean, R.id.tvRubbishDetail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRubbishDetail:
                startActivity(new Intent(requireContext(), CleanDetailActivity.class));

                break;
            case R.id.tvOneKeyClean:
                if (cleanBinder != null) {
                    ArrayList<FileModel> allFiles = new ArrayList<>();
                    for (FileModel res : cleanBinder.getAllFiles()) {
                        res.setSelect(true);
                        allFiles.add(res);
                    }
                    CleaningActivity.start(33, requireActivity(), allFiles);
                }
                break;
        }
    }

    /**
     * The cards are added in a fixed order. The type-32 card must stay first, because onResume,
     * onScanFinish and the connection callback write its value through get(0).
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rvCleanItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        functionTypes.add(new FunctionType("手机深度加速", 32, R.mipmap.icon_add_speed_gif, "一键深度释放手机内存", ""));
        functionTypes.add(new FunctionType("微信专清", 18, R.mipmap.icon_type_wx, "深度清理微信垃圾", ""));
        functionTypes.add(new FunctionType("QQ专清", 24, R.mipmap.icon_qq, "深度清理QQ垃圾", ""));
        functionTypes.add(new FunctionType("抖音专清", 25, R.mipmap.icon_douyin, "深度清理抖音垃圾", ""));
        functionTypes.add(new FunctionType("视频专清", 5, R.mipmap.icon_type_video, "清理相册和应用视频", ""));
        functionTypes.add(new FunctionType("大文件专清", 21, R.mipmap.icon_big_file, "深度清理超大文件", ""));
        rvCleanItems.setAdapter(adapter);
        // Routes by card type: 21, 5, 24, 25 and 18 each open their own screen. Any other type,
        // here only 32, opens CleanSpeedActivity.
        adapter.setOnInViewClickListener(R.id.clCleanItem, new BaseRecyclerViewAdapter.onInternalClickListener<FunctionType>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, FunctionType values) {
                Log.d(TAG, "OnClickListener: ");
                if (values.getType() == 21) {
                    startActivity(new Intent(requireContext(), CleanBigFileActivity.class));
                } else if (values.getType() == 5) {
                    startActivity(new Intent(requireContext(), CleanVideoFileActivity.class));
                } else if (values.getType() == 24) {
                    startActivity(new Intent(requireContext(), CleanQQFileActivity.class));
                } else if (values.getType() == 25) {
                    startActivity(new Intent(requireContext(), CleanDYFileActivity.class));
                } else if (values.getType() == 18) {
                    startActivity(new Intent(requireContext(), CleanWxFileActivity.class));
                } else {
                    startActivity(new Intent(requireContext(), CleanSpeedActivity.class));
                }
            }

            // Long presses on a card are ignored.
            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, FunctionType values) {

            }
        });

        // If a scan is already running, the header is closed at once and no new scan starts.
        // Otherwise the total and every card size, including the type-32 card, are zeroed before
        // restarting, and the scanning animation and results panel are shown.
        slRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (cleanBinder != null) {
                    if (cleanBinder.isScanningAll()) {
                        slRefresh.finishRefresh();
                        return;
                    }
                    totalSize = 0;
                    for (FunctionType functionType : functionTypes) {
                        functionType.setSize(0);
                    }
                    cleanBinder.startScanAll();
                    ivScan.setVisibility(View.VISIBLE);

                    llRubbish.setVisibility(View.VISIBLE);
                    llNoRubbish.setVisibility(View.GONE);
                }

            }
        });
        // Both images are loaded once here. After that, only visibility decides which state the
        // user sees.
        loadGifDefault(R.mipmap.icon_clean_scaned);
        loadGif(R.mipmap.icon_clean_scaning);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bound until unbound, whether or not the binder has arrived or is still connected.
        if (isBind) {
            requireActivity().unbindService(connection);
            isBind = false;
        }
    }


    /**
     * Holds the time in milliseconds of the last redraw that onScanSize accepted. A value of 0
     * makes the next call always pass the throttle, because the current time minus 0 is far above
     * 1000.
     */
    private long refreshTime = 0;

    /**
     * Calls that arrive within 1000 ms of the last accepted one are dropped. For example, if a
     * call was accepted at 10000, a call at 10800 is dropped and one at 11001 is drawn. The size,
     * count and name parameters are only logged; the displayed values come from the binder and the
     * service fields.
     */
    @Override
    public void onScanSize(int type, long size, int count, String name) {
        if (System.currentTimeMillis() - refreshTime <= 1000) {
            return;
        }
        Log.d(TAG, "onScanSize: type: " + type + " value size: " + AppSizeHelper.getInstance().size(size));

        // The timestamp is taken before drawing, so the throttle window starts at acceptance.
        refreshTime = System.currentTimeMillis();

        totalSize = cleanBinder.getAllSize();
        String[] size2 = AppSizeHelper.getInstance().sizes(totalSize);
        tvTotalSize.setText(size2[0]);
        tvTotalSizeUnit.setText(size2[1]);

        // Unlike the connection callback, this replaces each card's size with the service's
        // running field instead of adding to it. The type-32 card is left unchanged.
        for (FunctionType functionType : functionTypes) {
            switch (functionType.getType()) {
                case 21:
                    functionType.setSize(cleanBinder.getService().allBigSize);
                    break;
                case 24:
                    functionType.setSize(cleanBinder.getService().allQQSize);
                    break;
                case 25:
                    functionType.setSize(cleanBinder.getService().allDYSize);
                    break;
                case 18:
                    functionType.setSize(cleanBinder.getService().allWxSize);
                    break;
                case 5:
                    functionType.setSize(cleanBinder.getService().allVideoSize);
                    break;
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Recomputes every card from the binder lists, starting each sum at 0, so earlier values are
     * overwritten: video files of 50 and 70 give 120. It also resets each card's name and icon;
     * some icons differ from those set in initData. File counts are not touched. It reads
     * cleanBinder without a null check, so callers must ensure it is connected.
     */
    private void doFiles() {
        for (FunctionType functionType : functionTypes) {
            long allSize = 0;
            switch (functionType.getType()) {
                case 5:

                    for (FileModel fileModel : cleanBinder.getTypeFuncVideoFiles()) {
                        allSize += fileModel.getTotalSpace();
                    }
                    functionType.setSize(allSize);
                    functionType.setName("视频专清");
                    functionType.setResId(R.mipmap.icon_type_video);

                    break;
                case 18:

                    for (FileModel fileModel : cleanBinder.getWxFiles()) {
                        allSize += fileModel.getTotalSpace();
                    }

                    functionType.setSize(allSize);
                    functionType.setName("微信专清");
                    functionType.setResId(R.mipmap.icon_clean_more_wx);
                    break;

                case 21:


                    for (FileModel fileModel : cleanBinder.getTypeFuncBigFiles()) {
                        allSize += fileModel.getTotalSpace();
                    }

                    functionType.setSize(allSize);

                    functionType.setName("大文件专清");
                    functionType.setResId(R.mipmap.icon_big_file);


                    break;
                case 25:


                    for (FileModel fileModel : cleanBinder.getDouyinFiles()) {
                        allSize += fileModel.getTotalSpace();
                    }
                    functionType.setSize(allSize);
                    functionType.setName("抖音专清");
                    functionType.setResId(R.mipmap.icon_clean_more_douying);


                    break;

                case 24:


                    for (FileModel fileModel : cleanBinder.getQQFiles()) {
                        allSize += fileModel.getTotalSpace();
                    }

                    functionType.setSize(allSize);

                    functionType.setName("QQ专清");
                    functionType.setResId(R.mipmap.icon_clean_more_qq);

                    break;

                // The speed card shows the truncated getPercent value instead of a file size.
                case 32:

                    long allPercent = (long) AppUtils.getPercent(mContext);
                    functionType.setSize(allPercent);

                    functionType.setName("手机加速");
                    functionType.setResId(R.mipmap.icon_add_speed_gif);
                    break;
            }
            // Runs once per card inside the loop, so the adapter redraws after each card is
            // updated.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The speed card is refreshed on every resume. The total and the other cards are rebuilt only
     * when the binder is connected. A zero total shows the empty panel, but a non-zero total does
     * not switch panels here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // This relies on initData having already added the cards; index 0 is the type-32 card.
        long allPercent = (long) AppUtils.getPercent(mContext);
        functionTypes.get(0).setSize(allPercent);
        totalSize = 0;
        if (cleanBinder != null) {
            for (FileModel fileModel : cleanBinder.getAllFiles()) {
                totalSize += fileModel.getTotalSpace();
            }

            String[] size = AppSizeHelper.getInstance().sizes(totalSize);
            tvTotalSize.setText(size[0]);
            tvTotalSizeUnit.setText(size[1]);

            doFiles();

            if (totalSize == 0) {
                llNoRubbish.setVisibility(View.VISIBLE);
                llRubbish.setVisibility(View.GONE);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the refresh header, forces one last redraw through onScanSize, then chooses the panel
     * from the total that redraw produced.
     */
    @Override
    public void onScanFinish(CopyOnWriteArrayList<FileModel> wxFileModels, CopyOnWriteArrayList<FileModel> qqFileModels, CopyOnWriteArrayList<FileModel> douyinFileModels
            , CopyOnWriteArrayList<FileModel> typeFuncVideoFiles, CopyOnWriteArrayList<FileModel> typeFuncBigFiles,
                             CopyOnWriteArrayList<FileModel> allFiles, CopyOnWriteArrayList<FileModel> otherFiles) {

        slRefresh.finishRefresh(500);
        if (isInit) {
        }

        // The last progress update may have been dropped by the throttle: draw the final totals.
        refreshTime = 0;
        // TYPE_FINISH_ALL and the other arguments only reach the log line; onScanSize rereads the
        // binder and sets totalSize.
        onScanSize(CleanService.TYPE_FINISH_ALL, cleanBinder.getAllSize(), 0, null);
        // This totalSize was just set from cleanBinder.getAllSize by the onScanSize call above.
        if (totalSize == 0) {
            llNoRubbish.setVisibility(View.VISIBLE);
            llRubbish.setVisibility(View.GONE);
        } else {
            llRubbish.setVisibility(View.VISIBLE);
            llNoRubbish.setVisibility(View.GONE);

            // The speed card's percent is refreshed only when something was found to clean.
            long allPercent = (long) AppUtils.getPercent(mContext);
            functionTypes.get(0).setSize(allPercent);

            adapter.notifyDataSetChanged();
        }

        // The scanning animation is hidden in both branches once the scan ends.
        ivScan.setVisibility(View.GONE);
    }


    public void showAd() {
    }


    private void loadInteractionAd(String codeId) {
        // 步骤2:获取广告管理对象
        try {
            if (mTTAdNative == null) {
                // 步骤2:获取广告管理对象
                ttAdManager = TTAdSdk.getAdManager();

                // 步骤3:创建TTAdNative对象
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // 步骤4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 步骤5:请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                ttFullScreenVideoAd = ad;
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                Log.i("111111", "onFullScreenVideoCached");
            }
        });

    }

}
