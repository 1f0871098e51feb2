/*
 * Hosts a WebView that loads a bundled HTML game page from app assets and lets its script call
 * native plugins. A page can reach native code in two ways: the JS prompt handler in
 * WebServerChromeClient, or the jsInterface bridge object. Both parse a JSON message with
 * "service" and "action", take an optional JSON argument from defaultValue, and return the string
 * that PluginManager.exec produces. Neither path answers pages whose URL lacks the local asset
 * prefix; the bridge checks mCurrentPageUrl, which MyWebViewClient updates as each page starts.
 * The plugin manager is created in initView, and the later lifecycle callbacks forward to it.
 */
package com.callano.clean.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.JsonUtils;

import com.blankj.utilcode.util.LogUtils;
import com.callano.clean.R;
import com.callano.clean.utils.FStatusBarUtil;
import com.callano.clean.web.plugin.PluginCommonResult;
import com.callano.clean.web.plugin.PluginManager;
import com.callano.clean.web.plugin.PluginNotFoundException;
import com.callano.clean.web.plugin.PluginResult;
import com.callano.clean.web.plugin.TreeActiveInitData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no presenter or MVP view; the WebView, its two clients and the bridge object do all the
 * work.
 */
public class TreeActiveWebActivity extends AbsTemplateActivity {

    private static final String TAG = "TreeActiveWebActivity";
    private static final String LOCAL_PAGE_PREFIX = "file:///android_asset/tree/";
    /**
     * Written in onPageStarted on the UI thread and read by commonjsToApp on the JavaScript bridge
     * thread, hence volatile. It is null until the first page starts, and isLocalPage then returns
     * false, so the bridge refuses calls.
     */
    private volatile String mCurrentPageUrl;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    @BindView(R.id.activity_web_tree_active_wv) WebView mWebView;
    protected PluginManager mPluginManager;
    /**
     * Set to empty by a showVedio result whose data is null; otherwise it keeps its value.
     */
    private String curOperation = "";
    /**
     * Launch values copied from the intent extras in initView; the "init" action hands them back
     * to the page.
     */
    private String accessKey;
    private String rsaPublicKey;
    private String mediaUserid;
    private String deviceId;

    /**
     * Each extra key matches a getStringExtra key in initView. If a key is renamed on only one
     * side, that value reaches the page as null.
     */
    public static void startActivity(Context context, String accessKey, String rsaPublicKey, String mediaUserid, String deviceId) {
        Intent intent = new Intent(context, TreeActiveWebActivity.class);
        intent.putExtra("accessKey", accessKey);
        intent.putExtra("rsaPublicKey", rsaPublicKey);
        intent.putExtra("mediaUserid", mediaUserid);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 状态栏
        FStatusBarUtil.setTransparentForImageView(this, null);
        accessKey = getIntent().getStringExtra("accessKey");
        rsaPublicKey = getIntent().getStringExtra("rsaPublicKey");
        mediaUserid = getIntent().getStringExtra("mediaUserid");
        deviceId = getIntent().getStringExtra("deviceId");
        mPluginManager = new PluginManager(this);//需要先初始化插件管理
        // Plugins are loaded and then told of creation with any saved state; the lifecycle methods
        // below notify the same manager.
        mPluginManager.loadPlugin();
        mPluginManager.onCreate(savedInstanceState);
        registerForContextMenu(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开JS功能
        webSettings.setGeolocationEnabled(true);
        // Geolocation data goes in an app-private directory named "database".
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        mWebView.setWebChromeClient(new WebServerChromeClient());
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page script sees this object as window.jsInterface and can call only its annotated
        // commonjsToApp method.
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "jsInterface");
        mWebView.setWebViewClient(new MyWebViewClient());
        // Only key-down counts, so one press does not go back twice. Back steps through WebView
        // history, or closes the activity when there is none, and returns true to consume the key.
        // All other keys return false, which leaves them to the WebView.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        TreeActiveWebActivity.this.finish();
                    }
                    return true;
                }
                return false;
            }
        });
        // On API levels above Gingerbread, the main thread's StrictMode policy is replaced by one
        // that permits everything, so disk or network work on this thread is not flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }
        mWebView.requestFocus();

        // Whichever comes first hides the dialog: progress reaching 100 or onPageFinished.
        showLoadDialog();
        // The hash route selects the game screen inside the single-page app. The URL begins with
        // LOCAL_PAGE_PREFIX, so both native entry points accept calls from it.
        String url = "file:///android_asset/tree/index.html#/pages/game/index";
        mWebView.loadUrl(url);
    }

    private static boolean isLocalPage(String url) {
        return url != null && url.startsWith(LOCAL_PAGE_PREFIX);
    }

    @Override
    protected void initTitleBar() {
        // The title bar is set up only when the base helper is a CommonTitleBarHelp; with any
        // other helper nothing here is configured.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp){
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_web_tree_active;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        // For start, restart, resume and pause, plugins hear the event before super runs. For
        // save-instance-state they hear it after super.
        mPluginManager.onStart();
        super.onStart();
    }

    @Override
    protected void onRestart() {

        mPluginManager.onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {

        mPluginManager.onResume();
        super.onResume();
        // The WebView is resumed and paused together with the activity.
        if(mWebView != null)
            mWebView.onResume();
    }

    @Override
    public void onPause() {

        mPluginManager.onPause();
        super.onPause();
        if(mWebView != null)
            mWebView.onPause();
    }

    @Override
    public void onBackPressed() {
        // Applies the same history rule as the key listener, to back events that reach the
        // activity rather than the WebView.
        if(mWebView != null && mWebView.canGoBack()) {//webview可以返回键
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPluginManager.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mPluginManager.onDestroy();
        super.onDestroy();
        if(mWebView != null) {
            // The WebView is destroyed last, after the plugins and super have handled destruction.
            mWebView.destroy();
        }
    }

    private class WebServerChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            Log.i(TAG, "newProgress-->"+newProgress);
            if(newProgress==100){
                hideLoadDialog();
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts from non-local URLs are cancelled and true is returned, so no prompt dialog
            // appears.
            if (!isLocalPage(url)) {
                result.cancel();
                return true;
            }
            try {
                // The message has the form {"service":"...","action":"..."}.
                JSONObject prompt = new JSONObject(message);
                JSONObject obj = null;
                // If defaultValue is null, empty or the literal "null", obj stays null. If it is
                // unparseable, the stack trace is printed, obj stays null and the plugin call
                // still runs.
                if(defaultValue != null && !defaultValue.equals("") && !defaultValue.equals("null")) {
                    try {
                        obj = new JSONObject(defaultValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String call_back = mPluginManager.exec(prompt.getString("service"), prompt.getString("action"), obj);
                result.confirm(call_back);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                result.confirm(PluginResult.getErrorJSON(e));
                return true;
            } catch (PluginNotFoundException e) {
                e.printStackTrace();
                result.confirm(PluginResult.getErrorJSON(e));
                return true;
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Passes every request through unchanged.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone and SMS links are handed to the system apps instead of being loaded in the
            // WebView. Other links are loaded here with the current page as Referer, and true keeps
            // the WebView from loading them a second time.
            if (url.startsWith("tel:") || url.startsWith("sms:")) { // 本地的来电，短信功能
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("Referer", view.getUrl());
                view.loadUrl(url, map);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Also hides the dialog, in case progress never reports 100.
            hideLoadDialog();
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This value is what commonjsToApp checks before it serves a call.
            mCurrentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Bridge object whose method runs on a WebView background thread, not the UI thread.
     */
    public class JavascriptInterface {
        private final Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public String commonjsToApp(String message, String defaultValue) {
            if (!isLocalPage(mCurrentPageUrl)) {
                return null;
            }
            try {
                JSONObject prompt = new JSONObject(message);
                JSONObject obj = null;
                if(defaultValue != null && !defaultValue.equals("") && !defaultValue.equals("null")) {
                    try {
                        obj = new JSONObject(defaultValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // exec runs before either special case. So if "init" or "showVedio" is not found
                // as a plugin, the error JSON is returned and the special handling never runs.
                String result = mPluginManager.exec(prompt.getString("service"), prompt.getString("action"), obj);
                // For "showVedio" with a non-empty result, the page's playVideo function is called
                // with a TreeOprateResult whose isValidity is true. This runs on the bridge thread,
                // and WebView methods must be called on the UI thread.
                if("showVedio".equals(prompt.getString("action")) && !TextUtils.isEmpty(result)) {
                    // The exec result is read as a PluginCommonResult with untyped data, only to
                    // see whether data is null.
                    Type type = new TypeToken<PluginCommonResult<Object>>(){}.getType();
                    PluginCommonResult<Object> resultInfo = new Gson().fromJson(result, type);
                    curOperation = (resultInfo.data != null) ? curOperation : "";
                    //模拟返回成功状态码
                    TreeOprateResult oprateResult = new TreeOprateResult();
                    oprateResult.isValidity = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mWebView != null)
                                mWebView.loadUrl("javascript:playVideo('" + JsonUtils.toJsonString(oprateResult) + "')");
                        }
                    });
                }else if("init".equals(prompt.getString("action"))) {
                    TreeActiveInitData treeActiveInitData = new TreeActiveInitData();
                    treeActiveInitData.accessKey = accessKey;
                    treeActiveInitData.rsaPublicKey = rsaPublicKey;
                    treeActiveInitData.mediaUserid = mediaUserid;
                    treeActiveInitData.deviceId = deviceId;
                    result = new PluginResult(JsonUtils.toJsonString(treeActiveInitData)).getJSONString();
                }
                // the init result carries the access key, so it is not logged
                if (!"init".equals(prompt.getString("action"))) {
                    LogUtils.e("onJsPrompt execResult:" + result);
                }
                // For "showVedio" the plugin's own result is still returned; playVideo is queued
                // on the UI thread and runs separately.
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
                return PluginResult.getErrorJSON(e);
            } catch (PluginNotFoundException e) {
                e.printStackTrace();
                return PluginResult.getErrorJSON(e);
            }
        }
    }

    /**
     * 操作结果
     */

    public static class TreeOprateResult {
        /**
         * Serialized into the playVideo argument, for example {"isValidity":true}.
         */
        public boolean isValidity; //是否有效
    }

}
