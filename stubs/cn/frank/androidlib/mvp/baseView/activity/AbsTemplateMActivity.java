/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.mvp.baseView.activity;

import android.os.Bundle;

/**
 * The template activity for screens whose initView takes no saved state.
 */
public abstract class AbsTemplateMActivity extends AbsTemplateActivity {

    @Override
    protected final void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();
}
