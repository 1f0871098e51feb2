package com.callano.clean.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 原生专区块添加“广告”和“关闭按钮”。
 */
public final class AdDisclosureHelper {

    private AdDisclosureHelper() {
    }

    /**
     * Wraps adView in a rounded card, with the "广告" label at top-left and a close chip at
     * top-right. adView is detached first because a view can have only one parent, and addView
     * throws otherwise.
     */
    public static FrameLayout createFeedContainer(Context context, View adView, int minHeightPx, View.OnClickListener closeClickListener) {
        detachFromParent(adView);

        FrameLayout outerContainer = new FrameLayout(context);
        outerContainer.setBackground(createOuterBackground(context));
        outerContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout innerContainer = new FrameLayout(context);
        FrameLayout.LayoutParams innerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        int horizontalMargin = dp(context, 10);
        int verticalMargin = dp(context, 10);
        innerLp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        innerContainer.setLayoutParams(innerLp);
        // minHeightPx is a minimum, so a taller ad makes the frame taller instead of being clipped.
        innerContainer.setMinimumHeight(minHeightPx);

        ViewGroup.LayoutParams adLp = adView.getLayoutParams();
        if (adLp == null) {
            adLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // The ad's existing params are kept, but width is always forced to match the parent.
        adLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adView.setLayoutParams(adLp);
        innerContainer.addView(adView);
        outerContainer.addView(innerContainer);

        // The label and the close chip are added after the inner frame, so they draw on top of the
        // ad.
        TextView labelView = buildChip(context, "广告", false);
        FrameLayout.LayoutParams labelLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        labelLp.gravity = Gravity.TOP | Gravity.START;
        labelLp.setMargins(dp(context, 8), dp(context, 8), 0, 0);
        outerContainer.addView(labelView, labelLp);

        TextView closeView = buildChip(context, "×", true);
        closeView.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        closeLp.gravity = Gravity.TOP | Gravity.END;
        closeLp.setMargins(0, dp(context, 8), dp(context, 8), 0);
        outerContainer.addView(closeView, closeLp);
        return outerContainer;
    }

    /**
     * Does nothing for null, for a view with no parent, or for a parent that is not a ViewGroup.
     */
    public static void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static TextView buildChip(Context context, String text, boolean closeChip) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(closeChip ? "#5B6B79" : "#6E7E8E"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, closeChip ? 14 : 11);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setGravity(Gravity.CENTER);
        tv.setIncludeFontPadding(false);
        tv.setPadding(dp(context, 9), dp(context, 4), dp(context, 9), dp(context, 4));
        tv.setBackground(createChipBackground(closeChip));
        // Only the close chip takes clicks and focus. The label is not clickable.
        tv.setClickable(closeChip);
        tv.setFocusable(closeChip);
        return tv;
    }

    private static GradientDrawable createOuterBackground(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 14));
        bg.setStroke(dp(context, 1), Color.parseColor("#D8E8F8"));
        return bg;
    }

    private static GradientDrawable createChipBackground(boolean closeChip) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(closeChip ? "#EEF5FC" : "#F4F9FF"));
        // A 999 px radius is more than half of any chip's height, which gives the chip round pill
        // ends.
        bg.setCornerRadius(999);
        return bg;
    }

    /**
     * The result is truncated toward zero. For example, 10 dp at density 2.625 is 26.25, which
     * becomes 26 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics());
    }
}
