/*
 * Runs one cleaning or speed-up job chosen by an int type code, animates it, then shows an
 * optional interstitial ad and a result screen with one suggested next job. For file types, the
 * list passed to start reaches cleanFileModels through a static field and is handed to
 * CleanService once its binder connects. Progress comes back through onCleanItem and
 * onCleanFinish. Types 2 and 37 use the same binder connection but instead uninstall apps one at a
 * time or broadcast notification cancels, while the three process types bind CoreService and kill
 * the checked processes from its scan. Each of these flows ends in showCSJChaPing, which settles
 * the ad choice and then calls showResult to swap panels and load the feed ad.
 */
package com.callano.clean.activity.clean;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.activity.cooler.CPUCoolerResultActivity;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanMoreItemAdapter;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdFeedManager;
import com.callano.clean.config.manager.AdInterstitialManager;
import com.callano.clean.config.manager.AdSlotConfig;
import com.callano.clean.data.entity.AppProcessInfo;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.FunctionType;
import com.callano.clean.service.CleanService;
import com.callano.clean.service.CoreService;
import com.callano.clean.utils.AdDisclosureHelper;
import com.callano.clean.utils.AppUtils;
import com.callano.clean.utils.DisplayUtil;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements both service listener interfaces so that CleanService reports clean progress and
 * CoreService reports scan results straight back to this screen.
 */
public class CleaningActivity extends AbsTemplateActivity implements CleanService.OnCleanListener, CoreService.OnProcessActionListener {

    String TAG = "CleaningActivity";

    @BindView(R.id.tvTile)
    TextView tvTile;
    @BindView(R.id.ivGif)
    ImageView ivGif;
    @BindView(R.id.tvCleaningTip)
    TextView tvCleaningTip;
    @BindView(R.id.tvCleanedSize)
    TextView tvCleanedSize;

    @BindView(R.id.tvCpuCoolingProgress)
    TextView tvCpuCoolingProgress;

    private static List<BaseModel> tempData = new ArrayList<>();

    /**
     * Clears and refills the shared static tempData before launching, so the started instance
     * copies exactly this call's list in initView; a null list leaves it empty. The type travels
     * in the "TYPE" extra, which initView reads back with a default of -1, and -1 falls into the
     * file-cleaning branch.
     */
    public static void start(int type, Context context, ArrayList<? extends BaseModel> data) {
        Intent starter = new Intent(context, CleaningActivity.class);
        starter.putExtra("TYPE", type);
        tempData.clear();
        if (data != null) {
            tempData.addAll(data);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult: requestCode: "+requestCode+" resultCode: "+resultCode);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unInstallApps();
            }
        },  10 * 1000);
    }

    /**
     * Consumes cleanFileModels from the front, one app per call, passing a FileModel's path to
     * AppUtils.uninstallApp. The next call comes from the receiver or from the onActivityResult
     * timer. Once the list is empty, including on a first call with an empty list, the flow moves
     * on to the ad and result step. Example: with three FileModels, calls one to three each
     * uninstall one app and the fourth call goes to showCSJChaPing.
     */
    private void unInstallApps() {
        if (cleanFileModels.size() > 0) {
            BaseModel baseModel = cleanFileModels.remove(0);
            if (baseModel instanceof FileModel) {
                FileModel file = (FileModel) baseModel;
                AppUtils.uninstallApp(CleaningActivity.this, file.getPath());
            }
        }else {
         showCSJChaPing();
        }
    }

    @Override
    public void onCleanCompleted(Context context, long cleanedSize) {
    }

    @BindView(R.id.flCpuCoolingAd)
    FrameLayout flCpuCoolingAd;
    /**
     * Rotation animator that startAnim creates only for file types; cancelAnim nulls it when
     * showResult stops it.
     */
    private ObjectAnimator progressAnim;
    @BindView(R.id.clCleaning)
    ConstraintLayout clCleaning;
    @BindView(R.id.clCleanResult)
    ConstraintLayout clCleanResult;
    @BindView(R.id.flCleanFinish)
    FrameLayout flCleanFinish;

    @BindView(R.id.tvCleanResultTip)
    TextView tvCleanResultTip;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * 横幅广告容器
     */
    @BindView(R.id.flBanner)
    FrameLayout flBanner;
    /**
     * 自定义广告容器
     */
    @BindView(R.id.flAd)
    FrameLayout flAd;
    private AdFeedManager adFeedManager;
    private AdInterstitialManager adInterstitialManager;
    /**
     * Read by loadCustomAd in showResult's delayed step. It is set in showCSJChaPing from the ad
     * decision, is always false for the CPU type, and can be overwritten by the fallback flag when
     * the interstitial fails.
     */
    private boolean shouldLoadFeedOnResult;
    /**
     * Copied into shouldLoadFeedOnResult only when the interstitial fails, so a failed
     * interstitial can still be followed by a feed ad on the result panel.
     */
    private boolean shouldFallbackToFeedOnInterstitialFail;

    private void loadBannerAd() {
        // No banner ad is requested; the area stays hidden.
        flBanner.setVisibility(View.GONE);
    }

    /**
     * Destroys any earlier feed manager and empties flAd before it checks shouldLoadFeedOnResult,
     * so a call that decides against a feed still leaves no stale ad behind. A loaded ad view is
     * wrapped in a container from AdDisclosureHelper. That container's close action, like
     * onAdFailed and onAdClosed, empties and hides flAd. This method shares adFeedManager with
     * loadCpuCoolingAd, so starting one tears down the other's ad.
     */
    private void loadCustomAd() {
        if (adFeedManager != null) {
            adFeedManager.destroy();
            adFeedManager = null;
        }
        flAd.removeAllViews();
        flAd.setVisibility(View.GONE);

        if (!shouldLoadFeedOnResult) {
            return;
        }

        adFeedManager = new AdFeedManager(this, new AdFeedManager.Callback() {
            @Override
            public void onAdLoaded(TTFeedAd ad, View adView) {
                // The container is at least 170 dp tall, converted to pixels for this screen.
                int adHeightPx = DisplayUtil.dip2px(CleaningActivity.this, 170);
                FrameLayout container = AdDisclosureHelper.createFeedContainer(
                        CleaningActivity.this,
                        adView,
                        adHeightPx,
                        view -> {
                            flAd.removeAllViews();
                            flAd.setVisibility(View.GONE);
                        });
                flAd.removeAllViews();
                flAd.addView(container);
                flAd.setVisibility(View.VISIBLE);
                AdExperienceManager.markFeedShown(CleaningActivity.this);
            }

            @Override
            public void onAdFailed() {
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }
        });
        adFeedManager.loadAdWithCallback(1, 320, 170, 0);
    }

    /**
     * Feed ad shown during the CPU cooling stage inside flCpuCoolingAd. The null check covers a
     * layout that has no such view. It follows the same teardown-first pattern as loadCustomAd but
     * is gated on MyApplication's isCanGame instead of the AdExperienceManager decision.
     */
    private void loadCpuCoolingAd() {
        if (flCpuCoolingAd == null) {
            return;
        }
        if (adFeedManager != null) {
            adFeedManager.destroy();
            adFeedManager = null;
        }
        flCpuCoolingAd.removeAllViews();
        flCpuCoolingAd.setVisibility(View.GONE);
        // The container is already cleared and hidden at this point, so returning here leaves the
        // cooling stage without an ad.
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            return;
        }

        adFeedManager = new AdFeedManager(this, new AdFeedManager.Callback() {
            @Override
            public void onAdLoaded(TTFeedAd ad, View adView) {
                int adHeightPx = DisplayUtil.dip2px(CleaningActivity.this, 170);
                FrameLayout container = AdDisclosureHelper.createFeedContainer(
                        CleaningActivity.this,
                        adView,
                        adHeightPx,
                        view -> {
                            flCpuCoolingAd.removeAllViews();
                            flCpuCoolingAd.setVisibility(View.GONE);
                        });
                flCpuCoolingAd.removeAllViews();
                flCpuCoolingAd.addView(container);
                flCpuCoolingAd.setVisibility(View.VISIBLE);
                AdExperienceManager.markFeedShown(CleaningActivity.this);
            }

            @Override
            public void onAdFailed() {
                flCpuCoolingAd.removeAllViews();
                flCpuCoolingAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                flCpuCoolingAd.removeAllViews();
                flCpuCoolingAd.setVisibility(View.GONE);
            }
        });
        adFeedManager.loadAdWithCallback(1, 320, 170, 0);
    }


    @Override
    public void onCleanItem(BaseModel baseModel, long cleanedSize) {
        cleanSize += cleanedSize;
        cleanFiles++;
        // Passes the running total, not this item's size, on every call.
        AppSizeHelper.getInstance().sizes(cleanSize);
    }


    /**
     * Number of items CleanService reported cleaned; it appears in the result text as a count.
     */
    private int cleanFiles = 0;

    /**
     * Pool that addSuggestion draws from. The current type is removed on its first use so a job
     * never suggests itself; initView fills it with eleven codes.
     */
    private List<Integer> types = new ArrayList<>();

    /**
     * Appends at most one random suggestion card to functionTypes. If the current type is in the
     * pool, it is removed first and a card is picked from the rest. Type 16 is not in the pool but
     * still gets a pick from the full pool, and any other type outside the pool adds nothing.
     * Because the removal happens only once, a second call for the same type finds no match and
     * adds no card, except for type 16. Example: type 18 removes 18, leaving ten candidates, and
     * nextInt(10) chooses among them.
     */
    private void addSuggestion() {
        int index = -1;
        for (int i = 0; i < types.size(); i++) {
            if (type == types.get(i)) {
                index = i;
                break;
            }
        }
        if (index >= 0 || type == 16) {
            if (index >= 0) {
                types.remove(index);
            }

            Random random = new Random();
            // At most one entry is ever removed from the eleven, so the bound passed to nextInt is
            // at least 10.
            int randomType = types.get(random.nextInt(types.size()));
            long size = 0;
            FunctionType functionType = new FunctionType();
            functionType.setType(randomType);
            switch (randomType) {
                case 2:
                    functionType.setSize(0);
                    functionType.setName(" 卸载闲置应用和无用应用安装包文件！");
                    functionType.setAction("卸载应用");
                    functionType.setResId(R.mipmap.icon_more_select_apk);
                    break;
                case 5:
                    // The card's size is the sum of getTotalSpace over the binder's list for that
                    // category. Example: two files of 10 and 30 give a size of 40. These cases
                    // read cleanBinder, which the connection callback fills for every type.
                    for (FileModel fileModel : cleanBinder.getTypeFuncVideoFiles()) {
                        size += fileModel.getTotalSpace();
                    }
                    functionType.setSize(size);
                    functionType.setName("为您整理了重复，无用的短视频，快来清理一下吧！");
                    functionType.setAction("视频专清");
                    functionType.setResId(R.mipmap.icon_more_result_video);
                    break;
                case 18:
                    for (FileModel fileModel : cleanBinder.getWxFiles()) {
                        size += fileModel.getTotalSpace();
                    }
                    functionType.setSize(size);
                    functionType.setName("微信占用空间过大，尝试深度清理微信文件给系统瘦身！");
                    functionType.setAction("清理微信");
                    functionType.setResId(R.mipmap.icon_more_select_wechat);
                    break;
                case 21:
                    for (FileModel fileModel : cleanBinder.getTypeFuncBigFiles()) {
                        size += fileModel.getTotalSpace();
                    }
                    functionType.setSize(size);
                    functionType.setName("大文件太多了，快速给系统瘦身！");
                    functionType.setAction("大文件专清");
                    functionType.setResId(R.mipmap.icon_more_result_file);
                    break;
                case 24:
                    for (FileModel fileModel : cleanBinder.getQQFiles()) {
                        size += fileModel.getTotalSpace();
                    }
                    functionType.setSize(size);
                    functionType.setName("QQ占用空间过大，尝试深度清理 QQ 文件给系统瘦身！");
                    functionType.setResId(R.mipmap.icon_more_result_qq);
                    functionType.setAction("清理QQ");
                    break;
                case 25:
                    for (FileModel fileModel : cleanBinder.getDouyinFiles()) {
                        size += fileModel.getTotalSpace();
                    }
                    functionType.setSize(size);
                    functionType.setName("抖音占用空间过大，尝试深度清理抖音文件给系统瘦身！");
                    functionType.setAction("清理抖音");
                    functionType.setResId(R.mipmap.icon_more_select_dy);
                    break;
                case 35:
                    for (FileModel fileModel : cleanBinder.getKSFiles()) {
                        size += fileModel.getTotalSpace();
                    }
                    functionType.setSize(size);
                    functionType.setName("快手占用空间过大，尝试深度清理快手文件给系统瘦身！");
                    functionType.setAction("清理快手");
                    functionType.setResId(R.mipmap.icon_more_select_ks);
                    break;

                // The three process types set no size, only text, action and icon.
                case TYPE_BATTERY:
                    functionType.setName("21个应用程序过度耗电，请立即优化可延长！");
                    functionType.setAction("优化省电");
                    functionType.setResId(R.mipmap.icon_more_select_battery);
                    break;
                case TYPE_CPU:
                    functionType.setName("尝试GPU降温功能，快速给您的设备降温！");
                    functionType.setAction("一键降温");
                    functionType.setResId(R.mipmap.icon_more_select_reduce_temp);
                    break;
                case TYPE_SPEED:
                    functionType.setName("手机后台运行应用太多了，一键加速清理一下！");
                    functionType.setAction("一键加速");
                    functionType.setResId(R.mipmap.icon_more_select_speed);
                    break;
                case 37:
                    functionType.setName("通知太多，尝试清理通知栏，只需一键清理！");
                    functionType.setAction("通知栏清理");
                    functionType.setResId(R.mipmap.icon_more_select_notification);
                    break;
            }
            // The card is not shown until the adapter is notified, which showResult's delayed step
            // does.
            functionTypes.add(functionType);
        }
    }

    @Override
    public void onCleanFinish() {
        // CleanService still reports a clean that ends after the user has left this screen.
        if (isDestroyed()) return;
        addSuggestion();
        // addSuggestion runs first so the suggestion exists before the result panel refreshes the
        // adapter.
        showCSJChaPing();
    }

    /**
     * Stops the cooling ticker and the rotation first. The CPU type leaves for
     * CPUCoolerResultActivity and finishes here. Other types first show the finish panel with a
     * per-type tip. After 1000 ms on mHandler, they switch to the result panel, fill in the result
     * text, refresh the adapter and call loadCustomAd, which reads the flags that showCSJChaPing
     * set. onDestroy removes mHandler callbacks, so leaving within that second skips the result
     * panel.
     */
    private void showResult() {
        Log.d("CleaningAct", "showResult: ");
        stopCpuCoolingProgress();
        cancelAnim();
        
        if (type == TYPE_CPU) {
            CPUCoolerResultActivity.startActivity(CleaningActivity.this);
            finish();
            return;
        }
        
        // Process types already got this background in initView; file types switch to it only
        // here.
        llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
        clCleaning.setVisibility(View.GONE);
        clCleanResult.setVisibility(View.GONE);
        flCleanFinish.setVisibility(View.VISIBLE);

        switch (type) {
            case TYPE_BATTERY:
                ivTip.setImageResource(R.mipmap.icon_batteryed);
                tvTip.setText("手机已优化省电");
                break;
            case TYPE_CPU:
                ivTip.setImageResource(R.mipmap.icon_downloadtemp);
                tvTip.setText("手机已降温");
                break;
            case TYPE_SPEED:
            case 32:
                ivTip.setImageResource(R.mipmap.icon_addspeeded);
                tvTip.setText("手机已加速");
                break;
            case 18:
                ivTip.setImageResource(R.mipmap.icon_clean_finish_wechat);
                tvTip.setText("微信空间已清理");
                break;
            case 24:
                ivTip.setImageResource(R.mipmap.icon_clean_finish_qq);
                tvTip.setText("QQ 空间已清理");
                break;
            case 37:
                ivTip.setImageResource(R.mipmap.icon_clean_finish_normal);
                tvTip.setText("通知已经清理");
                break;
            default:
                ivTip.setImageResource(R.mipmap.icon_clean_finish_normal);
                tvTip.setText("空间已清理");
                break;
        }


        // Delays the result panel by one second so the finish panel stays visible first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clCleaning.setVisibility(View.GONE);
                clCleanResult.setVisibility(View.VISIBLE);
                flCleanFinish.setVisibility(View.GONE);
                switch (type) {
                    case 2:
                        ivLogo.setImageResource(R.mipmap.icon_app_result);
                        tvCleanResultTip.setText("应用已深度清理");
                        tvCleanedSize.setText("完成");
                        addSuggestion();
                        break;
                    case 5:
                        ivLogo.setImageResource(R.mipmap.icon_other_result);
                        // cleanFiles and cleanSize come from onCleanItem, so they count only the
                        // items CleanService reported.
                        tvCleanResultTip.setText("已清理" + cleanFiles + "个视频等垃圾");
                        tvCleanedSize.setText(AppSizeHelper.getInstance().size(cleanSize));
                        break;

                    case 16:
                    case 33:
                        ivLogo.setImageResource(R.mipmap.icon_clean_rubbish_result);
                        tvCleanResultTip.setText("已清理" + cleanFiles + "个文件等垃圾");
                        tvCleanedSize.setText(AppSizeHelper.getInstance().size(cleanSize));
                        break;
                    case 18:
                        ivLogo.setImageResource(R.mipmap.icon_wechat_result);
                        tvCleanResultTip.setText("微信空间已深度清理");
                        tvCleanedSize.setText("完成");
                        break;
                    case 21:
                        ivLogo.setImageResource(R.mipmap.icon_other_result);
                        tvCleanResultTip.setText("已清理" + cleanFiles + "个大文件等垃圾");
                        tvCleanedSize.setText(AppSizeHelper.getInstance().size(cleanSize));
                        break;
                    case 24:
                        ivLogo.setImageResource(R.mipmap.icon_qq_result);
                        tvCleanResultTip.setText("QQ空间已深度清理");
                        tvCleanedSize.setText("完成");
                        break;
                    case 25:
                        ivLogo.setImageResource(R.mipmap.icon_dy_result);
                        tvCleanResultTip.setText("抖音空间已深度清理");
                        tvCleanedSize.setText("完成");
                        break;
                    case 37:
                        ivLogo.setImageResource(R.mipmap.icon_notification_result);
                        tvCleanResultTip.setText("系统通知已深度清理");
                        tvCleanedSize.setText("完成");
                        addSuggestion();
                        adapter.notifyDataSetChanged();
                        break;
                    case 35:
                        ivLogo.setImageResource(R.mipmap.icon_ks_result);
                        tvCleanResultTip.setText("快手空间已深度清理");
                        tvCleanedSize.setText("完成");
                        break;
                    case TYPE_BATTERY:
                        ivLogo.setImageResource(R.mipmap.icon_battery_result);
                        tvCleanResultTip.setText("已达到最佳续航效果");
                        tvCleanedSize.setText("完成");
                        addSuggestion();
                        adapter.notifyDataSetChanged();
                        break;
                    case TYPE_SPEED:
                    case 32:
                        ivLogo.setImageResource(R.mipmap.icon_speed_result);
                        tvCleanResultTip.setText("运行速度已优化");
                        tvCleanedSize.setText("完成");
                        addSuggestion();
                        adapter.notifyDataSetChanged();
                        break;
                    case TYPE_CPU:
                        ivLogo.setImageResource(R.mipmap.icon_temp_result);
                        tvCleanResultTip.setText("可以达到降温效果，请耐心等待");
                        tvCleanedSize.setText("60秒后");
                        addSuggestion();
                        adapter.notifyDataSetChanged();
                        break;
                }
                // This final refresh also covers cases that add no card here, such as file types
                // whose card was added in onCleanFinish.
                adapter.notifyDataSetChanged();
                // Runs after the interstitial has closed or failed, because showResult is called
                // only from those callbacks or when no interstitial is wanted, so the feed flags
                // are final by now.
                loadCustomAd();
            }
        }, 1000);
    }

    /**
     * Delegates to showCSJChaPing with no other work.
     */
    private void loadCSJInteractionAd() {
        showCSJChaPing();
    }

    /**
     * Destroys any earlier interstitial manager first, since several flows lead here. For the CPU
     * type, both feed flags are turned off. An interstitial is loaded only when isCanGame is true,
     * and showResult runs when it closes or fails. Other types ask
     * AdExperienceManager.decideAfterAction under "clean_result" for three answers: show feed,
     * fall back to feed, and show interstitial. With no interstitial the flow goes straight to the
     * result. onAdShown only records the impression, so the result waits until the ad is closed or
     * fails.
     */
    private void showCSJChaPing() {
        
        if (adInterstitialManager != null) {
            adInterstitialManager.destroy();
            adInterstitialManager = null;
        }
        
        if (type == TYPE_CPU) {
            shouldLoadFeedOnResult = false;
            shouldFallbackToFeedOnInterstitialFail = false;
            if (MyApplication.getInstance() != null && MyApplication.getInstance().isCanGame()) {
                adInterstitialManager = new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
                    @Override
                    public void onAdShown() {
                        AdExperienceManager.markInterstitialShown(CleaningActivity.this);
                    }

                    @Override
                    public void onAdClosed() {
                        showResult();
                    }

                    @Override
                    public void onAdFailed() {
                        showResult();
                    }
                });
                adInterstitialManager.loadAdWithCallback();
            } else {
                showResult();
            }
            return;
        }

        AdExperienceManager.Decision decision = AdExperienceManager.decideAfterAction(
                this,
                "clean_result",
                true);
        shouldLoadFeedOnResult = decision.shouldShowFeed();
        shouldFallbackToFeedOnInterstitialFail = decision.shouldFallbackToFeed();
        if (!decision.shouldShowInterstitial()) {
            showResult();
            return;
        }

        adInterstitialManager = new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                AdExperienceManager.markInterstitialShown(CleaningActivity.this);
            }

            @Override
            public void onAdClosed() {
                showResult();
            }

            @Override
            public void onAdFailed() {
                // The feed decision is replaced by the fallback choice. Example: feed false with
                // fallback true means the result panel loads a feed ad after a failed
                // interstitial.
                shouldLoadFeedOnResult = shouldFallbackToFeedOnInterstitialFail;
                showResult();
            }
        });
        adInterstitialManager.loadAdWithCallback();
    }

    /**
     * Codes for the three process jobs. They take the CoreService path in initView instead of a
     * CleanService clean, and they are also suggestion codes in addSuggestion.
     */
    public static final int TYPE_BATTERY = 1000;
    public static final int TYPE_CPU = 1001;
    public static final int TYPE_SPEED = 1002;

    /**
     * bindService's return value for CoreService, so onDestroy unbinds only what was actually
     * bound.
     */
    private boolean isMemoryConnected;
    private CoreService mCoreService;

    /**
     * Read once in initView from the "TYPE" extra with a default of -1; it selects every branch in
     * the flows and switches.
     */
    private int type;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @BindView(R.id.rvMoreCleans)
    RecyclerView rvMoreCleans;

    /**
     * addSuggestion appends cards here, and the adapter built from it is refreshed with
     * notifyDataSetChanged afterwards.
     */
    private List<FunctionType> functionTypes = new ArrayList<>();
    private CleanMoreItemAdapter adapter = new CleanMoreItemAdapter(functionTypes);
    /**
     * Used only for the uninstall timer. Keeping it apart from mHandler lets the receiver's
     * removeCallbacksAndMessages(null) clear that timer without cancelling the result delay or the
     * cooling ticker.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Registered for every type but acts only for type 2. On each removed package it cancels the
     * pending 10 s timer and starts the next uninstall at once.
     */
    private BroadcastReceiver unInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && type == 2) {
                handler.removeCallbacksAndMessages(null);
                unInstallApps();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(unInstallReceiver, filter);

        FStatusBarUtil.setTransparentForImageView(this, null);
        // Candidate pool for the suggestion picked in addSuggestion. A type must also have a case
        // in the addSuggestion switch and in the click listener below, or it shows without text or
        // does nothing.
        types.add(18);
        types.add(24);
        types.add(25);
        types.add(35);
        types.add(5);
        types.add(21);
        types.add(37);
        types.add(2);
        types.add(TYPE_BATTERY);
        types.add(TYPE_CPU);
        types.add(TYPE_SPEED);


        mAbsTitleBarHelp.hiddenTitleBar();

        flAd.setVisibility(View.GONE);
        flBanner.setVisibility(View.GONE);
        if (flCpuCoolingAd != null) {
            flCpuCoolingAd.setVisibility(View.GONE);
        }
        pbCpuCooling.setVisibility(View.GONE);
        tvCpuCoolingProgress.setVisibility(View.GONE);

        loadBannerAd();

        // -1 when the extra is missing, which selects the file-cleaning branch below.
        type = getIntent().getIntExtra("TYPE", -1);

        clCleaning.setVisibility(View.VISIBLE);
        clCleanResult.setVisibility(View.GONE);
        flCleanFinish.setVisibility(View.GONE);


        // Process types show a GIF and start the CoreService scan; they never copy tempData.
        if (type == TYPE_BATTERY) {
            llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
            tvCleaningTip.setText("智能省电中…");
            tvTile.setText("电池省电");
            Glide.with(this).load(R.mipmap.icon_reduce_battery).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivGif);
            startKillRunningApps();

        } else if (type == TYPE_CPU) {
            llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
            tvCleaningTip.setText("开始降温…");
            tvTile.setText("手机降温");
            pbCpuCooling.setProgress(0);
            pbCpuCooling.setVisibility(View.VISIBLE);
            tvCpuCoolingProgress.setText("0%");
            tvCpuCoolingProgress.setVisibility(View.VISIBLE);
            startCpuCoolingProgress();
            loadCpuCoolingAd();
            // In ConstraintLayout a width of 0 means match constraints, so with FIT_XY the cooling
            // GIF stretches across its constrained width.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGif.getLayoutParams();
            layoutParams.width = 0;
            ivGif.setLayoutParams(layoutParams);
            ivGif.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(R.mipmap.icon_reduce_temp).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivGif);
            startKillRunningApps();

        } else if (TYPE_SPEED == type) {
            llRoot.setBackgroundColor(Color.parseColor("#046AFF"));
            tvCleaningTip.setText("正在加速…");
            tvTile.setText("手机加速");
            Glide.with(this).load(R.mipmap.icon_add_speed_gif).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivGif);
            startKillRunningApps();

        } else {
            // File types, including 2 and 37, spin ivGif and copy the passed list. The copy
            // happens before the bindService call below, so the list is in place when
            // onServiceConnected starts the work.
            startAnim();
            if (tempData != null) {
                cleanFileModels.addAll(tempData);
            }
        }

        // Saved so onDestroy unbinds only when binding succeeded.
        isConnected = bindService(new Intent(this, CleanService.class), connection, Context.BIND_AUTO_CREATE);
        rvMoreCleans.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMoreCleans.setAdapter(adapter);
        // Clicking a card's size area opens the screen for that card's type. Process types reopen
        // this activity with only the type extra.
        adapter.setOnInViewClickListener(R.id.tvSize, new BaseRecyclerViewAdapter.onInternalClickListener<FunctionType>() {
            @Override
            public void OnClickListener(View view, View v, Integer position, FunctionType values) {
                if (values.getType() == 21) {
                    Intent intent = new Intent(mContext, CleanScanActivity.class);
                    intent.putExtra("TYPE", CleanScanActivity.TYPE_SCAN_BIGFILE);
                    startActivity(intent);
                } else if (values.getType() == 5) {
                    Intent intent = new Intent(mContext, CleanScanActivity.class);
                    intent.putExtra("TYPE", CleanScanActivity.TYPE_SCAN_VIDEO);
                    startActivity(intent);
                } else if (values.getType() == 24) {
                    startActivity(new Intent(mContext, CleanQQFileActivity.class));
                } else if (values.getType() == 25) {
                    startActivity(new Intent(mContext, CleanDYFileActivity.class));
                } else if (values.getType() == 18) {
                    startActivity(new Intent(mContext, CleanWxFileActivity.class));
                } else if (values.getType() == 2) {
                    Intent intent = new Intent(mContext, CleanScanActivity.class);
                    intent.putExtra("TYPE", CleanScanActivity.TYPE_SCAN_APP);
                    startActivity(intent);
                } else if (values.getType() == 37) {
                    startActivity(new Intent(mContext, CleanNotifyActivity.class));
                } else if (values.getType() == 35) {
                    startActivity(new Intent(mContext, CleanKSActivity.class));
                }else if(values.getType() == TYPE_BATTERY){
                    Intent intent = new Intent(mContext,CleaningActivity.class);
                    intent.putExtra("TYPE",TYPE_BATTERY);
                    startActivity(intent);
                } else if (values.getType() == TYPE_CPU) {
                    Intent intent = new Intent(mContext,CleaningActivity.class);
                    intent.putExtra("TYPE",TYPE_CPU);
                    startActivity(intent);
                } else if (values.getType() == TYPE_SPEED) {
                    Intent intent = new Intent(mContext,CleaningActivity.class);
                    intent.putExtra("TYPE",TYPE_SPEED);
                    startActivity(intent);
                }
                // Runs for every click, so this screen closes even when the card's type matches no
                // branch.
                finish();
            }

            @Override
            public void OnLongClickListener(View view, View v, Integer position, FunctionType values) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_cleaning;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ivBackClean})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBackClean) {//返回
            finish();
        }
    }


    /**
     * Only the file-type branch of initView starts this; cancelAnim in showResult ends it.
     */
    private void startAnim() {
        // One full turn every 500 ms, repeating until cancelAnim.
        progressAnim = ObjectAnimator.ofFloat(ivGif, "rotation", 0.0f, 360.0f);
        progressAnim.setDuration(500);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.setRepeatCount(ValueAnimator.INFINITE);
        progressAnim.start();
    }

    /**
     * Clears the reference only when the animator is still running.
     */
    private void cancelAnim() {
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
            progressAnim = null;
        }
    }

    /**
     * Items to clean, copied from tempData. CleanService receives them for file types;
     * unInstallApps consumes them for type 2, and type 37 scans them for notifications.
     */
    private List<BaseModel> cleanFileModels = new ArrayList<>();
    /**
     * Set when CleanService connects and cleared on disconnect; addSuggestion and the file-clean
     * start both read it.
     */
    private CleanService.CleanBinder cleanBinder = null;


    @Override
    public void onCleanStarted(Context context) {
    }

    /**
     * Running total of reported sizes, shown through AppSizeHelper for the counted file types.
     */
    private long cleanSize = 0;

    private boolean isConnected = false;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is kept for every type, including the process types, because addSuggestion
            // later reads file lists from it.
            cleanBinder = (CleanService.CleanBinder) service;
            // Process types need only the binder kept above; their work runs through CoreService.
            if (type == TYPE_BATTERY || type == TYPE_CPU || TYPE_SPEED == type) {
                return;
            }
            // Sends one cancel broadcast per ChildModel that carries a StatusBarNotification. The
            // flow then moves to ads after a fixed 1800 ms, without waiting for any confirmation.
            if (type == 37) {
                for (BaseModel baseModel : cleanFileModels) {
                    if (baseModel instanceof ChildModel) {
                        ChildModel childModel = (ChildModel) baseModel;
                        if (childModel.getStatusBarNotification() != null) {
                            Intent intent = new Intent("com.action.cancel_sbn");
                            intent.putExtra("SBN", childModel.getStatusBarNotification());
                            sendBroadcast(intent);
                        }
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCSJChaPing();
                    }
                }, 1800);
            } else if (type == 2) { //应用管理
                unInstallApps();
            } else {
                // Posting defers startCleanFile to a later main-loop pass, after this callback has
                // returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cleanBinder.startCleanFile(cleanFileModels, type, CleaningActivity.this);
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanBinder = null;
        }
    };

    /**
     * Binds CoreService; the scan and process kills continue in memoryConnection and
     * onScanCompleted.
     */
    private void startKillRunningApps() {
        Intent intent = new Intent(this, CoreService.class);
        isMemoryConnected = bindService(intent, memoryConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection memoryConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            // The listener is set before the scan starts, so onScanCompleted reaches this
            // activity.
            mCoreService.setOnActionListener(CleaningActivity.this);
            mCoreService.scanRunProcess(); //类似于扫描
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };


    /**
     * Copy of the latest scan result that onScanCompleted works through.
     */
    private List<AppProcessInfo> mAppProcessInfos = new ArrayList<AppProcessInfo>();

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long cacheSize, String name) {

    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> apps) {
        mAppProcessInfos.clear();
        for (AppProcessInfo appProcessInfo : apps) {
            mAppProcessInfos.add(appProcessInfo);
        }
        long total = 0;

        for (int i = mAppProcessInfos.size() - 1; i >= 0; --i) {
            total += mAppProcessInfos.get(i).memory;
            if (mAppProcessInfos.get(i).checked) {
                mCoreService.killBackgroundProcesses(mAppProcessInfos.get(i).processName);
            }
        }
        // For CPU the wait matches the ticker. The first tick runs at once and 99 more follow at
        // 100 ms, reaching 100% at about 9.9 s.
        long delayTime = (type == TYPE_CPU) ? CPU_COOLING_STAGE_DURATION_MS : DEFAULT_RESULT_DELAY_MS;
        mHandler.postDelayed(() -> showCSJChaPing(), delayTime);
    }

    /**
     * Returns the feed slot id straight from AdSlotConfig.
     */
    private String resolveFeedUnitId() {
        return AdSlotConfig.getFeedId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tempData.clear();
        if (connection != null && isConnected) {
            unbindService(connection);
        }
        if (memoryConnection != null && isMemoryConnected) {
            unbindService(memoryConnection);
        }
        if (adInterstitialManager != null) {
            adInterstitialManager.destroy();
            adInterstitialManager = null;
        }
        if (adFeedManager != null) {
            adFeedManager.destroy();
            adFeedManager = null;
        }
        stopCpuCoolingProgress();
        // Delayed steps still queued (the result flow, the next uninstall) must not run once the
        // user has left.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(unInstallReceiver);
    }


    /**
     * Main-thread handler that carries the result delay, the 1800 ms notification delay, the scan
     * delay and the cooling ticker.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.pbCpuCooling)
    ProgressBar pbCpuCooling;

    /**
     * The ticker adds 1% per interval, so 100 steps take about ten seconds.
     */
    private static final long CPU_PROGRESS_UPDATE_INTERVAL_MS = 100;
    /**
     * Wait after the scan before the ad step, for the battery and speed types.
     */
    private static final long DEFAULT_RESULT_DELAY_MS = 1500;
    /**
     * Wait after the scan before the ad step for the CPU type, chosen to line up with the ticker.
     */
    private static final long CPU_COOLING_STAGE_DURATION_MS = 10000;

    /**
     * Adds 1% per tick, capped at 100, and reposts itself until 100 is reached. Example: progress
     * 37 becomes 38, the label shows "38%" and another tick is queued. It stops on its own if the
     * type is not CPU or the bar is missing.
     */
    private final Runnable cpuProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (type != TYPE_CPU || pbCpuCooling == null) {
                return;
            }
            int nextProgress = Math.min(100, pbCpuCooling.getProgress() + 1);
            pbCpuCooling.setProgress(nextProgress);
            tvCpuCoolingProgress.setText(nextProgress + "%");
            if (nextProgress < 100) {
                mHandler.postDelayed(this, CPU_PROGRESS_UPDATE_INTERVAL_MS);
            }
        }
    };

    /**
     * Removing before posting keeps a single chain running, so a second call restarts the chain
     * rather than doubling its speed.
     */
    private void startCpuCoolingProgress() {
        mHandler.removeCallbacks(cpuProgressRunnable);
        mHandler.post(cpuProgressRunnable);
    }

    private void stopCpuCoolingProgress() {
        // Also hides the bar and label.
        mHandler.removeCallbacks(cpuProgressRunnable);
        if (pbCpuCooling != null) {
            pbCpuCooling.setVisibility(View.GONE);
        }
        if (tvCpuCoolingProgress != null) {
            tvCpuCoolingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null)
            mCommonTitleBarHelp.hiddenTitleBar();
    }

    private void initCSJAD() {
    }

    /**
     * Skips the ad decision and shows the result directly, so loadCustomAd uses whatever
     * shouldLoadFeedOnResult last held, which starts as false.
     */
    public void requestFullScreenKSAdSync(Context context, long cacheSize) {
        showResult();
    }
}
