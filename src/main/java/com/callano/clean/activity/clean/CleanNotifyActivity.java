/*
 * Lists the clearable notifications held by the notification listener service and lets the user
 * choose which to send to CleaningActivity with type 37. The list is rebuilt on every onResume, so
 * coming back from the system settings screen refreshes it. Each entry is a ChildModel carrying
 * its StatusBarNotification, with the title as its name and the text as its path.
 */
package com.callano.clean.activity.clean;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.clean.R;
import com.callano.clean.adapter.BaseRecyclerViewAdapter;
import com.callano.clean.adapter.clean.CleanNormalItemAdapter;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.service.NotifyListenerService;
import com.callano.clean.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification clean: lists the current clearable notifications (all preselected) and sends the
 * chosen ones to CleaningActivity type 37. Without notification-listener access it opens the
 * system settings once.
 */
public class CleanNotifyActivity extends AbsTemplateActivity {
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    @BindView(R.id.tvDeleteSelectFile)
    TextView tvDeleteSelectFile;

    private final List<BaseModel> notifies = new ArrayList<>();
    private CleanNormalItemAdapter adapter;
    /**
     * Set the first time the settings screen is opened, so later resumes of this instance do not
     * open it again if the user declines.
     */
    private boolean askedAccess = false;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clean_notify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        mAbsTitleBarHelp.hiddenTitleBar();
        // The same type number 37 is given to the adapter and later to CleaningActivity.
        adapter = new CleanNormalItemAdapter(notifies, 37);
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        rvFiles.setAdapter(adapter);
        adapter.setOnInViewClickListener(R.id.ivRight, new BaseRecyclerViewAdapter.onInternalClickListener<BaseModel>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, BaseModel values) {
                values.setSelect(!values.isSelect());
                // The whole list is redrawn on each toggle rather than the single item.
                adapter.notifyDataSetChanged();
                refreshBottomButton();
            }

            @Override
            public void OnLongClickListener(View parentV, View v, Integer position, BaseModel values) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The access check runs on every resume, but askedAccess limits the settings launch to
        // once per activity instance.
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName()) && !askedAccess) {
            askedAccess = true;
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
        // Clearing first means each resume replaces the list, so selections made before leaving
        // the screen are lost; every rebuilt entry starts selected.
        notifies.clear();
        for (StatusBarNotification sbn : NotifyListenerService.getNotifications()) {
            // Notifications that are not clearable are skipped.
            if (!sbn.isClearable()) continue;
            Bundle extras = sbn.getNotification().extras;
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            // A missing title falls back to the posting package's name and a missing text becomes
            // an empty path, so neither field is null.
            ChildModel model = new ChildModel(1, 503, 0, title == null ? sbn.getPackageName() : title.toString(), 0, true);
            model.setPath(text == null ? "" : text.toString());
            // The notification itself is kept on the model so the receiving screen gets the
            // StatusBarNotification of each entry.
            model.setStatusBarNotification(sbn);
            model.setSelect(true);
            notifies.add(model);
        }
        adapter.notifyDataSetChanged();
        refreshBottomButton();
    }

    private List<BaseModel> getSelected() {
        List<BaseModel> selected = new ArrayList<>();
        for (BaseModel model : notifies) {
            if (model.isSelect()) selected.add(model);
        }
        return selected;
    }

    private void refreshBottomButton() {
        int count = getSelected().size();
        tvDeleteSelectFile.setText(count > 0 ? "清理" + count + "条通知" : "清理通知");
        // The button's clickability, not its enabled state, is switched here.
        tvDeleteSelectFile.setClickable(count > 0);
        tvDeleteSelectFile.setBackgroundResource(count > 0 ? R.drawable.bg_clean_normal : R.drawable.bg_disable_clean_normal);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDeleteSelectFile:
                List<BaseModel> selected = getSelected();
                // An empty selection does nothing and keeps the screen open.
                if (!selected.isEmpty()) {
                    CleaningActivity.start(37, this, new ArrayList<>(selected));
                    finish();
                }
                break;
        }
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
