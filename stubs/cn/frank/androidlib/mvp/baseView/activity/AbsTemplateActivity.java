/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.mvp.baseView.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import butterknife.ButterKnife;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import io.reactivex.disposables.Disposable;

/**
 * Base screen: a title bar above the child's layout, ButterKnife binding, then the hooks
 * initTitleBar, initView and initData in that order. Subscriptions are disposed on destroy.
 */
public abstract class AbsTemplateActivity extends AppCompatActivity {
    protected Context mContext;
    protected CommonTitleBarHelp mAbsTitleBarHelp;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    protected AbsBasePresenter mPresenter;
    private Dialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mAbsTitleBarHelp = new CommonTitleBarHelp(this);
        root.addView(mAbsTitleBarHelp.getView());
        FrameLayout container = new FrameLayout(this);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        LayoutInflater.from(this).inflate(getContentLayoutRes(), container, true);
        setContentView(root);
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getIView());
        }
        initTitleBar();
        initView(savedInstanceState);
        initData();
    }

    /** The layout placed under the title bar; by default the child's. */
    protected int getContentLayoutRes() {
        return getChildContentLayoutRes();
    }

    protected abstract int getChildContentLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected void initTitleBar() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    public Context getContext() {
        return this;
    }

    public void showLoadDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new Dialog(this);
            mLoadDialog.setContentView(new ProgressBar(this));
            mLoadDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            mLoadDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadDialog();
        for (Disposable d : mSubscriptions) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        mSubscriptions.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
