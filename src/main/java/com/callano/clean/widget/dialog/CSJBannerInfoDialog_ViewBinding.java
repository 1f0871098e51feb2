/*
 * Wires CSJBannerInfoDialog to its layout for ButterKnife. The constructor finds flBanner and
 * sends mask and close clicks to the popup's onClick, and unbind drops those references and
 * listeners. The ids are the same ones BannerDialog binds, so the popup's own layout must define
 * all three.
 */
package com.callano.clean.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class CSJBannerInfoDialog_ViewBinding implements Unbinder
{
	private CSJBannerInfoDialog target;

	private View mCloseView;

	private View mMaskView;

	public CSJBannerInfoDialog_ViewBinding(CSJBannerInfoDialog target)
	{
		this(target, target);
	}

	/**
	 * ButterKnife.bind(this) calls this constructor with the popup as both target and source; any
	 * id missing from the layout throws here.
	 */
	public CSJBannerInfoDialog_ViewBinding(final CSJBannerInfoDialog target, View source)
	{
		this.target = target;

		View view;
		target.flBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner_fl_banner, "field 'flBanner'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.layout_banner_ll_mask, "method 'onClick'");
		mMaskView = view;
		// Debounced, so a rapid double tap on the mask or on close yields one onClick call.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_banner_iv_close, "method 'onClick'");
		mCloseView = view;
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
		CSJBannerInfoDialog target = this.target;
		// A second unbind throws, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flBanner = null;

		mMaskView.setOnClickListener(null);
		mMaskView = null;
		mCloseView.setOnClickListener(null);
		mCloseView = null;
	}
}
