/*
 * Runs the feedback screen, where the user writes text, optionally attaches one image and submits.
 * Text changes update a counter and enable the submit button. The submit button and the keyboard's
 * Done key both go through toFeedBack, which asks for the phone-state permission before
 * submitFeedback checks the trimmed text. submitDataByNet shows the loader. If an image was picked
 * and not yet uploaded, it first fetches an upload token and puts the file to Qiniu storage, then
 * uploadData posts the text and image URL. filePath and photoOneUrl are shared by the picker
 * result and the upload, so a new pick forces a fresh upload.
 */
package com.callano.clean.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.utils.UploadFileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.net.ESRetrofitUtil;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.resp.UploadInfoResp;
import com.callano.clean.utils.FStatusBarUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends AbsTemplateActivity {

    /**
     * Passed to Matisse's forResult and checked again in onActivityResult.
     */
    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.act_feedback_iv_img)
    ImageView ivFeedbackImg;
    @BindView(R.id.act_feedback_et_content)
    EditText etContent;
    @BindView(R.id.act_feedback_tv_contentNumber)
    TextView tvContentNumber;
    @BindView(R.id.act_feedback_btn_submit)
    Button submitBtn;

    private Uri HeadPhotoUri = null;
    private int photoChooseTag = 0;
    /**
     * The Uris from the last picker result. Only the first is read, since the picker allows a
     * single image.
     */
    private List<Uri> mSelected;
    /**
     * Holds the local path of the picked image. Empty means no image.
     */
    private String filePath;
    /**
     * The uploaded image's URL, which uploadData sends. A new pick clears it, so a resubmit after a
     * failed post sends the same URL without uploading again.
     */
    private String photoOneUrl = null;
    private String photoTwoUrl = null;
    private String photoThreeUrl = null;
    /**
     * Filled by submitFeedback with the non-empty URLs joined by commas. For example, a
     * photoOneUrl of "u" alone gives "u,".
     */
    private String allImgUrl = "";//所有图片url

    /**
     * Convenience launcher, so callers need no Intent of their own.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(FeedbackActivity.this, null);
        // Makes the keyboard show a Done key, which the editor listener below turns into a submit.
        etContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 500, for example 12 characters give
                // "12/500". The button is enabled on any non-zero length, including spaces only.
                // submitFeedback trims the text and rejects that case.
                tvContentNumber.setText(s.length() + "/500");
                submitBtn.setEnabled(s.length()>0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits either on the Done action or on the key-up of a hardware Enter key, so
                // one Enter press does not submit on both down and up. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    toFeedBack();
                }
                return false;
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The bar is hidden, yet the title and left-click handler are still set and only matter if
        // the bar is shown. The layout has its own back button.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("意见反馈");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener(){
                @Override
                public void onLeftClick(View iv) {
                    FeedbackActivity.this.finish();
                }
            });

        }
    }


    /**
     * Tapping the image marks photoChooseTag before opening the picker. The submit button takes
     * the same permission-gated path as the keyboard's Done key.
     */
    @OnClick({R.id.act_feedback_iv_img,R.id.act_feedback_iv_back,R.id.act_feedback_btn_submit})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.act_feedback_iv_back:
                finish();
                break;
            case R.id.act_feedback_btn_submit:
                toFeedBack();
                break;
            case R.id.act_feedback_iv_img:
                photoChooseTag = 1;
                setHeadPhoto();
                break;
            default:
                break;
        }
    }

    private void submitFeedback() {
        // Trimmed before the check, so whitespace-only input is rejected with a toast before any
        // loader or network call.
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("反馈内容不能为空哦！");
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(photoOneUrl)) {
            builder.append(photoOneUrl);
            builder.append(",");
        }
        if (!TextUtils.isEmpty(photoTwoUrl)) {
            builder.append(photoTwoUrl);
            builder.append(",");
        }
        if (!TextUtils.isEmpty(photoThreeUrl)) {
            builder.append(photoThreeUrl);
        }
        allImgUrl = builder.toString();
        submitDataByNet(content);
    }

    private void toFeedBack() {
        // The cast requires mContext to be this Activity. The request emits true only if the
        // permission is granted. Otherwise the user gets a toast and the app's system settings
        // page, and nothing is sent.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //开启了读取手机状态权限
                            submitFeedback();
                        } else {
                            //没有开启读取手机状态权限
                            ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + mContext.getPackageName());
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled, so cancelling the picker
        // keeps the previous image and URL.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTOCHOOSE) {
                mSelected = Matisse.obtainResult(data);
                // Cleared so that the next submit uploads the newly picked file, instead of
                // reusing the URL of an earlier image.
                photoOneUrl = null;
                filePath = UploadFileUtils.getPhotoPathFromContentUri(mContext, mSelected.get(0));
                // If the content Uri cannot be resolved to a path, filePath is empty. The empty
                // icon is shown, and submitDataByNet will then post without an image.
                if (!TextUtils.isEmpty(filePath)) {
                    CommonImageLoader.getInstance().load(filePath)
                            .error(R.mipmap.icon_common_empty)
                            .placeholder(R.mipmap.image_loading_img)
                            .into(ivFeedbackImg);
                } else {
                    ivFeedbackImg.setImageResource(R.mipmap.icon_common_empty);
                }
            }
        }
    }


    private void setHeadPhoto() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        // The Boolean is true only when all three permissions are granted. A denial resets
        // photoChooseTag and shows a toast.
        rxPermissions.request(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker allows images only, one at a time, in portrait, and it
                            // can also take a photo. The capture strategy's FileProvider authority
                            // is the package name plus ".FileProvider" and must match a provider
                            // the app declares. The chosen Uri returns through onActivityResult.
                            Matisse.from((Activity) mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(1)
                                    .gridExpectedSize(400)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, new StringBuffer().append("com.callano.clean").append(".FileProvider").toString()))
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_PHOTOCHOOSE);
                        } else {
                            photoChooseTag = 0;
                            ToastUtil.showMidleToast("需要权限才能上传图片哦");
                        }
                    }
                });
    }

    private void submitDataByNet(final String content) {
        // The loader is shown before the branch. Every failure handler and the post's success
        // handler below hide it again.
        showLoadDialog();
        // The upload is skipped when there is no image or when it was already uploaded. For
        // example, a retry after a failed post with the same pick goes straight to uploadData.
        if (TextUtils.isEmpty(filePath) || !TextUtils.isEmpty(photoOneUrl)) {
            uploadData(content);
        } else {
            Disposable disposable = ESRetrofitWrapper.getInstance().getUploadToken().subscribe(new Consumer<UploadInfoResp>() {
                @Override
                public void accept(final UploadInfoResp uploadInfoResp) throws Exception {

                    StringBuffer sb = new StringBuffer();
                    // The name is prefix + userid + time in millis + "." + extension. For example,
                    // user 42, time 123 and "/a/b.jpg" give "daydayjvbao42123.jpg". If the path
                    // has no dot, lastIndexOf gives -1 and the whole path becomes the extension.
                    // Nobody needs to be logged in for this feedback, so no user gives userid 0.
                    // An exception thrown in this consumer goes to the error consumer below.
                    sb.append("daydayjvbao")
                            .append(UserDataCacheManager.getInstance().getUserInfo() == null ? "0" : UserDataCacheManager.getInstance().getUserInfo().userid)
                            .append(System.currentTimeMillis())
                            .append(".")
                            .append(filePath.substring(filePath.lastIndexOf(".") + 1));

                    final String fileName = sb.toString();
                    String token = uploadInfoResp.token;

                    // The file is uploaded under the built key with the fresh token, and no extra
                    // options are given. The post is only made from the completion handler once
                    // the upload is OK.
                    MyApplication.getInstance().getUploadManager().put(new File(filePath), fileName, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                            // On a failed upload, photoOneUrl stays null, so the next submit tries
                            // the upload again.
                            if (!info.isOK()) {
                                hideLoadDialog();
                                ToastUtil.showMidleToast(info.error);
                                return;
                            }
                            // domain + "/" + key is the image URL that uploadData sends.
                            photoOneUrl = uploadInfoResp.domain + "/" + key;
                            Log.i("uploadThumbnail", photoOneUrl);
                            uploadData(content);
                        }
                    }, null);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Handles a failed token request and any exception thrown in the consumer
                    // above.
                    hideLoadDialog();
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            });
            // Kept with the post's subscription in mSubscriptions, the same collection uploadData
            // adds to.
            mSubscriptions.add(disposable);
        }
    }

    /**
     * Sends the content and photoOneUrl, which is empty or the uploaded URL. On success it opens the
     * result screen and closes this one. An APIException's own message is shown in preference to
     * the generic one.
     */
    private void uploadData(String content) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().
                uploadFeedbackNoLogin(content, photoOneUrl, mContext).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideLoadDialog();
                // The result screen opens before this one finishes, so the user lands on it.
                FeedbackResultActivity.startActivity(FeedbackActivity.this.mContext);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                } else {
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            }
        }));
    }
}
