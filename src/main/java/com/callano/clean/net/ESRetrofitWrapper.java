/*
 * Client for the app's HTTP API. Each public method builds a map of multipart text parts and calls
 * the matching ApiService method. unwrap then turns the BaseResponse envelope into its data or
 * into an APIException and applies the parent's schedulers. One shared instance comes from
 * getInstance. The service is fetched on every call, using the host read from the HOST_SETTING
 * system property. uploadActiveData alone sends a JSON body through a separately built service
 * that carries a signature and a timestamp.
 */
package com.callano.clean.net;

import android.content.Context;

import cn.frank.androidlib.utils.JsonUtils;

import com.callano.clean.data.entity.LoginDataInfo;
import com.callano.clean.net.req.CommonLoginRequest;
import com.callano.clean.net.req.CommonRequest;
import com.callano.clean.net.req.IdiomRequest;
import com.callano.clean.net.req.OppoActiveDataRequest;
import com.callano.clean.net.req.RedPacketRequest;
import com.callano.clean.net.resp.BaseResponse;
import com.callano.clean.net.resp.RedDeviceCheckResp;
import com.callano.clean.net.resp.RedPacketAwardResp;
import com.callano.clean.net.resp.TodayVideoRedMaxNumberGradeResp;
import com.callano.clean.net.resp.UploadInfoResp;
import com.callano.clean.net.resp.UserInfoResp;
import com.callano.clean.net.resp.WithdrawalFirstGradeResp;
import com.callano.clean.utils.AppSysUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Builds the part map of each ApiService call, unwraps BaseResponse into its data (or an
 * APIException with the server's code and message) and delivers on the main thread.
 */
public class ESRetrofitWrapper extends ESRetrofitUtil {

    /**
     * System property holding the server address (for example http://127.0.0.1:8080/); without it
     * the built-in API_HOST is used.
     */
    public static final String HOST_SETTING = "clean.api.host";

    private static ESRetrofitWrapper instance;

    /**
     * Lazily created singleton; synchronized so two first callers cannot each build one.
     */
    public static synchronized ESRetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new ESRetrofitWrapper();
        }
        return instance;
    }

    /**
     * The property is read on every call, so changing it affects the next request without
     * rebuilding this wrapper.
     */
    private ApiService api() {
        return getService(ApiService.class, System.getProperty(HOST_SETTING));
    }

    /**
     * The cast is unchecked because applySchedulers is typed generically in the parent; exceptions
     * thrown in map reach subscribers as onError.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> unwrap(Observable<BaseResponse<T>> observable) {
        return observable.map(new Function<BaseResponse<T>, T>() {
            @Override
            public T apply(BaseResponse<T> resp) throws Exception {
                // Any code other than 200, e.g. 500, becomes APIException("500", msg), and data is
                // then ignored.
                if (resp.code != BaseResponse.CODE_OK) {
                    throw new APIException(String.valueOf(resp.code), resp.msg);
                }
                // In RxJava 2 a mapper may not return null, so a success envelope with null data
                // still ends the stream with an error.
                return resp.data;
            }
        }).compose((ObservableTransformer<T, T>) applySchedulers());
    }

    /**
     * A multipart body needs at least one part, so calls without fields send "empty".
     */
    private Map<String, RequestBody> emptyParams() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("empty", createRequestBody(""));
        return params;
    }

    /**
     * Shared by isRedDevice and uploadUserDeviceInfo, which therefore send the same seven parts.
     */
    private Map<String, RequestBody> deviceParams(Context context) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("brand", createRequestBody(AppSysUtil.getBrand()));
        params.put("model", createRequestBody(AppSysUtil.getModel()));
        params.put("systemVersion", createRequestBody(AppSysUtil.getSystemVersion()));
        params.put("sdkVersion", createRequestBody(AppSysUtil.getSdkVersion()));
        params.put("screen", createRequestBody(AppSysUtil.getScreenRatio(context)));
        params.put("subOSName", createRequestBody(AppSysUtil.getSubOSName(context)));
        params.put("subOSVersion", createRequestBody(AppSysUtil.getSubOSVersion(context)));
        return params;
    }

    public Observable<RedDeviceCheckResp> isRedDevice(Context context) {
        return unwrap(api().isRedDevice(deviceParams(context)));
    }

    public Observable<Object> uploadUserDeviceInfo(Context context) {
        return unwrap(api().uploadUserDeviceInfo(deviceParams(context)));
    }

    public Observable<LoginDataInfo> doAppCommonLogin(CommonLoginRequest request) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("code", createRequestBody(request.code));
        params.put("channelNumber", createRequestBody(request.channelNumber));
        params.put("appName", createRequestBody(request.appName));
        return unwrap(api().doAppCommonLogin(params));
    }

    public Observable<UploadInfoResp> getUploadToken() {
        return unwrap(api().getUploadToken(emptyParams()));
    }

    public Observable<Object> uploadFeedbackNoLogin(String content, String img, Context context) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("content", createRequestBody(content));
        // A missing image is sent as an empty part rather than left out.
        params.put("img", createRequestBody(img == null ? "" : img));
        params.put("deviceInfo", createRequestBody(AppSysUtil.getFeedBackContent(context)));
        return unwrap(api().uploadFeedbackNoLogin(params));
    }

    public Observable<Object> cancellation() {
        return unwrap(api().cancellation(emptyParams()));
    }

    public Observable<UserInfoResp> getUserInfoN(IdiomRequest request) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("checkpoint", createRequestBody(request.checkpoint));
        return unwrap(api().getUserInfo(params));
    }

    public Observable<WithdrawalFirstGradeResp> getWithdrawFirstGrade(CommonRequest request) {
        Map<String, RequestBody> params = new HashMap<>();
        // The caller's value takes the place of the fixed part from emptyParams, so the body still
        // has a part named empty.
        params.put("empty", createRequestBody(request.empty));
        return unwrap(api().getWithdrawFirstGrade(params));
    }

    public Observable<TodayVideoRedMaxNumberGradeResp> getTodayVideoRedMaxNumber(CommonRequest request) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("empty", createRequestBody(request.empty));
        return unwrap(api().getTodayVideoRedMaxNumber(params));
    }

    public Observable<RedPacketAwardResp> getRedPacketAward(RedPacketRequest request) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("step", createRequestBody(request.step));
        // task_version is optional and is left out entirely when null, while step is always sent.
        if (request.task_version != null) {
            params.put("task_version", createRequestBody(request.task_version));
        }
        return unwrap(api().getRedPacketAward(params));
    }

    /**
     * Sent as JSON with the signature and timestamp headers of the signed client.
     */
    public Observable<Object> uploadActiveData(OppoActiveDataRequest request, String sign, String ts) {
        // Serialized whole into one JSON body instead of parts; MediaType_Json comes from the
        // parent.
        RequestBody body = RequestBody.create(MediaType_Json, JsonUtils.toJsonString(request));
        // Uses the same host property but a service from getServiceOppo that carries sign and ts,
        // not the shared api() one.
        return unwrap(getServiceOppo(ApiService.class, System.getProperty(HOST_SETTING), sign, ts).uploadActiveData(body));
    }
}
