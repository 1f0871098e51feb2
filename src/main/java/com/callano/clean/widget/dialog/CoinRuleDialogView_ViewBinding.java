/*
 * Wires CoinRuleDialogView to its layout for ButterKnife. The constructor finds the title and
 * description text views and routes taps on the close icon and the OK button to the popup's
 * onClick, and unbind clears all of it. Clicks go through debouncing listeners, so a quick double
 * tap on either control calls onClick once.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CoinRuleDialogView_ViewBinding implements Unbinder
{
	private CoinRuleDialogView target;

	private View mCloseView;

	private View mOkView;

	public CoinRuleDialogView_ViewBinding(CoinRuleDialogView target)
	{
		this(target, target);
	}

	/**
	 * ButterKnife.bind(this) calls this constructor with the popup as both target and source; a
	 * missing id, or a text id that is not a TextView, throws here.
	 */
	public CoinRuleDialogView_ViewBinding(final CoinRuleDialogView target, View source)
	{
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_rule_dialog_tv_title, "field 'tvTitle'", TextView.class);
		target.tvDes = Utils.findRequiredViewAsType(source, R.id.layout_rule_dialog_tv_des, "field 'tvDes'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_rule_dialog_iv_close, "method 'onClick'");
		mCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_rule_dialog_tv_ok, "method 'onClick'");
		mOkView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		// A second unbind throws, because the first one sets target to null before clearing the
		// fields and listeners.
		CoinRuleDialogView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvDes = null;

		mCloseView.setOnClickListener(null);
		mCloseView = null;
		mOkView.setOnClickListener(null);
		mOkView = null;
	}
}
