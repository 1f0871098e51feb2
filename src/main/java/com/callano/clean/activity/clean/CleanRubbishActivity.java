/*
 * Shows storage junk found by an earlier scan in four expandable groups and lets the user mark
 * what to delete. start puts the scanned files in a shared static list and the total size in the
 * intent. initView shows that size, sets up the list and calls doFiles, which reads the installed
 * apps and then sorts the files into group rows on a worker thread before publishing them on the
 * UI thread. Three row click handlers keep the marks, the group sizes and selectFiles in step.
 * refreshBottomButton mirrors selectFiles onto the delete button, whose click hands every file of
 * a marked row to the cleaning screen.
 */
package com.callano.clean.activity.clean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.cleanhelper.Config;
import com.callano.clean.cleanhelper.FileHelper;
import com.callano.clean.data.entity.AppModel;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.ParentModel;
import com.callano.clean.widget.TextViewWithoutPadding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class CleanRubbishActivity extends AbsTemplateActivity {

  /**
   * Filled by start before launch and read by the worker thread in doFiles; as a
   * CopyOnWriteArrayList it lets that loop iterate over a snapshot even if the list is cleared
   * meanwhile.
   */
  public static List<FileModel> files = new CopyOnWriteArrayList<>();
  private CommonTitleBarHelp mCommonTitleBarHelp;
  @BindView(R.id.tvVideoTotalSize)
  TextViewWithoutPadding tvVideoTotalSize;
  @BindView(R.id.tvVideoTotalSizeUnit)
  TextViewWithoutPadding tvVideoTotalSizeUnit;
  @BindView(R.id.rvFiles)
  RecyclerView rvFiles;
  @BindView(R.id.tvDeleteSelectFile)
  TextView tvDeleteSelectFile;
  /**
   * Rows shown by the adapter, each group header followed by its child rows; they are added only
   * on the UI thread after the scan.
   */
  private List<BaseModel> recommendModes = new CopyOnWriteArrayList<>();
  private CleanNormalItemAdapter adapter;
  /**
   * Bytes currently marked for deletion; the value starts from the SIZE extra and moves with each
   * mark change in the click handlers.
   */
  private long selectFiles = 0;
  Set<String> installkeys = Config.uninstallPackagesCache.keySet();


  private void disableDeleteBtn() {
    tvDeleteSelectFile.setClickable(false);
    tvDeleteSelectFile.setBackgroundResource(R.mipmap.bg_notification_delete_unenable);
  }

  private void enableDeleteBtn() {
    tvDeleteSelectFile.setClickable(true);
    tvDeleteSelectFile.setBackgroundResource(R.mipmap.bg_notification_delete_enable);
  }

  /**
   * Replaces the shared file list with a copy of the given one, or empties it when the argument is
   * null, before launching, so the new screen never sees a previous caller's files; SIZE becomes
   * the first value of selectFiles.
   */
  public static void start(int fileType, long size, Context context, ArrayList<FileModel> files) {
    Intent intent = new Intent(context, CleanRubbishActivity.class);
    intent.putExtra("TYPE", fileType);
    intent.putExtra("SIZE", size);
    CleanRubbishActivity.files.clear();
    if (null != files) {
      CleanRubbishActivity.files.addAll(files);
    }
    context.startActivity(intent);
  }

  @Override
  protected void initTitleBar() {
    super.initTitleBar();
    // Only the common helper is asked to hide the bar; with any other helper the title bar stays.
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    }
    if (null != mCommonTitleBarHelp) {
      mCommonTitleBarHelp.hiddenTitleBar();
    }
  }


  @Override
  protected void initView(Bundle savedInstanceState) {
    selectFiles = getIntent().getLongExtra("SIZE", 0L);
    // The first string returned is shown in the size label and the second in the unit label.
    String[] sizes = AppSizeHelper.getInstance().sizes(selectFiles);
    tvVideoTotalSize.setText(sizes[0]);
    tvVideoTotalSizeUnit.setText(sizes[1]);
    rvFiles.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new CleanNormalItemAdapter(recommendModes);
    rvFiles.setAdapter(adapter);
    // The adapter must exist before doFiles runs, because its worker thread later adds rows to the
    // same list and notifies the adapter.
    doFiles();

    adapter.setOnInViewClickListener(R.id.ivPull, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
      @Override
      public void OnClickListener(View view, View parent, Integer position, BaseModel data) {
        // Only header rows toggle expansion, but the refresh runs for any row.
        if (data instanceof ParentModel) {
          ((ParentModel) data).setExpand(!((ParentModel) data).isExpand());
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void OnLongClickListener(View view, View parent, Integer position, BaseModel data) {

      }
    });

    adapter.setOnInViewClickListener(R.id.ivParentRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
      @Override
      public void OnClickListener(View view, View parent, Integer position, BaseModel data) {

        // Toggles a header's mark and pushes it to every child of that group, meaning each child
        // whose parent type equals the header's type. Unmarking zeroes the header size and
        // subtracts each newly unmarked child from selectFiles; marking adds each newly marked
        // child to both. Example: a 1000-byte header with marked children of 600 and 400 drops to
        // 0 when unmarked, and selectFiles falls by 1000; marking it again brings the header back
        // to 1000.
        if (data instanceof ParentModel) {
          data.setSelect(!data.isSelect());
          if (!data.isSelect()) {
            ((ParentModel) data).setSize(0);
          }
          for (BaseModel mode : recommendModes) {
            if (mode instanceof ChildModel) {
              // Only children whose mark changes move the totals; the others are already counted
              // in them.
              if (((ParentModel) data).getType() == ((ChildModel) mode).getParentType() && mode.isSelect() != data.isSelect()) {
                mode.setSelect(data.isSelect());
                if (mode.isSelect()) {
                  ((ParentModel) data).setSize(((ParentModel) data).getSize() + (((ChildModel) mode).getSize()));
                  selectFiles += ((ChildModel) mode).getSize();
                } else {
                  selectFiles -= ((ChildModel) mode).getSize();
                }

              }
            }
          }
          refreshBottomButton();
          adapter.notifyDataSetChanged();
        }

      }

      @Override
      public void OnLongClickListener(View view, View parent, Integer position, BaseModel data) {

      }
    });

    adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
      @Override
      public void OnClickListener(View view, View parent, Integer position, BaseModel data) {
        // Toggles a single child's mark and updates the header of its group. Marking adds the
        // child's size to the header and to selectFiles; unmarking subtracts it from both and
        // clears the header's mark. Example: unmarking a 300-byte child under a 1000-byte header
        // leaves the header at 700 and unmarked, and selectFiles drops by 300.
        if (data instanceof ChildModel) {
          data.setSelect(!data.isSelect());
          for (BaseModel mode : recommendModes) {
            if (mode instanceof ParentModel) {
              if (((ParentModel) mode).getType() == ((ChildModel) data).getParentType()) {
                if (data.isSelect()) {
                  ((ParentModel) mode).setSize(((ParentModel) mode).getSize() + (((ChildModel) data).getSize()));
                  selectFiles += ((ChildModel) data).getSize();
                } else {
                  mode.setSelect(false);
                  selectFiles -= ((ChildModel) data).getSize();
                  ((ParentModel) mode).setSize(((ParentModel) mode).getSize() - (((ChildModel) data).getSize()));
                }
              }

            }
          }
        }
        refreshBottomButton();
        adapter.notifyDataSetChanged();
      }

      @Override
      public void OnLongClickListener(View view, View parent, Integer position, BaseModel data) {

      }
    });
    // The button starts disabled; the first refreshBottomButton after the scan enables it if
    // selectFiles is positive.
    disableDeleteBtn();
  }

  /**
   * Example: with selectFiles at 0 the button shows only its label and ignores clicks; at 2048 it
   * is clickable and the label carries the size formatted by AppSizeHelper in parentheses.
   */
  private void refreshBottomButton() {
    if (selectFiles > 0) {
      enableDeleteBtn();
      tvDeleteSelectFile.setText("立即清理(" + AppSizeHelper.getInstance().size(selectFiles) + ")");
    } else {
      tvDeleteSelectFile.setText("立即清理");
      disableDeleteBtn();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A screen recreated after a configuration change reads the list again.
    if (isFinishing()) {
      files.clear();
    }
  }

  /**
   * Matches by substring: returns true as soon as the path contains any entry of
   * Config.adPackagesCache, and false when none does or the cache is empty.
   */
  private boolean isAdFile(String path) {

    for (String key : Config.adPackagesCache) {
      if (path.contains(key)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first cache key that is not among appNames and whose comma-separated folder list
   * has an entry contained in the path, or null if there is none; appNames holds the app labels
   * collected in doFiles.
   */
  private String isUninstallAppFiles(List<String> appNames, String path) {
    for (String key : installkeys) {
      if (!appNames.contains(key)) {
        for (String folder : Config.uninstallPackagesCache.get(key).split(",")) {
          if (path.contains(folder)) {
            return key;
          }
        }
      }
    }
    return null;
  }

  /**
   * Running totals written by the scan thread: fileCount counts files placed in a row,
   * allFileCount counts every file seen, and allSize sums their space; the four group sizes become
   * the header sizes.
   */
  int fileCount;
  int allFileCount;
  long allSize;
  long cacheSize = 0;
  long adSize;
  long uninstallSize;
  long apkSize;


  /**
   * Package data is read on the calling UI thread, and each non-system app with a package name
   * gives an AppModel and its label. The worker thread then puts each file in the first matching
   * group: log files under the app whose package name the path contains, then ad files the same
   * way, then leftovers of uninstalled apps, then APK files with one row per file. Files of the
   * first three kinds share one row per app or key, and that row sums their sizes.
   */
  private void doFiles() {

    List<AppModel> models = new ArrayList<>();
    List<String> appNames = new ArrayList<>();
    List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
    Map<String, BaseModel> cacheMaps = new HashMap<>();
    Map<String, BaseModel> adMaps = new HashMap<>();
    Map<String, BaseModel> uninstallMaps = new HashMap<>();
    List<BaseModel> appFileModes = new CopyOnWriteArrayList<>();
    for (int i = 0; i < packages.size(); i++) {
      PackageInfo packageInfo = packages.get(i);
      if (TextUtils.isEmpty(packageInfo.packageName)) {
        continue;
      }
      // System apps are left out, so no file is grouped under a system app.
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
        continue;
      }
      AppModel tmpInfo = new AppModel();
      tmpInfo.pkgName = packageInfo.packageName;
      tmpInfo.name = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
      tmpInfo.versionName = packageInfo.versionName;
      tmpInfo.versionCode = packageInfo.versionCode;
      tmpInfo.appIcon = packageInfo.applicationInfo.loadIcon(getPackageManager());
      models.add(tmpInfo);
      // Labels, not package names, go into appNames, and isUninstallAppFiles compares cache keys
      // against them.
      appNames.add(tmpInfo.name);
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        ParentModel Mode1Temp;
        ChildModel Mode2Temp;
        // The rows are built here and handed to the adapter's list on the UI thread.
        List<BaseModel> rows = new ArrayList<>();
        for (FileModel data : files) {
          allFileCount++;
          allSize += data.getTotalSpace();
          // A log file that matches no installed app is dropped: it is not counted and not tried
          // against the later groups.
          if (FileHelper.isLogFile(data.getPath())) {
            for (AppModel item : models) {
              String pkgName = item.pkgName;
              String name = item.name;
              Drawable drawable = item.appIcon;
              if (data.getPath().contains(pkgName)) {
                if (cacheMaps.containsKey(pkgName)) {
                  ChildModel tmpMode1 = (ChildModel) cacheMaps.get(pkgName);
                  tmpMode1.addFile(data);
                  tmpMode1.setSize(tmpMode1.getSize() + data.getTotalSpace());
                } else {
                  Mode2Temp = new ChildModel();
                  Mode2Temp.setSize(data.getTotalSpace());
                  Mode2Temp.setType(16);
                  Mode2Temp.setParentType(4);
                  Mode2Temp.setIconDrawable(drawable);
                  Mode2Temp.setName(name);
                  Mode2Temp.setPath(pkgName);
                  Mode2Temp.setShowSelect(true);
                  Mode2Temp.setSelect(true);
                  Mode2Temp.addFile(data);
                  cacheMaps.put(pkgName, Mode2Temp);
                }
                cacheSize += data.getTotalSpace();
                fileCount++;
                // A file is listed and counted under one app only.
                break;
              }
            }
          } else if (isAdFile(data.getPath())) {
            for (AppModel item : models) {
              String pkgName = item.pkgName;
              String name = item.name;
              Drawable drawable = item.appIcon;
              if (data.getPath().contains(pkgName)) {
                if (adMaps.containsKey(pkgName)) {
                  ChildModel tmpMode1 = (ChildModel) adMaps.get(pkgName);
                  tmpMode1.addFile(data);
                  tmpMode1.setSize(tmpMode1.getSize() + data.getTotalSpace());
                } else {
                  Mode2Temp = new ChildModel();
                  Mode2Temp.setSize(data.getTotalSpace());
                  Mode2Temp.setType(16);
                  Mode2Temp.setParentType(5);
                  Mode2Temp.setIconDrawable(drawable);
                  Mode2Temp.setName(name);
                  Mode2Temp.setPath(pkgName);
                  Mode2Temp.setShowSelect(true);
                  Mode2Temp.setSelect(true);
                  Mode2Temp.addFile(data);
                  adMaps.put(pkgName, Mode2Temp);
                }
                adSize += data.getTotalSpace();
                fileCount++;
                // A file is listed and counted under one app only.
                break;
              }
            }
          } else {
            // Reached only for files that are neither log files nor ad files.
            String key = isUninstallAppFiles(appNames, data.getPath());
            if (!TextUtils.isEmpty(key)) {
              if (uninstallMaps.containsKey(key)) {
                ChildModel tmpMode1 = (ChildModel) uninstallMaps.get(key);
                tmpMode1.addFile(data);
                tmpMode1.setSize(tmpMode1.getSize() + data.getTotalSpace());
              } else {
                Mode2Temp = new ChildModel();
                Mode2Temp.setSize(data.getTotalSpace());
                Mode2Temp.setType(16);
                Mode2Temp.setParentType(6);
                Mode2Temp.setName(key);
                Mode2Temp.setIcon(R.mipmap.icon_ad_file);
                Mode2Temp.setPath(key);
                Mode2Temp.setShowSelect(true);
                Mode2Temp.setSelect(true);
                Mode2Temp.addFile(data);
                uninstallMaps.put(key, Mode2Temp);
              }
              uninstallSize += data.getTotalSpace();
              fileCount++;
            } else {
              // A file that matches no group is not listed and not counted in fileCount.
              if (FileHelper.isApkFile(data.getPath())) {
                Mode2Temp = new ChildModel();
                Mode2Temp.setSize(data.getTotalSpace());
                Mode2Temp.setType(2);
                Mode2Temp.setParentType(7);
                Mode2Temp.setIcon(R.mipmap.icon_clean_apk);
                Mode2Temp.setName(data.getFileName());
                Mode2Temp.setPath(data.getPath());
                Mode2Temp.setShowSelect(true);
                Mode2Temp.setSelect(true);
                Mode2Temp.addFile(data);
                appFileModes.add(Mode2Temp);
                apkSize += data.getTotalSpace();
                fileCount++;
              }
            }
          }
        }
        Log.d("Rubbish", "run: old size: " + files.size() + " now size: " + fileCount + " real size: " + allFileCount + " all space size: " + AppSizeHelper.getInstance().size(allSize));
        // Each header carries its group's summed size and the same number that its children hold
        // as parent type, which the click handlers match on. Children follow their header in
        // HashMap order, so their order within a group is not fixed.
        Mode1Temp = new ParentModel(4, "应用缓存", cacheSize, true, true);
        rows.add(Mode1Temp);
        for (String en : cacheMaps.keySet()) {
          Mode2Temp = (ChildModel) cacheMaps.get(en);
          rows.add(Mode2Temp);
        }
        cacheMaps.clear();
        Mode1Temp = new ParentModel(5, "广告缓存", adSize, true, true);
        rows.add(Mode1Temp);
        for (String en : adMaps.keySet()) {
          Mode2Temp = (ChildModel) adMaps.get(en);
          rows.add(Mode2Temp);
        }
        adMaps.clear();
        Mode1Temp = new ParentModel(6, "卸载残留", uninstallSize,
                true, true);
        rows.add(Mode1Temp);
        for (String en : uninstallMaps.keySet()) {
          Mode2Temp = (ChildModel) uninstallMaps.get(en);
          rows.add(Mode2Temp);
        }
        uninstallMaps.clear();
        Mode1Temp = new ParentModel(7, "安装包", apkSize,
                true, true);
        rows.add(Mode1Temp);

        // APK rows have no map and follow their header in scan order.
        rows.addAll(appFileModes);
        // recommendModes is the adapter's list, so it is changed only on the UI thread, followed
        // by a refresh of the rows and the button.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            recommendModes.addAll(rows);
            adapter.notifyDataSetChanged();
            refreshBottomButton();
          }
        });
      }
    }
    ).start();


  }

  @OnClick({R.id.ivBack, R.id.tvDeleteSelectFile})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ivBack:
        finish();
        break;
      case R.id.tvDeleteSelectFile:
        // This local list shadows the static files field. Every file of each marked child row is
        // marked and passed on; header marks are not checked.
        ArrayList<FileModel> files = new ArrayList<>();
        for (BaseModel model : recommendModes) {
          if (model instanceof ChildModel) {
            if (model.isSelect()) {
              for (FileModel file : ((ChildModel) model).getmFiles()) {
                file.setSelect(true);
              }
              files.addAll(((ChildModel) model).getmFiles());
            }
          }
        }
        // The screen finishes after the handoff, so onDestroy sees isFinishing and clears the
        // shared list.
        CleaningActivity.start(16, this, files);
        finish();
        break;
    }
  }

  @Override
  protected int getChildContentLayoutRes() {
    return R.layout.activity_clean_rubbish;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected IView getIView() {
    return null;
  }

  @Override
  protected AbsBasePresenter createPresenter() {
    return null;
  }
}
