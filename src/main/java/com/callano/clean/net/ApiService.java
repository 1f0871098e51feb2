/*
 * Declares the server endpoints as a Retrofit interface; a Retrofit instance, such as the one
 * ESRetrofitUtil builds, turns each method into an HTTP call. Each call returns a cold RxJava
 * Observable that sends the request only when subscribed, and sends it again for each new
 * subscription. Most endpoints are multipart POSTs whose fields all come from one map, and Gson
 * parses their JSON reply into BaseResponse wrapping the typed payload. A few calls send a raw
 * body or query parameters instead, and two GETs parse their reply straight into their own type
 * without the wrapper. Paths are relative, so the host comes from whichever base URL built the
 * proxy.
 */
package com.callano.clean.net;

import com.callano.clean.data.entity.ChannelInfo;
import com.callano.clean.data.entity.IPLocation;
import com.callano.clean.data.entity.LoginDataInfo;
import com.callano.clean.net.resp.AdListResp;
import com.callano.clean.net.resp.BaoTaskListInfoResp;
import com.callano.clean.net.resp.BaseResponse;
import com.callano.clean.net.resp.CheckVersionInfoResp;
import com.callano.clean.net.resp.FriendGameIncomeRecordInfoResp;
import com.callano.clean.net.resp.IdiomInfoResp;
import com.callano.clean.net.resp.IncomeRecordInfoResp;
import com.callano.clean.net.resp.InvitationInfoResp;
import com.callano.clean.net.resp.InvitationRecordInfoResp;
import com.callano.clean.net.resp.InvitationRedSplitRecordInfoResp;
import com.callano.clean.net.resp.JvBaoResultResp;
import com.callano.clean.net.resp.MoneyRankingListInfoResp;
import com.callano.clean.net.resp.RedDeviceCheckResp;
import com.callano.clean.net.resp.RedPacketAwardResp;
import com.callano.clean.net.resp.RedPacketResp;
import com.callano.clean.net.resp.TodayCanJubaoNumberResp;
import com.callano.clean.net.resp.TodayVideoRedMaxNumberGradeResp;
import com.callano.clean.net.resp.TodayWalkInfoResp;
import com.callano.clean.net.resp.UploadInfoResp;
import com.callano.clean.net.resp.UserInfoResp;
import com.callano.clean.net.resp.VideoInfoResp;
import com.callano.clean.net.resp.VideoWelfareInfoResp;
import com.callano.clean.net.resp.WingLogRecordInfoResp;
import com.callano.clean.net.resp.WithdrawalConfignfoResp;
import com.callano.clean.net.resp.WithdrawalFirstGradeResp;
import com.callano.clean.net.resp.WithdrawalLettersInfoResp;
import com.callano.clean.net.resp.WithdrawalRecordInfoResp;
import com.callano.clean.net.resp.WithdrawalResp;
import com.callano.clean.net.resp.XiaoRespData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * With RxJava2CallAdapterFactory.create(), each call runs synchronously on the subscribing thread,
 * so subscribers must move it off the main thread themselves. A non-2xx status reaches onError as
 * an HttpException, not onNext.
 */
public interface ApiService {
    String API_COMMON_PLACEHOLDER = "";
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/app-login")
    Observable<BaseResponse<LoginDataInfo>> doAppCommonLogin(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/mark")
    Observable<BaseResponse<ChannelInfo>> getChannelNumber(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/ad-list")
    Observable<BaseResponse<AdListResp>> getAdlist(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/checkVersion")
    Observable<BaseResponse<CheckVersionInfoResp>> checkVersion(@PartMap Map<String, RequestBody> askParams);
    /**
     * All six login calls in this interface parse into the same LoginDataInfo payload, so a change
     * to that type affects every one of them.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/login")
    Observable<BaseResponse<LoginDataInfo>> doCommonLogin(@PartMap Map<String, RequestBody> askParams);

    /**
     * Endpoints typed BaseResponse<Object>, like this one, leave the payload untyped. Gson fills
     * it with maps, lists, strings, booleans or Double values, so a whole number such as 5 arrives
     * as 5.0.
     */
    @Multipart
    @POST("invitation/bind-inviter")
    Observable<BaseResponse<Object>> bindInviter(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/cancellation")
    Observable<BaseResponse<Object>> cancellation(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/bind-phone")
    Observable<BaseResponse<Object>> doBindPhone(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/login")
    Observable<BaseResponse<LoginDataInfo>> doLogin(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("spread/xianwan/login")
    Observable<BaseResponse<LoginDataInfo>> doLoginChannelXianWan(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("spread/xiaozhuo/login")
    Observable<BaseResponse<LoginDataInfo>> doLoginChannelXiaoZhuo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/login-qq")
    Observable<BaseResponse<LoginDataInfo>> doQQLogin(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/real-name")
    Observable<BaseResponse<Object>> doRealName(@PartMap Map<String, RequestBody> askParams);
    /**
     * Both withdraw calls expect a JSON array as the payload. An object in that place makes Gson
     * throw, and the Observable then ends in onError.
     */
    @Multipart
    @POST("withdraw/wx-withdraw")
    Observable<BaseResponse<List<WithdrawalResp>>> doWXWithDrawal(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("withdraw/withdraw")
    Observable<BaseResponse<List<WithdrawalResp>>> doWithDrawal(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/get-task-list-no-login")
    Observable<BaseResponse<BaoTaskListInfoResp>> getBaoTaskList(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("invitation/friend-game-income-record")
    Observable<BaseResponse<FriendGameIncomeRecordInfoResp>> getFriendGameIncomeRecord(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/idiomInfo")
    Observable<BaseResponse<IdiomInfoResp>> getIdiomInfo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/income-record")
    Observable<BaseResponse<IncomeRecordInfoResp>> getIncomeRecord(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("invitation/record")
    Observable<BaseResponse<InvitationRecordInfoResp>> getInvitationRecord(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("spread/index/reward")
    Observable<BaseResponse<Object>> getInvitationRed(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("spread/index/log")
    Observable<BaseResponse<InvitationRedSplitRecordInfoResp>> getInvitationRedSplit(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/get-jubao-result")
    Observable<BaseResponse<JvBaoResultResp>> getJvBaoResult(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("invitation/info")
    Observable<BaseResponse<InvitationInfoResp>> getMineInvitationInfo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/money-ranking-list")
    Observable<BaseResponse<MoneyRankingListInfoResp>> getMoneyRakingList(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("walk/get-new-money-red")
    Observable<BaseResponse<Object>> getNewMoneyRed(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("walk/get-new-wing-red")
    Observable<BaseResponse<Object>> getNewWingRed(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/get-phone-code")
    Observable<BaseResponse<Object>> getPhoneCode(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("video/red-packet")
    Observable<BaseResponse<RedPacketResp>> getRedPacket(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("video/red-packet-award")
    Observable<BaseResponse<RedPacketAwardResp>> getRedPacketAward(@PartMap Map<String, RequestBody> askParams);
    /**
     * This hits a different path from getRedPacketAward but parses into the same
     * RedPacketAwardResp, so a field change there affects both calls.
     */
    @Multipart
    @POST("video/red-packet-award-new")
    Observable<BaseResponse<RedPacketAwardResp>> getRedPacketAwardDefault(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/get-today-can-jubao-numbers")
    Observable<BaseResponse<TodayCanJubaoNumberResp>> getTodayCanJuBaoNumbers(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("video/today-red-pack-number")
    Observable<BaseResponse<TodayVideoRedMaxNumberGradeResp>> getTodayRedPacket(@PartMap Map<String, RequestBody> askParams);
    /**
     * This shares TodayVideoRedMaxNumberGradeResp with getTodayRedPacket even though the paths
     * differ.
     */
    @Multipart
    @POST("video/max-number")
    Observable<BaseResponse<TodayVideoRedMaxNumberGradeResp>> getTodayVideoRedMaxNumber(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("walk/get-today-walk-info")
    Observable<BaseResponse<TodayWalkInfoResp>> getTodayWalkInfo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("walk/get-today-walk-wing-red")
    Observable<BaseResponse<Object>> getTodayWalkWingRed(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/get-upload-token")
    Observable<BaseResponse<UploadInfoResp>> getUploadToken(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/info")
    Observable<BaseResponse<UserInfoResp>> getUserInfo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("welfare/get-video-info")
    Observable<BaseResponse<VideoInfoResp>> getVideoInfo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("welfare/get-video-welfares")
    Observable<BaseResponse<VideoWelfareInfoResp>> getVideoWelfares(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("lucky-nine/get-wing-log-list")
    Observable<BaseResponse<WingLogRecordInfoResp>> getWingLogList(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("withdraw/configs")
    Observable<BaseResponse<WithdrawalConfignfoResp>> getWithDrawalConfig(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("withdraw/letters")
    Observable<BaseResponse<WithdrawalLettersInfoResp>> getWithDrawalLetters(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("withdraw/record")
    Observable<BaseResponse<WithdrawalRecordInfoResp>> getWithDrawalRecord(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("withdraw/first-grade")
    Observable<BaseResponse<WithdrawalFirstGradeResp>> getWithdrawFirstGrade(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("feedback/is-red-device")
    Observable<BaseResponse<RedDeviceCheckResp>> isRedDevice(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("welfare/receive-video-welfare")
    Observable<BaseResponse<Object>> receiveVideoWelfare(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/roll-out-temp-money")
    Observable<BaseResponse<Object>> rollOutTempMoney(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/update-headimg")
    Observable<BaseResponse<Object>> updateHeadImg(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("user/update-nickname")
    Observable<BaseResponse<Object>> updateNickname(@PartMap Map<String, RequestBody> askParams);

    /**
     * Not multipart: the body is sent as given, with its own media type as the Content-Type. The
     * caller builds the whole payload, for example a JSON string wrapped with
     * ESRetrofitUtil.MediaType_Json.
     */
    @POST("uploadActiveData")
    Observable<BaseResponse<Object>> uploadActiveData(@Body RequestBody body);

    @Multipart
    @POST("feedback/upload-feedback")
    Observable<BaseResponse<Object>> uploadFeedback(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("feedback/upload-feedback-noLogin")
    Observable<BaseResponse<Object>> uploadFeedbackNoLogin(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("feedback/upload-red-device")
    Observable<BaseResponse<Object>> uploadRedDevice(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("feedback/upload-user-device")
    Observable<BaseResponse<Object>> uploadUserDeviceInfo(@PartMap Map<String, RequestBody> askParams);
    @Multipart
    @POST("welfare/upload-video-info")
    Observable<BaseResponse<Object>> uploadVideoInfo(@PartMap Map<String, RequestBody> askParams);

    /**
     * Sends three query parameters plus a raw body. For example, accessToken "t", timestamp "1"
     * and nonce "n" give upload?access_token=t&timestamp=1&nonce=n, with values URL-encoded. A
     * null argument drops that parameter from the URL instead of sending it empty.
     */
    @POST("upload")
    Observable<BaseResponse<Object>> uploadVivoActiveData(@Query("access_token") String accessToken, @Query("timestamp") String timestamp, @Query("nonce") String nonce, @Body RequestBody body);

    @GET("global/log")
    Observable<XiaoRespData> uploadXiaoData(@Query("appId") String xiao, @Query("info") String info, @Query("conv_type") String convType, @Query("customer_id") String customer_id);


    /**
     * Also unwrapped: the reply maps directly onto IPLocation. Like every other path here, v3/ip
     * is relative, so the request goes to whatever host the proxy was built with.
     */
    @GET("v3/ip")
    Observable<IPLocation> getLocationByIP(@Query("key") String key);
}
