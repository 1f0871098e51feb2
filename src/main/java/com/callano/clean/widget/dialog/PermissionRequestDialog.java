/*
 * Shows a consent dialog, styled with DialogTheme, with a cancel button, an agree area, a consent
 * checkbox and four text links. Agree works only while the checkbox is ticked: it then dismisses
 * the dialog, records the choice through UserDataCacheManager.setFirst and calls onSubmit. Cancel
 * calls onCancel and leaves closing the dialog to the caller. Each link records setLookPrivate and
 * opens a bundled HTML page from the app's assets in X5Activity; two links open the privacy page
 * and two open the user agreement.
 */
package com.callano.clean.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callano.clean.R;
import com.callano.clean.activity.X5Activity;
import com.callano.clean.common.UserDataCacheManager;

public class PermissionRequestDialog extends Dialog {

  private final Context mContext;
  private final DialogCallback dialogCallback;
  private final Button btn_cancel;
  private final LinearLayout btn_agree;
  private final CheckBox checkBox;


  /**
   * All views are looked up right after setContentView in the constructor, so the listeners are
   * wired before the dialog is ever shown.
   */
  public PermissionRequestDialog(Context context,DialogCallback dialogCallback) {
    super(context, R.style.DialogTheme);
    setContentView(R.layout.dialog_permission_request);
    btn_cancel=findViewById(R.id.btn_cancel);
    btn_agree=findViewById(R.id.diolog_permission_tips_btn_agree);
    checkBox=findViewById(R.id.checkBox3);
    mContext=context;
    this.dialogCallback=dialogCallback;
    // The back key and outside taps cannot close the dialog, so the user has to answer through the
    // buttons.
    setCancelable(false);
    if(btn_cancel!=null){
      btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(PermissionRequestDialog.this.dialogCallback!=null){
            PermissionRequestDialog.this.dialogCallback.onCancel();
          }
        }
      });
    }
    if (btn_agree != null) {
      btn_agree.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // An unticked box shows a short toast asking the user to read and tick the agreement,
          // and the dialog stays open.
          if(!checkBox.isChecked()){
            Toast.makeText(mContext, "阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
            return;
          }
          dismiss();
          // setFirst runs after dismiss and before onSubmit, so the stored flag is already set
          // when the callback runs.
          UserDataCacheManager.getInstance().setFirst();
          if(PermissionRequestDialog.this.dialogCallback!=null){
            PermissionRequestDialog.this.dialogCallback.onSubmit();
          }
        }
      });
    }

    findViewById(R.id.tv_user_Agreement).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UserDataCacheManager.getInstance().setLookPrivate();
        X5Activity.startAct(mContext,"隐私策略","file:///android_asset/privacy.html");

      }
    });


    findViewById(R.id.diolog_permission_tips_tv_user_Agreement).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UserDataCacheManager.getInstance().setLookPrivate();
        X5Activity.startAct(mContext,"用户协议","file:///android_asset/userAgreement.html");

      }
    });


    findViewById(R.id.diolog_permission_tips_tv_user_yisi).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UserDataCacheManager.getInstance().setLookPrivate();
        X5Activity.startAct(mContext,"隐私策略","file:///android_asset/privacy.html");

      }
    });

    findViewById(R.id.tv_user_yinsi).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UserDataCacheManager.getInstance().setLookPrivate();
        X5Activity.startAct(mContext,"用户协议","file:///android_asset/userAgreement.html");

      }
    });

  }
  /**
   * 弹框按钮点击回调接口
   */
  public interface DialogCallback {
    /**
     * 点击同意回调
     */
    void onSubmit();

    void onCancel();

  }
}
