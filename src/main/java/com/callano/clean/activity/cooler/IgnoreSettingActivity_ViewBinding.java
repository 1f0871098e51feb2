/*
 * Connects IgnoreSettingActivity's annotated fields and its onClick handler to views in a given
 * root. The three fields are looked up by id and type. The back, menu and clean views each get a
 * click listener that calls the activity's onClick, and those views are kept so unbind can detach
 * them. The required lookups fail straight away when an id is missing or has the wrong type,
 * rather than leaving a null field.
 */
package com.callano.clean.activity.cooler;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class IgnoreSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private IgnoreSettingActivity target;

    private View ivBackView;
    private View ivMenuView;
    private View tvCoolerBtnView;

    public IgnoreSettingActivity_ViewBinding(IgnoreSettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IgnoreSettingActivity_ViewBinding(final IgnoreSettingActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_cpu_ignore_tv_rv_content, "field 'recyclerView'", RecyclerView.class);
        target.tvAppNumber = Utils.findRequiredViewAsType(source, R.id.act_cpu_ignore_tv_appNumber, "field 'tvAppNumber'", TextView.class);
        target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.act_cpu_ignore_cb_allSelect, "field 'cbAllSelect'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.act_cpu_ignore_iv_back, "method 'onClick'");
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener has not yet been handled, which stops double taps from running onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_cpu_ignore_iv_menu, "method 'onClick'");
        ivMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_cpu_ignore_tv_coolerBtn, "method 'onClick'");
        tvCoolerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IgnoreSettingActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvAppNumber = null;
        target.cbAllSelect = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMenuView.setOnClickListener(null);
        ivMenuView = null;
        tvCoolerBtnView.setOnClickListener(null);
        tvCoolerBtnView = null;
    }
}
