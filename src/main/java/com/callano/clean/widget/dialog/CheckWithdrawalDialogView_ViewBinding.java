/*
 * Connects CheckWithdrawalDialogView's three text views and its cancel and commit buttons for
 * ButterKnife. The constructor fills the fields and routes both button clicks to the popup's
 * onClick, where the view id picks the action. unbind clears the fields and the listeners, so the
 * popup no longer holds its views through them.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CheckWithdrawalDialogView_ViewBinding implements Unbinder
{
	private CheckWithdrawalDialogView target;

	private View mCancelView;

	private View mCommitView;

	public CheckWithdrawalDialogView_ViewBinding(CheckWithdrawalDialogView target)
	{
		this(target, target);
	}

	/**
	 * Each required lookup throws if its id is absent or, for the text views, if the view is not a
	 * TextView, so the layout must define all five ids.
	 */
	public CheckWithdrawalDialogView_ViewBinding(final CheckWithdrawalDialogView target, View source)
	{
		this.target = target;

		View view;
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.layout_check_withdrawal_tv_money, "field 'tvMoney'", TextView.class);
		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.layout_check_withdrawal_tv_account, "field 'tvAccount'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_check_withdrawal_tv_name, "field 'tvName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_check_withdrawal_cancel, "method 'onClick'");
		mCancelView = view;
		// Debouncing means a fast double tap on cancel or commit reaches onClick once, so one
		// press does not dismiss and call the listener twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_check_withdrawal_commit, "method 'onClick'");
		mCommitView = view;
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
		CheckWithdrawalDialogView target = this.target;
		// Only one unbind is allowed; a repeat call throws because target is null after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvMoney = null;
		target.tvAccount = null;
		target.tvName = null;

		mCancelView.setOnClickListener(null);
		mCancelView = null;
		mCommitView.setOnClickListener(null);
		mCommitView = null;
	}
}
