/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.mvp.presenter;

import cn.frank.androidlib.mvp.view.IView;

/**
 * Holds the view between attachView and detachView; the base activity and fragment drive both.
 */
public abstract class AbsBasePresenter<V extends IView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
