/*
 * Runs a memory speed-up screen. initData starts a TaskClean AsyncTask that measures available
 * memory, stops the background processes of other apps and reports a memory percent before and
 * after. onCleanStarted shows the starting percent. onCleanCompleted loads an animated GIF through
 * Fresco, and once the GIF is ready it plays the GIF and a counter from the starting percent to
 * the final one. Each of the two animations sets its own flag, isNumberEnd or isAnimEnd, when it
 * ends, and whichever finishes second calls showCSJChaPing. That method either shows an
 * interstitial ad or goes straight to showResult, which opens CleaningActivity and closes this
 * screen.
 */
package com.callano.clean.activity.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.config.manager.AdExperienceManager;
import com.callano.clean.config.manager.AdInterstitialManager;
import com.callano.clean.process.AndroidProcesses;
import com.callano.clean.utils.AppUtils;
import com.callano.clean.utils.FStatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CleanSpeedActivity extends AbsTemplateActivity implements OnProcessListener {


    private ActivityManager activityManager;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Percent reported by onCleanStarted. It becomes the first value of the counter animation.
     */
    private float startPercent;
    @BindView(R.id.ivGif)
    SimpleDraweeView ivGif;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    private TaskClean clean;
    private DraweeController draweeControllerSpeedUp;
    private ValueAnimator numberAnim;
    /**
     * Set when the counter animation ends. The next screen opens only when this and isAnimEnd are
     * both true.
     */
    private boolean isNumberEnd;
    /**
     * Set once the GIF reaches frame 44 or later. It is paired with isNumberEnd.
     */
    private boolean isAnimEnd;
    private Handler mhandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentLayoutRes() {

        return super.getContentLayoutRes();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
        activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        //开始清理
        clean = new TaskClean(this);
        clean.execute();

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_speed;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(CleanSpeedActivity.this, null);
    }


    @Override
    public void onCleanStarted(float percent) {
        Log.d("SpeedAdd", "onCleanStarted: " + percent);
        startPercent = percent;
        // The cast truncates, so 72.6 is shown as "72%".
        tvPercent.setText((int) percent + "%");
    }

    @Override
    public void onCleanCompleted(float percent) {
        Log.d("SpeedAdd", "onCleanCompleted: " + percent);

        Log.d("CleanSpeedActivity", "onCleanCompleted: " + (long) AppUtils.getPercent(mContext));

        draweeControllerSpeedUp = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.gif_speed_up))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // Starts only a ready animation that is not already running. A static
                        // image, which has no animatable, gets no counter and never sets the end
                        // flags.
                        if (animatable != null && !animatable.isRunning()) {
                            animatable.start();

                            AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                            // 设置属性动画，实现文字的随Gif动画的百分比变换动画
                            numberAnim = ValueAnimator.ofInt((int) startPercent, (int) percent);
                            // Lasting one GIF loop keeps the counter roughly in step with the GIF.
                            numberAnim.setDuration(drawable.getLoopDurationMs());
                            numberAnim.addUpdateListener(animation -> {
                                int currentValue = (Integer) animation.getAnimatedValue();
                                tvPercent.setText(currentValue + "%");

                            });
                            numberAnim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    Log.d("numberAnim", "onAnimationStart: ");
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Log.d("numberAnim", "onAnimationEnd: ");
                                    isNumberEnd = true;
                                    // If the GIF already reached its end frame, this is the second
                                    // completion and the screen moves on.
                                    if (isNumberEnd && isAnimEnd) {
                                        //跳转
                                        showCSJChaPing();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            numberAnim.start();

                            drawable.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationStart");
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationStop");
                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationReset");
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                                    Log.i("onAnimation", "onAnimationRepeat");
                                    // Stops at the first repeat so the GIF plays only one loop.
                                    animatable.stop();
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    Log.i("onAnimation", "onAnimationFrame" + frameNumber);
                                    // Frame 44 or later counts as the GIF's end. The GIF is
                                    // stopped there, and the screen moves on if the counter has
                                    // also finished.
                                    if (frameNumber >= 44) {
                                        animatable.stop();
                                        isAnimEnd = true;
                                        if (isNumberEnd && isAnimEnd) {
                                            //跳转
                                            showCSJChaPing();
                                        }
                                    }


                                }
                            });
                        }
                    }

                })
                .build();
        ivGif.setController(draweeControllerSpeedUp);


    }

    /**
     * The stopping task and the counter are dropped when the screen goes, so neither opens the
     * next screen after the user has left. The counter's listeners go first, because cancel would
     * report its end.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean.cancel(true);
        if (numberAnim != null) {
            numberAnim.removeAllListeners();
            numberAnim.cancel();
        }
    }

    private void showResult() {
        // Opens the result screen with an empty list and closes this one, so back does not return
        // to the animation.
        CleaningActivity.start(32, mContext, new ArrayList<>());
        this.finish();
    }


    /**
     * 结束指定包名的后台进程，并通过反射调用 forceStopPackage 强制停止
     *
     * @param packageName 进程名或包名
     */
    public void killBackgroundProcesses(String packageName) {
        try {
            if (packageName.indexOf(":") != -1) {
                packageName = packageName.split(":")[0];
            }
            activityManager.killBackgroundProcesses(packageName);
            Method forceStopPackage = activityManager.getClass().getDeclaredMethod("forceStopPackage", new Class[]{String.class});
            forceStopPackage.setAccessible(true);
            forceStopPackage.invoke(activityManager, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search over installed applications, matching by processName rather than packageName.
     * Returns null for a null name or when nothing matches.
     */
    public ApplicationInfo getApplicationInfo(String packageName) {
        if (packageName == null) {
            return null;
        }
        List<ApplicationInfo> installedApplications = getPackageManager()
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo app : installedApplications) {
            if (packageName.equals(app.processName)) {
                return app;
            }
        }
        return null;
    }


    /**
     * onPreExecute and onPostExecute run on the main thread and report to the listener, which is
     * the activity. doInBackground picks which processes to stop and returns the change in
     * available memory.
     */
    private class TaskClean extends AsyncTask<Void, Void, Long> {
        private final OnProcessListener mOnActionListener;


        TaskClean(OnProcessListener onActionListener) {
            mOnActionListener = onActionListener;
        }

        @Override
        protected void onPreExecute() {
            if (mOnActionListener != null) {
                // The starting percent is read before any process is stopped.
                mOnActionListener.onCleanStarted(AppUtils.getPercent(mContext));
            }
        }

        @Override
        protected Long doInBackground(Void... params) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long beforeCleanMem = memoryInfo.availMem;

            // UsageStatsManager exists only from Lollipop on. Older devices always fall back to
            // the running-process list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), getPackageName());
                // Only MODE_ALLOWED counts as access. Any other mode, including the default, uses
                // killRunningProcesses instead.
                boolean granted = mode == AppOpsManager.MODE_ALLOWED;

                if (granted) {
                    UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                    if (null != mUsageStatsManager) {
                        // 查询最近 10 秒内的使用记录，由系统选择合适的统计间隔
                        final long end = System.currentTimeMillis();
                        long begin = end - 10000;
                        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, begin, end);
                        for (UsageStats stat : stats) {
                            // Packages used in the window are stopped, except this app itself.
                            if (!stat.getPackageName().equals(MyApplication.getInstance().getPackageName())) {
                                killBackgroundProcesses(stat.getPackageName());
                            }
                        }
                    }
                } else {
                    killRunningProcesses();
                }
            } else {
                killRunningProcesses();
            }

            activityManager.getMemoryInfo(memoryInfo);
            // The change in available bytes, which can be negative if memory became scarcer during
            // the run.
            return memoryInfo.availMem - beforeCleanMem;
        }

        /**
         * Stops every process that AndroidProcesses lists, except one whose name equals this app's
         * package name exactly.
         */
        private void killRunningProcesses() {
            List<ActivityManager.RunningAppProcessInfo> infos = AndroidProcesses.getRunningAppProcessInfo(mContext);
            Log.d("TaskClean", "doInBackground: " + infos.size());

            for (ActivityManager.RunningAppProcessInfo info : infos) {

                try {
                    getPackageManager().getApplicationInfo(info.processName, 0);

                } catch (PackageManager.NameNotFoundException e) {
                    getApplicationInfo(info.processName.split(":")[0]);
                }
                if (!info.processName.equals(MyApplication.getInstance().getPackageName())) {
                    killBackgroundProcesses(info.processName);
                }

            }
        }


        @Override
        protected void onPostExecute(Long result) {
            if (mOnActionListener != null) {
                // The percent is read again after stopping, and this value is the counter's
                // target.
                mOnActionListener.onCleanCompleted(AppUtils.getPercent(mContext));
            }
        }
    }

    // 展示插屏广告
    private void showCSJChaPing() {
        // When the application instance is missing or isCanGame returns false, no ad is attempted
        // and the result opens directly.
        if (MyApplication.getInstance() == null || !MyApplication.getInstance().isCanGame()) {
            showResult();
            return;
        }
        
        // 广告体验管理器决策
        if (!AdExperienceManager.decideAfterAction(this, "speed_result", false).shouldShowInterstitial()) {
            // When the manager advises against an interstitial for "speed_result", the result
            // opens at once.
            showResult();
            return;
        }
        
        // Both closing and failure lead to showResult. onAdShown only records that an interstitial
        // was shown.
        new AdInterstitialManager(this, new AdInterstitialManager.Callback() {
            @Override
            public void onAdShown() {
                // 记录插屏已展示
                AdExperienceManager.markInterstitialShown(CleanSpeedActivity.this);
            }

            @Override
            public void onAdClosed() {
                showResult();
            }

            @Override
            public void onAdFailed() {
                showResult();
            }
        }).loadAdWithCallback();
    }


}
