/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import butterknife.ButterKnife;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import io.reactivex.disposables.Disposable;

/**
 * Base page: inflates and binds the child's layout, calls initData, then lazyLoad each time the
 * page becomes visible (user visible hint from a pager, or shown directly).
 */
public abstract class AbsTemplateTitleBarFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    protected AbsBasePresenter mPresenter;
    protected boolean isInit;
    protected boolean isVisible;
    protected boolean isLoad;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getChildViewLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getIView());
        }
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract int getChildViewLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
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
