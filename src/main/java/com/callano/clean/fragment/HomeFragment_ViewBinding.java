/*
 * Looks up each view a HomeFragment needs in the given root view, stores it in the fragment's
 * fields, and routes taps on seven of them to the fragment's single onClick method through
 * debouncing listeners. The constructor does all the binding at once and fails fast if a required
 * id is missing or has the wrong type. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind undoes the work once: it clears
 * every fragment field and listener, and a second call throws.
 */
package com.callano.clean.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.clean.R;
import com.callano.clean.widget.TextViewWithoutPadding;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private HomeFragment target;

  /**
   * Each View field here holds a click-bound view only so unbind can remove its listener;
   * clBigFile is kept only in this object and has no fragment field.
   */
  private View viewIvTree;

  private View viewFlScan;

  private View viewClSpeed;

  private View viewClBattery;

  private View viewClWechat;

  private View viewClCpu;

  private View viewClBigFile;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException when the id is absent or the
    // view has another type, and the quoted text names the field in that message.
    target.lvAnim = Utils.findRequiredViewAsType(source, R.id.lvAnim, "field 'lvAnim'", LottieAnimationView.class);
    target.tvRubbishSize = Utils.findRequiredViewAsType(source, R.id.tvRubbishSize, "field 'tvRubbishSize'", TextViewWithoutPadding.class);
    target.tvRubbishSizeUnit = Utils.findRequiredViewAsType(source, R.id.tvRubbishSizeUnit, "field 'tvRubbishSizeUnit'", TextViewWithoutPadding.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // Views that also take clicks are looked up untyped first and then cast, so the same instance
    // can get a listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_home_iv_tree, "field 'ivTree' and method 'onClick'");
    target.ivTree = Utils.castView(view, R.id.fragment_home_iv_tree, "field 'ivTree'", ImageView.class);
    viewIvTree = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap reaches onClick once; every listener here forwards to the same method,
    // which tells the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScanResult = Utils.findRequiredViewAsType(source, R.id.tvScanResult, "field 'tvScanResult'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clValue = Utils.findRequiredViewAsType(source, R.id.clValue, "field 'clValue'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.flScan, "field 'flScan' and method 'onClick'");
    // flScan is declared as a plain View on the fragment, so no cast is needed.
    target.flScan = view;
    viewFlScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clSpeed, "field 'clSpeed' and method 'onClick'");
    target.clSpeed = Utils.castView(view, R.id.clSpeed, "field 'clSpeed'", ConstraintLayout.class);
    viewClSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clBattery, "field 'clBattery' and method 'onClick'");
    target.clBattery = Utils.castView(view, R.id.clBattery, "field 'clBattery'", ConstraintLayout.class);
    viewClBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWechat, "field 'clWechat' and method 'onClick'");
    target.clWechat = Utils.castView(view, R.id.clWechat, "field 'clWechat'", ConstraintLayout.class);
    viewClWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clCpu, "field 'clCpu' and method 'onClick'");
    target.clCpu = Utils.castView(view, R.id.clCpu, "field 'clCpu'", ConstraintLayout.class);
    viewClCpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flFanOrb = Utils.findRequiredViewAsType(source, R.id.flFanOrb, "field 'flFanOrb'", FrameLayout.class);
    target.lavFanAnim = Utils.findRequiredViewAsType(source, R.id.lavFanAnim, "field 'lavFanAnim'", LottieAnimationView.class);
    // The title and subtitle fields use the generic ids tv1 to tv8 in pairs: tv1 and tv2 for
    // speed, tv3 and tv4 for battery, tv5 and tv6 for health, tv7 and tv8 for assistant.
    target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvSpeedTitle'", TextView.class);
    target.tvSpeedSubtitle = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvSpeedSubtitle'", TextView.class);
    target.tvBatteryTitle = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvBatteryTitle'", TextView.class);
    target.tvBatterySubtitle = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvBatterySubtitle'", TextView.class);
    target.tvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tvHealthTitle'", TextView.class);
    target.tvHealthSubtitle = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvHealthSubtitle'", TextView.class);
    target.tvAssistantTitle = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tvAssistantTitle'", TextView.class);
    target.tvAssistantSubtitle = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tvAssistantSubtitle'", TextView.class);
    // clBigFile gets a click listener but no fragment field, so the fragment can only recognise it
    // by its id in onClick.
    view = Utils.findRequiredView(source, R.id.clBigFile, "method 'onClick'");
    viewClBigFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before anything else makes a repeated call fail with this exception instead
    // of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding the old view tree; any later use of
    // them in the fragment sees null.
    target.lvAnim = null;
    target.tvRubbishSize = null;
    target.tvRubbishSizeUnit = null;
    target.tvTip = null;
    target.ivTree = null;
    target.tvScanResult = null;
    target.tvTitle = null;
    target.clValue = null;
    target.flScan = null;
    target.clSpeed = null;
    target.clBattery = null;
    target.clWechat = null;
    target.clCpu = null;
    target.flFanOrb = null;
    target.lavFanAnim = null;
    target.tvSpeedTitle = null;
    target.tvSpeedSubtitle = null;
    target.tvBatteryTitle = null;
    target.tvBatterySubtitle = null;
    target.tvHealthTitle = null;
    target.tvHealthSubtitle = null;
    target.tvAssistantTitle = null;
    target.tvAssistantSubtitle = null;

    // Removing each listener drops the reference from the view to the anonymous listener, and
    // through it to the fragment.
    viewIvTree.setOnClickListener(null);
    viewIvTree = null;
    viewFlScan.setOnClickListener(null);
    viewFlScan = null;
    viewClSpeed.setOnClickListener(null);
    viewClSpeed = null;
    viewClBattery.setOnClickListener(null);
    viewClBattery = null;
    viewClWechat.setOnClickListener(null);
    viewClWechat = null;
    viewClCpu.setOnClickListener(null);
    viewClCpu = null;
    viewClBigFile.setOnClickListener(null);
    viewClBigFile = null;
  }
}
