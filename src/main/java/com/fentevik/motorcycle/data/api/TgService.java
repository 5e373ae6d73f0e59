/*
 * Declares the Retrofit endpoints the app calls on one backend: account login, registration and
 * mail codes, organizations, the car tree and real-time states, live and recorded video, trips and
 * history, reports, commands, electronic fences, alarms and ads. Retrofit builds the
 * implementation, and each method only describes the HTTP verb, the relative path, the parameters
 * and the marker headers the request carries, such as __insert_sign__, __merge_data_params__ and
 * __org__. Many endpoints pack a whole params object into one form or query field named data, with
 * encoded = true so Retrofit does not URL-encode the converted value again. The return type
 * decides how a call runs: a Call is started by execute or enqueue, while Observable and Single
 * need an RxJava call adapter on the Retrofit instance.
 */
package com.fentevik.motorcycle.data.api;

import com.fentevik.motorcycle.data.api.model.AddressResult;
import com.fentevik.motorcycle.data.api.model.AdvertisingInfo;
import com.fentevik.motorcycle.data.api.model.Alarm;
import com.fentevik.motorcycle.data.api.model.AlarmData;
import com.fentevik.motorcycle.data.api.model.AlarmReportData;
import com.fentevik.motorcycle.data.api.model.AlarmType;
import com.fentevik.motorcycle.data.api.model.CalendarDate;
import com.fentevik.motorcycle.data.api.model.Car;
import com.fentevik.motorcycle.data.api.model.CarTreeData;
import com.fentevik.motorcycle.data.api.model.CarVideoUri;
import com.fentevik.motorcycle.data.api.model.CmdReply;
import com.fentevik.motorcycle.data.api.model.DeviceDynamic;
import com.fentevik.motorcycle.data.api.model.FenceBinding;
import com.fentevik.motorcycle.data.api.model.FenceInfo;
import com.fentevik.motorcycle.data.api.model.FenceParams;
import com.fentevik.motorcycle.data.api.model.FenceWithBinding;
import com.fentevik.motorcycle.data.api.model.FenceWithDeviceNames;
import com.fentevik.motorcycle.data.api.model.Journey;
import com.fentevik.motorcycle.data.api.model.JourneyHistoryResult;
import com.fentevik.motorcycle.data.api.model.MaintainMessageData;
import com.fentevik.motorcycle.data.api.model.MessagesData;
import com.fentevik.motorcycle.data.api.model.OrgData;
import com.fentevik.motorcycle.data.api.model.OverSpeedReport;
import com.fentevik.motorcycle.data.api.model.ParkingReport;
import com.fentevik.motorcycle.data.api.model.RealState;
import com.fentevik.motorcycle.data.api.model.RecordData;
import com.fentevik.motorcycle.data.api.model.RecordPlayData;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.model.SnapShotData;
import com.fentevik.motorcycle.data.api.model.SnapshotDetailData;
import com.fentevik.motorcycle.data.api.model.SpeedData;
import com.fentevik.motorcycle.data.api.model.TalkData;
import com.fentevik.motorcycle.data.api.model.TalkDataV2;
import com.fentevik.motorcycle.data.api.model.UpgradeInfoData;
import com.fentevik.motorcycle.data.api.model.UserData;
import com.fentevik.motorcycle.data.api.model.WebMileageData;
import com.fentevik.motorcycle.data.api.tg.AddFenceBindingParams;
import com.fentevik.motorcycle.data.api.tg.AdvertisingData;
import com.fentevik.motorcycle.data.api.tg.AlarmFilterAddParams;
import com.fentevik.motorcycle.data.api.tg.AlarmNewlyParams;
import com.fentevik.motorcycle.data.api.tg.AlarmReadParams;
import com.fentevik.motorcycle.data.api.tg.AlarmReportParams;
import com.fentevik.motorcycle.data.api.tg.CalendarDateParams;
import com.fentevik.motorcycle.data.api.tg.ChangePassword;
import com.fentevik.motorcycle.data.api.tg.CheckCodeParams;
import com.fentevik.motorcycle.data.api.tg.DeleteFenceParams;
import com.fentevik.motorcycle.data.api.tg.FeedBarkDataParams;
import com.fentevik.motorcycle.data.api.tg.GetCodeParams;
import com.fentevik.motorcycle.data.api.tg.GetFencesForDeviceIdParams;
import com.fentevik.motorcycle.data.api.tg.JourneyHistoryParams;
import com.fentevik.motorcycle.data.api.tg.LiveControlParams;
import com.fentevik.motorcycle.data.api.tg.OilSensorReport;
import com.fentevik.motorcycle.data.api.tg.RealParams;
import com.fentevik.motorcycle.data.api.tg.RecordListParams;
import com.fentevik.motorcycle.data.api.tg.RecordPlayParams;
import com.fentevik.motorcycle.data.api.tg.ReportParams;
import com.fentevik.motorcycle.data.api.tg.SignInParams;
import com.fentevik.motorcycle.data.api.tg.TemperatureSensorReport;
import com.fentevik.motorcycle.data.api.tg.UpDataPersonalParams;
import com.fentevik.motorcycle.data.api.tg.VideoParams;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Paths have no leading slash, so they resolve against the base URL of the Retrofit instance that
 * creates this interface. The interface also holds shared constants, and as interface fields these
 * are implicitly public static final.
 */
public interface TgService {

    /**
     * Returns a plain Call, so nothing is sent until execute or enqueue. The ChangePassword object
     * becomes the single data form field through Retrofit's string conversion and is sent
     * unescaped, so that conversion must yield a value that is already form-safe.
     */
    @POST("pass/api/user/pw")
    @Headers("__insert_sign__: 1")
    @FormUrlEncoded
    Call<String> changePassword(@Field(encoded = true, value = "data") ChangePassword changePassword);

    /**
     * 获取升级信息
     *
     * @param appId  app id
     * @param system system_type
     * @param type   track
     */
    @GET("datamotor/api/open/app")
    @Headers({"__merge_data_params__: 1"})
    Observable<UpgradeInfoData> getUpgradeInfo(
            @Query("app_id") String appId,
            @Query("system_type") String system,
            @Query("track") String type
    );

    /**
     * Unlike the account endpoints further down, this carries no __insert_sign__ marker. It posts
     * only the data field built from SignInParams.
     */
    @POST("pass/api/reg/motor/mail")
    @FormUrlEncoded
    Observable<String> registerByMail(@Field(encoded = true, value = "data") SignInParams params);

    /**
     * Three plain string constants, io, sync and async, kept on the interface next to the result
     * codes.
     */
    public static final String IO = "io";
    public static final String SYNC = "sync";
    public static final String ASYNC = "async";

    /**
     * Numeric result codes the backend can report. They are not listed in numeric order, so look a
     * code up by value: for example, 1002 is CODE_TIME_ERR and 1115 is CODE_DEV_NO_ONLINE. Values
     * 1100 to 1115 cover login, mail and device binding results, and 1001 to 1022 cover argument,
     * time, sign, parameter, organization and mail-disable errors.
     */
    public static final int CODE_ACCOUNT_LOGIN_TOO_MUCH = 1108;
    public static final int CODE_ARG_ERR = 1001;
    public static final int CODE_DEV_BIND_FAILED = 1114;
    public static final int CODE_DEV_NO_ONLINE = 1115;
    public static final int CODE_DISABLE_MAIL = 1022;
    public static final int CODE_ERROR = 1102;
    public static final int CODE_IMEI_BINDING_ERR = 1112;
    public static final int CODE_IMEI_DISABLE_ERR = 1111;
    public static final int CODE_INVALID_ORG = 1009;
    public static final int CODE_LOGIN_DISABLE = 1104;
    public static final int CODE_LONIN_ALIREADY_ERR = 1106;
    public static final int CODE_MAIL_ALIREADY_ERR = 1107;
    public static final int CODE_MAIL_NOT_LOGIN = 1105;
    public static final int CODE_PARAMETER_ERR = 1004;
    public static final int CODE_SIGN_ERR = 1003;
    public static final int CODE_TIME_ERR = 1002;
    public static final int CODE_TO_OFTEN = 1103;
    public static final int CODE_USERNAME_OR_PASSWORD_ERR = 1100;
    public static final int CODE_WAITING = 1101;

    /**
     * Unlike the data-field endpoints, account and password go as separate form fields, and the
     * info map adds more fields beside them. Retrofit rejects a null key or value in that map with
     * IllegalArgumentException when the request is built. The request carries the
     * __merge_data_params__, __header_replace_to_real_time__ and __org__ markers but not
     * __insert_sign__.
     */
    @POST("pass/api/logv2")
    @Headers({"__merge_data_params__: 1",
            "__header_replace_to_real_time__: 1", "__org__: 1", /*ORG*/
    })
    @FormUrlEncoded
    Observable<UserData> loginByAccount(@Field("account") String account,
                                        @Field("password") String password,
                                        @FieldMap Map<String, String> info);

    /**
     * Uses the same marker headers and the same info-map null rule as loginByAccount. The single
     * linetoken field takes the place of the account and password fields.
     */
    @POST("pass/api/logv2/line")
    @Headers({"__merge_data_params__: 1", "__header_replace_to_real_time__: 1", "__org__: 1", /*ORG*/})
    @FormUrlEncoded
    Observable<UserData> loginByLine(@Field("linetoken") String linetoken,
                                     @FieldMap Map<String, String> info);


    /**
     * Uses the same markers as the other logins but is sent as a GET, so openid, wxtoken and every
     * entry of the info map go into the query string. The map is again rejected if it holds a null
     * key or value.
     */
    @GET("pass/api/wxlog")
    @Headers({"__merge_data_params__: 1", "__header_replace_to_real_time__: 1", "__org__: 1", /*ORG*/})
    Observable<UserData> loginByWechat(@Query("openid") String openid,
                                       @Query("wxtoken") String token,
                                       @QueryMap Map<String, String> info);

    /**
     * Posts GetCodeParams as the data field to the register code path. requestForgetPasswordCode
     * posts the same params type to the forget path, so only the path tells the two requests
     * apart.
     */
    @POST("pass/api/vcode/mail/get/register")
    @FormUrlEncoded
    Observable<String> requestRegisterMailCode(@Field(encoded = true, value = "data") GetCodeParams params);

    /**
     * Has the same request shape as requestRegisterMailCode, and like the other mail-code calls it
     * carries no __insert_sign__ marker.
     */
    @POST("pass/api/vcode/mail/get/forget")
    @FormUrlEncoded
    Observable<String> requestForgetPasswordCode(@Field(encoded = true, value = "data") GetCodeParams params);

    /**
     * Posts CheckCodeParams as the data field and hands back the response body as a String,
     * leaving any further parsing to the caller.
     */
    @POST("pass/api/vcode/mail/check")
    @FormUrlEncoded
    Observable<String> checkMailCode(@Field(encoded = true, value = "data") CheckCodeParams params);

    /**
     * Reuses SignInParams, the same type registerByMail posts, but sends it to the mail
     * password-reset path.
     */
    @POST("pass/api/vcode/mail/repass")
    @FormUrlEncoded
    Observable<String> resetPasswordByMail(@Field(encoded = true, value = "data") SignInParams params);

    /**
     * Logout is a GET with no parameters, and only the __insert_sign__ marker travels with it.
     */
    @GET("pass/api/logout")
    @Headers("__insert_sign__: 1")
    Observable<String> logout();


    /*组织*/
    @GET("pass/api/mine/organize")
    @Headers({"__insert_sign__: 1", "__org__: 1",})
    Observable<List<OrgData>> getOrganizations();

    /**
     * Uses the same path and headers as getOrganizations but returns a Call. This suits callers
     * that execute or enqueue the request themselves instead of subscribing.
     */
    @GET("pass/api/mine/organize")
    @Headers({"__insert_sign__: 1", "__org__: 1",})
    Call<List<OrgData>> getOrganizationsAsync();

    /**
     * Sends the same request as getOrganizations plus __uid__ and __token__ headers taken from the
     * arguments, so the caller supplies both values per call. Retrofit leaves a header out when
     * its argument is null.
     */
    @GET("pass/api/mine/organize")
    @Headers({"__insert_sign__: 1", "__org__: 1",})
    Observable<List<OrgData>> getOrganizationsWithToken(@Header("__uid__") String uid,
                                                        @Header("__token__") String token);

    /**
     * Sends account and password as plain form fields, together with both the __insert_sign__ and
     * __merge_data_params__ markers.
     */
    @POST("pass/api/unregister")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<String> unregisterAccount(@Field("account") String account, @Field("password") String password);


    /**
     * Annotation order makes no difference to Retrofit. The personal params object is posted as
     * the single unescaped data field.
     */
    @FormUrlEncoded
    @Headers({"__insert_sign__: 1",})
    @POST("pass/api/user/update")
    Observable<String> updateUserInfo(@Field(encoded = true, value = "data") UpDataPersonalParams upDataPersonalParams);

    /*上传用户文件*/
    @Multipart
    @POST("file/upload/user")
    @Headers({"__insert_sign__: 1",})
    Observable<String> uploadUserFile(@Part MultipartBody.Part imgs);

    /*获取设备树*/
    @GET("datamotor/api/cargroup")
    @Headers("__insert_sign__: 1")
    Observable<CarTreeData> getCarTree();

    /**
     * This returns a plain Call for the same request as getCarTree. Nothing is
     * sent until it is executed or enqueued.
     */
    @GET("datamotor/api/cargroup")
    @Headers("__insert_sign__: 1")
    Call<CarTreeData> getCarTreeCall();

    /*获取提醒*/
    @GET("datamotor/api/remind")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<MessagesData> getReminders();

    /*获取保养消息*/
    @GET("datamotor/api/maintain")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<MaintainMessageData>> getMaintainMessages();

    /*获取当前实时信息*/
    @GET("datamotor/api/real")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<RealState>> getRealStates();

    /*只获取最新的实时信息*/
    @GET("datamotor/api/real/newly")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<RealState>> getNewlyRealStates(@Query("min_receive_time") Long minUpdateTime);

    /*按参数获取实时信息*/
    @POST("datamotor/api/real")
    @Headers("__insert_sign__: 1")
    @FormUrlEncoded
    Observable<RowsWrapper<RealState>> queryRealStates(@Field(encoded = true, value = "data") RealParams params);

    /**
     * Posts VideoParams as the data field and expects the reply to be parsed as a RowsWrapper of
     * CarVideoUri.
     */
    @POST("video/api/live/play")
    @Headers("__insert_sign__: 1")
    @FormUrlEncoded
    Observable<RowsWrapper<CarVideoUri>> playLiveVideo(@Field(encoded = true, value = "data") VideoParams videoParams);

    /*直播视频控制*/
    @POST("video/api/live/control")
    @Headers("__insert_sign__: 1")
    @FormUrlEncoded
    Observable<String> controlLiveVideo(@Field(encoded = true, value = "data") LiveControlParams params);


    /**
     * 获取对讲信息
     *
     * @deprecated 使用调用 v2 版本的接口
     */
    @Deprecated
    @GET("video/api/talk/play")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<TalkData> getTalkPlay(@Query("devid") String devid, @Query("chn") int chn);

    /**
     * Uses the same path, query and headers as the deprecated getTalkPlay. Only the response type
     * differs, so the same server reply is parsed into TalkDataV2 instead of TalkData.
     */
    @GET("video/api/talk/play")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<TalkDataV2> getTalkPlayV2(@Query("devid") String devid, @Query("chn") int chn);

    /**
     * Mirrors getTalkPlayV2's devid and chn query pair, but on the stop path, and returns the body
     * as a String.
     */
    @GET("video/api/talk/stop")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<String> stopTalk(@Query("devid") String devid, @Query("chn") int chn);

    /*获取录像列表*/
    @POST("video/api/record/list")
    @Headers("__insert_sign__: 1")
    @FormUrlEncoded
    Observable<RowsWrapper<RecordData>> getRecordList(@Field(encoded = true, value = "data") RecordListParams recordListParams);

    /**
     * Has the same shape as getRecordList, with one data field in and a RowsWrapper out, here of
     * RecordPlayData.
     */
    @POST("video/api/record/play")
    @Headers("__insert_sign__: 1")
    @FormUrlEncoded
    Observable<RowsWrapper<RecordPlayData>> getRecordPlay(@Field(encoded = true, value = "data") RecordPlayParams recordPlayParams);

    /**
     * The Date arguments become query strings through Retrofit's string conversion, which falls
     * back to Date.toString unless a converter for Date is registered. page and rows are sent
     * exactly as given, for example page=1&rows=20.
     */
    @GET("datamotor/api/trip")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<Journey>> getJourneys(@Query("devid") String devId,
                                                 @Query("starttime") Date startTime,
                                                 @Query("endtime") Date endTime,
                                                 @Query("page") int page,
                                                 @Query("rows") int row);

    /*获取反地址编码*/
    @GET("datamotor/api/geocoder")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<AddressResult> reverseGeocode(@Query("lat") double latitude,
                                             @Query("lng") double longitude,
                                             @Query("type") String mapType,
                                             @Query("lang") String lang,
                                             @Query("imei") String imei);

    /*获取图片快照*/
    @GET("datamotor/api/snap")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<SnapShotData>> getSnapshots(@Query("pagenum") int pagenum,
                                                       @Query("devid") String devId,
                                                       @Query("endtime") Date endTime,
                                                       @Query("tz") String tz);

    /*获取快照列表*/
    @GET("datamotor/api/snaplist")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<SnapshotDetailData>> getSnapshotList(@Query("devid") String devId,
                                                                @Query("starttime") Date startTime,
                                                                @Query("endtime") Date endTime,
                                                                @Query("_rows") int rows);


    /*获取车辆信息*/
    @GET("datamotor/api/car/device")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<Car>> getCarDevices(@Query("carid") String carId);

    /*更新车辆信息*/
    @POST("datamotor/api/car/update")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<String> updateCar(@Field("carid") String carid,
                                 @Field("imgurl") String img,
                                 @Field("title") String title,
                                 @Field("lpn") String lpn);

    /*获取命令*/
    @GET("datamotor/api/cmd/list")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<List<String>> getCommandList(@Query("protocol") String protocol);

    /*获取推送列表*/
    @GET("datamotor/api/push")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<List<String>> getPushList(@Query("lang") String lang);

    /*获取地址编码*/
    @GET("datamotor/api/geocode")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @Deprecated
    Observable<String> geocode(@Query("lat") double latitude,
                               @Query("lng") double longitude,
                               @Query("type") String mapType,
                               @Query("lang") String lang);

    /*设备绑定信息*/
    @POST("datamotor/api/device/bind")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<String> bindDevice(@Field("devid") String devid,
                                  @Field("imgurl") String img,
                                  @Field("title") String name);

    /*设备解除绑定*/
    @POST("datamotor/api/device/unbind")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<String> unbindDevice(@Field("devid") String deviceId);

    /*获取报警记录*/
    @GET("datamotor/api/alarm")
    @Headers({"__insert_sign__: 1",})
    Observable<RowsWrapper<AlarmReportData>> getAlarmReports(@Query(encoded = true, value = "data") AlarmReportParams params);

    /*超速报表*/
    @GET("datamotor/api/overspeed")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<OverSpeedReport>> getOverSpeedReports(@Query(encoded = true, value = "data") ReportParams params);

    /*温度传感器报表*/
    @GET("datamotor/api/sensor/temp")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<TemperatureSensorReport>> getTemperatureSensorReports(@Query(encoded = true, value = "data") ReportParams params);

    /*停车*/
    @GET("datamotor/api/parking")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<ParkingReport>> getParkingReports(@Query(encoded = true, value = "data") ReportParams params);

    /**
     * Returns a Call, so alarms are marked read only when the caller executes or enqueues it.
     * AlarmReadParams travels as the unescaped data field.
     */
    @FormUrlEncoded
    @Headers("__insert_sign__: 1")
    @POST("datamotor/api/alarm/read")
    Call<String> markAlarmRead(@Field(encoded = true, value = "data") AlarmReadParams alarmReadParams);

    /*油感报表*/
    @GET("datamotor/api/sensor/oil")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<OilSensorReport>> getOilSensorReports(@Query(encoded = true, value = "data") ReportParams params);


    /**
     * 历史轨迹
     */
    @GET("datamotor/api/history")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<JourneyHistoryResult>> getJourneyHistory(@Query(encoded = true, value = "data") JourneyHistoryParams params);

    /*发送命令*/
    @POST("datamotor/api/cmd")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<String> sendCommand(@Field("devid") String devid,
                                   @Field("time") int time,
                                   @Field("protocol") String protocol,
                                   @Field("command") String command);

    /*获取反馈*/
    @POST("datamotor/api/cmd/reply")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<CmdReply> getCommandReply(@Field("devid") String devid,
                                         @Field("time") int time);

    /**
     * Uses the raw RowsWrapper type, so the row type is unchecked and callers must cast whatever
     * rows they read from it.
     */
    @POST("datamotor/api/suggest/add")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Observable<RowsWrapper> addSuggestion(@Field(encoded = true, value = "data") FeedBarkDataParams params);

    /*绑定设备动态*/
    @GET("datamotor/api/timeline")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<DeviceDynamic>> getDeviceTimeline(@Query("devid") String devid,
                                                             @Query("rows") int pageCount,
                                                             @Query("page") int pageIndex,
                                                             @Query("lang") String lang);

    /**
     * Fence add, update and delete, and binding add, all return Call<String>, so each runs only
     * when executed or enqueued. Add and update post the same FenceParams type as the data field.
     */
    @POST("datamotor/api/fence/add")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Call<String> addFence(@Field(encoded = true, value = "data") FenceParams params);

    /**
     * Sends the same FenceParams data field as addFence, but to the update path.
     */
    @POST("datamotor/api/fence/update")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Call<String> updateFence(@Field(encoded = true, value = "data") FenceParams params);

    /**
     * Posts GetFencesForDeviceIdParams to the fence/bind path and parses the reply as
     * FenceWithBinding rows.
     */
    @POST("datamotor/api/fence/bind")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Observable<RowsWrapper<FenceWithBinding>> getFencesForDevice(@Field(encoded = true, value = "data") GetFencesForDeviceIdParams params);

    /**
     * Posts DeleteFenceParams as the data field. As a Call, nothing is sent until it is executed
     * or enqueued.
     */
    @POST("datamotor/api/fence/delete")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Call<String> deleteFence(@Field(encoded = true, value = "data") DeleteFenceParams params);

    /**
     * Posts to fencebind/add, which sits beside the fencebind/get path that getFenceBindings
     * reads.
     */
    @POST("datamotor/api/fencebind/add")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Call<String> addFenceBinding(@Field(encoded = true, value = "data") AddFenceBindingParams params);

    /**
     * A GET with no parameters. Unlike getCarFences, it carries no __merge_data_params__ marker
     * and returns an Observable rather than a Single.
     */
    @GET("datamotor/api/fence/get")
    @Headers("__insert_sign__: 1")
    Observable<RowsWrapper<FenceWithDeviceNames>> getFencesWithDeviceNames();

    /**
     * 通过车辆获取电子围栏
     */
    @GET("datamotor/api/fence/car")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Single<RowsWrapper<FenceInfo>> getCarFences(@Query("carid") String carId, @Query("lang") String lang);


    /*广告*/
    @POST("datamotor/api/ad")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Observable<RowsWrapper<AdvertisingInfo>> getAdvertisingInfo(@Field(encoded = true, value = "data") AdvertisingData params);

    /*获取里程报表*/
    @GET("datamotor/api/mileage/new")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<WebMileageData>> getMileageReport(@Query("devid") String devid,
                                                             @Query("starttime") Date startTime,
                                                             @Query("endtime") Date endTime,
                                                             @Query("tz") String tz,
                                                             @Query("type") int type,
                                                             @Query("lang") String lang);

    /**
     * The fence id goes as a plain fid form field, not as a data object. Because encoded = true
     * sends it unescaped, the id must already be form-safe: an & or = inside it would split the
     * form body.
     */
    @POST("datamotor/api/fencebind/get")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Observable<RowsWrapper<FenceBinding>> getFenceBindings(@Field(encoded = true, value = "fid") String fid);

    /*获取速度分布*/
    @GET("datamotor/api/speedpie")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<SpeedData>> getSpeedReport(@Query("devid") String devid,
                                                      @Query("starttime") Date startTime,
                                                      @Query("endtime") Date endTime,
                                                      @Query("lang") String lang);

    /*设备报警统计*/
    @GET("datamotor/api/alarmstl")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    Observable<RowsWrapper<AlarmData>> getAlarmStatistics(@Query("devid") String devid,
                                                          @Query("starttime") Date startTime,
                                                          @Query("endtime") Date endTime,
                                                          @Query("typeid") String typeid,
                                                          @Query("lang") String lang);

    //报警类型过滤列表
    @POST("datamotor/api/alarmfilter/get")
    @Headers({"__insert_sign__: 1", "__merge_data_params__: 1"})
    @FormUrlEncoded
    Call<RowsWrapper<AlarmType>> getAlarmTypes(@Field("lang") String lang);

    /**
     * Posts AlarmFilterAddParams as the data field to alarmfilter/add, which sits beside the
     * alarmfilter/get path read by getAlarmTypes.
     */
    @POST("datamotor/api/alarmfilter/add")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Observable<String> addAlarmFilter(@Field(encoded = true, value = "data") AlarmFilterAddParams params);

    /**
     * Returns a Call, so callers fetch new alarms with execute or enqueue. AlarmNewlyParams is
     * sent as the unescaped data field.
     */
    @POST("datamotor/api/alarm/newly")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Call<RowsWrapper<Alarm>> getNewAlarms(@Field(encoded = true, value = "data") AlarmNewlyParams alarmNewlyParams);

    /*获取有数据的日历日期*/
    @POST("datamotor/api/trip/directory")
    @Headers({"__insert_sign__: 1"})
    @FormUrlEncoded
    Observable<RowsWrapper<CalendarDate>> getTripCalendar(@Field(encoded = true,value = "data") CalendarDateParams params);
}
