/*
 * Connects FeedbackActivity's annotated fields and its onClicked handler to views in a given root.
 * The image view and the submit button are both stored in fields and given click listeners. The
 * counter and the text box are only looked up by type. The back view only gets a listener. Each
 * clickable view is kept so unbind can remove its listener. Required lookups fail at once on a
 * missing id or a wrong type.
 */
package com.callano.clean.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.clean.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a second unbind throws because of it.
     */
    private FeedbackActivity target;

    private View ivFeedbackImgView;
    private View submitBtnView;
    private View ivBackView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // One view serves both a field and a click handler. It is found once, then castView checks
        // that it is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.act_feedback_iv_img, "field 'ivFeedbackImg' and method 'onClicked'");
        target.ivFeedbackImg = Utils.castView(view, R.id.act_feedback_iv_img, "field 'ivFeedbackImg'", ImageView.class);
        ivFeedbackImgView = view;
        // DebouncingOnClickListener drops a click that arrives while another click from such a
        // listener is still pending, so a double tap does not run onClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.act_feedback_tv_contentNumber, "field 'tvContentNumber'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_feedback_btn_submit, "field 'submitBtn' and method 'onClicked'");
        // The same found-then-cast pattern, because the submit button is both a field and a click
        // target.
        target.submitBtn = Utils.castView(view, R.id.act_feedback_btn_submit, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The back button is only a click target, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.act_feedback_iv_back, "method 'onClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat unbind is caught by the check above.
        this.target = null;

        target.ivFeedbackImg = null;
        target.tvContentNumber = null;
        target.etContent = null;
        target.submitBtn = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        ivFeedbackImgView.setOnClickListener(null);
        ivFeedbackImgView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
