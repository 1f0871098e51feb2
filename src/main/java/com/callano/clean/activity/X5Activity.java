/*
 * Shows a web page full screen with its own title text. startAct stores a title and URL as the
 * "title" and "path" extras. initView reads them back, sets tvTitle, hides the banner container,
 * configures the WebView through initWebViewSettings and only then loads the URL. Inside the page,
 * the WebViewClient keeps http and https links in this WebView and hands links with any other
 * scheme to another app. onDestroy destroys the WebView.
 */
package com.callano.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.clean.R;
import com.callano.clean.utils.FStatusBarUtil;

public class X5Activity extends AbsTemplateActivity {

    /**
     * Assigned by X5Activity_ViewBinding from R.id.act_x5_wv and set back to null by its unbind.
     */
    @BindView(R.id.act_x5_wv)
    WebView x5wv;
    @BindView(R.id.act_x5_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_x5_fb_banner)
    FrameLayout flBanner;

    /**
     * Set only when the inherited title bar helper is a CommonTitleBarHelp; otherwise it stays
     * null and initTitleBar configures nothing.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Read from the "path" extra in initView and passed to the first loadUrl.
     */
    private String url;
    private String title;

    /**
     * Both values are put in as Serializable extras, so initView has to read them with
     * getSerializableExtra and cast them to String. A null title or path is passed on unchanged to
     * setText or loadUrl.
     */
    public static void startAct(Context context, String title, String path) {
        Intent intent = new Intent(context, X5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", path);
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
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
    protected int getChildContentLayoutRes() {
        return R.layout.activity_x5;
    }

    @Override
    protected void initTitleBar() {
        // The instanceof check makes another helper type leave the field null instead of throwing
        // ClassCastException.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            // The shared title bar is hidden, and the layout's tvTitle and back view take its
            // place. The title and left-click handler are still set on the hidden bar, which reads
            // the same "title" extra with getStringExtra.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle(getIntent().getStringExtra("title"));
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
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        Intent intent = getIntent();
        // The cast holds because startAct only ever stores Strings under this key.
        url = (String) intent.getSerializableExtra("path");
        title = (String) intent.getSerializableExtra("title");
        tvTitle.setText(title);
        flBanner.setVisibility(View.GONE);

        initWebViewSettings();
        // Runs after initWebViewSettings, so the custom client already intercepts navigation from
        // the first page.
        x5wv.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    /**
     * Full screen width with a 6.4:1 aspect ratio. For example, a 1080 px wide display gives 1080
     * / 6.4 = 168.75, rounded to a height of 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @OnClick({R.id.act_x5_tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_x5_tv_back:
                finish();
                break;
        }
    }


    private void initWebViewSettings() {
        x5wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // An empty extra or type 0 (HitTestResult.UNKNOWN_TYPE) means the navigation did
                // not come from a recognisable tap. Those details are only logged, and the routing
                // below is the same either way.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (TextUtils.isEmpty(hitTestResult.getExtra())
                        || hitTestResult.getType() == 0) {
                    Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                    Log.e("重定向", "GetURL: " + webView.getUrl() + "\ngetOriginalUrl()" + webView.getOriginalUrl());
                    Log.d("重定向", "URL: " + url);
                }
                // Web links are loaded here; true keeps the WebView from loading them a second time.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                    return true;
                }
                // Any non-web scheme is sent as an ACTION_VIEW intent in the BROWSABLE category
                // with no explicit component, so the system picks the handler. If starting it
                // throws, the exception is printed, and returning true still stops the WebView
                // from loading the URL itself.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // hideLoadDialog is inherited from the base activity; nothing in this class shows
                // the dialog.
                hideLoadDialog();
            }
        });

        x5wv.setWebChromeClient(new WebChromeClient());
        // WebChromeClient是辅助 WebView 来处理 Javascript 的弹框
        //WebSettings主要设置 WebView 的属性

        WebSettings webSettings = x5wv.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);       // 设置可以访问本地文件
        // Pages loaded from file URLs can reach local files but not other file URLs or other
        // origins. These setters need API 16, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);     //支持自动适配
        webSettings.setSupportZoom(true);   //缩放
        webSettings.setBuiltInZoomControls(true);   //显示界面上缩放比例的图标
        webSettings.setUseWideViewPort(true);
        //是否支持多窗口,如果设置为true，主程序要实现 onCreateWindow(WebView, boolean, boolean, Message)
        // 默认false
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //开启DOM storage API 功能
        //默认false
        webSettings.setDomStorageEnabled(true);
        //开启地理位置
        webSettings.setGeolocationEnabled(true);
        //设置Application caches缓存目录的最大空间
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置插件状态是否开启，例如flash等
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //设置缓存
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        x5wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView's native resources; x5wv must not be used after this call.
        x5wv.destroy();
    }
}
