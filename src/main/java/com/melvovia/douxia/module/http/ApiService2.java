/*
 * Declares Retrofit endpoints, one HTTP request per method. The annotation gives the verb and
 * relative path, and each parameter becomes a query value (@Query), a form field (@Field, only
 * under @FormUrlEncoded) or a body (@Body). Retrofit leaves null @Query and @Field values out of
 * the request, while primitive parameters are always sent; getRecList's int areaType, for
 * instance, is never omitted. Several names share one path and verb, such as sayHi and sayHello,
 * so changing a path on one name leaves its twin on the old one.
 */
package com.melvovia.douxia.module.http;

import com.melvovia.douxia.module.bean.AcceptPKBean;
import com.melvovia.douxia.module.bean.ApplySkillListVo;
import com.melvovia.douxia.module.bean.BegCallBean;
import com.melvovia.douxia.module.bean.BegCallHomeBean;
import com.melvovia.douxia.module.bean.ChanneGetBean;
import com.melvovia.douxia.module.bean.CommodityListBean;
import com.melvovia.douxia.module.bean.ConfessionList;
import com.melvovia.douxia.module.bean.CurrentLocation;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.module.bean.CustomerInfoAnchor;
import com.melvovia.douxia.module.bean.CustomerInfoAuthentication;
import com.melvovia.douxia.module.bean.CustomerPermissionBean;
import com.melvovia.douxia.module.bean.DynamicAudioIsPay;
import com.melvovia.douxia.module.bean.DynamicListenerBean;
import com.melvovia.douxia.module.bean.DynamicPageView;
import com.melvovia.douxia.module.bean.DynamicShareBean;
import com.melvovia.douxia.module.bean.DynamicShareSuccess;
import com.melvovia.douxia.module.bean.ForgetPwdBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.GrabCallListBean;
import com.melvovia.douxia.module.bean.HkQuoShareBean;
import com.melvovia.douxia.module.bean.HkWallAfterPayBean;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HomePhoneBindBean;
import com.melvovia.douxia.module.bean.HomeRecBannerBean;
import com.melvovia.douxia.module.bean.HotDynamicList;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.InitCustomerInfoBean;
import com.melvovia.douxia.module.bean.MainRankBannerBean;
import com.melvovia.douxia.module.bean.MarkResult;
import com.melvovia.douxia.module.bean.MessageLogBean;
import com.melvovia.douxia.module.bean.MsgNewNumBean;
import com.melvovia.douxia.module.bean.NearListBean;
import com.melvovia.douxia.module.bean.OrderDxDetailBean;
import com.melvovia.douxia.module.bean.OtherShareUrlBean;
import com.melvovia.douxia.module.bean.PayConfigBean;
import com.melvovia.douxia.module.bean.RandomListBean;
import com.melvovia.douxia.module.bean.ReceiveGiftBean;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.module.bean.ServiceListBean;
import com.melvovia.douxia.module.bean.SkillChargeUpdateBean;
import com.melvovia.douxia.module.bean.SkillConditionBean;
import com.melvovia.douxia.module.bean.SkillEvaluateReq;
import com.melvovia.douxia.module.bean.SkillInfoList;
import com.melvovia.douxia.module.bean.SkillInfoUpdateBean;
import com.melvovia.douxia.module.bean.SkillListPostBean;
import com.melvovia.douxia.module.bean.SwitchBean;
import com.melvovia.douxia.module.bean.TeenSendSmsCodeBean;
import com.melvovia.douxia.module.bean.TeenTurnOffBean;
import com.melvovia.douxia.module.bean.TopicRecommendBean;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.module.bean.UpdateUserInfo;
import com.melvovia.douxia.module.bean.VideoFeeBean;
import com.melvovia.douxia.module.bean.VisitedBean;
import com.melvovia.douxia.ui.share.module.RankResponseData;
import com.melvovia.douxia.ui.share.module.RewardResponseData;
import com.melvovia.douxia.ui.share.module.ShareUrlData;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The API as the screens and presenters call it: every path of ApiService plus the calls below,
 * under the names their callers use. Built by the same Retrofit (see NetworkModule).
 * <p>
 * A call declared as Flowable&lt;HttpResponse&lt;X&gt;&gt; gets the whole envelope; one declared as
 * Flowable&lt;X&gt; gets the envelope's data, and a non-zero code reaches its subscriber's error
 * path (see EnvelopeConverterFactory).
 */
public interface ApiService2 extends ApiService {

    // ---- home and lists ----

    @GET("app/getRandomCustomer/v3")
    Flowable<HomeListBean> getRecList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("areaType") int areaType);

    /**
     * Follows several customers in one request; targetCustomerIds travels as a single query value,
     * joined by the caller.
     */
    @GET("customer/addBatchFollow")
    Flowable<HttpResponse<Object>> follow(@Query("targetCustomerIds") String targetCustomerIds);

    /**
     * Returns only the data; when beginId is null, Retrofit sends no beginId at all.
     */
    @GET("app/v3/getCallRecords")
    Flowable<MessageLogBean> getCallLogs(@Query("beginId") String beginId);

    /**
     * customerId chooses whose visitors are listed, and page and pageSize select the slice.
     */
    @GET("app/getAccessToMyList/v2")
    Flowable<VisitedBean> getVisitors(@Query("customerId") String customerId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The Java parameter customerIds is sent under the query name visitCustomerId.
     */
    @GET("customer/delVisitorRecords")
    Flowable<HttpResponse<Object>> hideVisitor(@Query("visitCustomerId") String customerIds);

    /**
     * Takes no arguments; the whole envelope comes back, so the caller checks isSuccess itself.
     */
    @GET("homePage/customerHomePermissionDto/v2")
    Flowable<HttpResponse<CustomerPermissionBean>> getCustomerPermission();

    /**
     * Fills HomeRecBannerBean; msgNum and isMoreSkill on its entries stay unset until the client
     * fills them after this returns.
     */
    @GET("banner/v4/home/recommend")
    Flowable<HttpResponse<HomeRecBannerBean>> getHomeRecBanner();

    @GET("ranking/banner/list")
    Flowable<HttpResponse<MainRankBannerBean>> getRankBanner();

    @GET("homePage/recommendAnchor/list")
    Flowable<HttpResponse<RandomListBean>> getRandomList();

    /**
     * Each item's dynamicType 2 marks audio, as HotDynamicList describes.
     */
    @GET("dynamic/hot/list")
    Flowable<HttpResponse<HotDynamicList>> getHotDynamicList();

    @GET("dynamic/topic/home/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getTopicRecommend();

    /**
     * A List query repeats the name once per element, so ids a and b give
     * customerIdList=a&customerIdList=b; an empty list sends no customerIdList.
     */
    @GET("homePage/pageview/add")
    Flowable<HttpResponse<DynamicPageView>> getDynamicPageView(@Query("customerIdList") List<String> customerIdList);

    /**
     * The int targetCustomerId is sent under the query name customerId; getShareUrl below takes no
     * id.
     */
    @GET("app/getOtherShareCode")
    Flowable<HttpResponse<OtherShareUrlBean>> getOtherShareUrl(@Query("customerId") int targetCustomerId);

    @GET("app/getShareCode")
    Flowable<HttpResponse<ShareUrlData>> getShareUrl();

    // ---- search and customers ----

    @GET("customer/searchFriendsBySelect")
    Flowable<SearchFriendBean> searchCustomers(@Query("page") int page, @Query("pageSize") int pageSize, @Query("sex") int sex, @Query("city") String city);

    /**
     * A keyword search that returns the envelope, whereas searchCustomers above filters by fields
     * and returns only the data, so the two handle failures differently.
     */
    @GET("customer/v2/searchFriendsByKeywords")
    Flowable<HttpResponse<SearchFriendBean>> searchFriendsByKeyword(@Query("page") int page, @Query("pageSize") int pageSize, @Query("keywords") String keywords);

    /**
     * Same SearchFriendBean page shape as the keyword search, filtered by an int sex.
     */
    @GET("customer/searchFriendsBySex")
    Flowable<HttpResponse<SearchFriendBean>> searchFriendsBySex(@Query("page") int page, @Query("pageSize") int pageSize, @Query("sex") int sex);

    /**
     * Looks up one customer by id and returns a single SearchFriendBean.DataEntity rather than a
     * page.
     */
    @GET("customer/share/search")
    Flowable<HttpResponse<SearchFriendBean.DataEntity>> searchFriend(@Query("searchCustomerId") String searchCustomerId);

    /**
     * type is passed through as an int with no checks.
     */
    @GET("customer/list")
    Flowable<HttpResponse<SearchFriendBean>> getCustomerList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * city comes first here, then the paging values; in searchCustomers the city comes last.
     */
    @GET("customer/city/list")
    Flowable<HttpResponse<SearchFriendBean>> getCityCustomerList(@Query("city") String city, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Unlike the other paged calls, page and pageSize are Strings here, so callers pass text such
     * as "1" and "20"; null coordinates are left out of the query.
     */
    @GET("homePage/nearby/list")
    Flowable<HttpResponse<NearListBean>> getNearbyList(@Query("city") String city, @Query("longitude") String longitude, @Query("latitude") String latitude,
                                                       @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Same path and query as sayHello below, so the two send identical requests.
     */
    @GET("customer/sayHello")
    Flowable<HttpResponse<Object>> sayHi(@Query("targetCustomerId") String targetCustomerId);

    @GET("customer/sayHello")
    Flowable<HttpResponse<Object>> sayHello(@Query("targetCustomerId") String targetCustomerId);

    // ---- follow, black list, wall ----

    @GET("customer/addFollow")
    Flowable<HttpResponse<Object>> followCustomer(@Query("customerId") String customerId, @Query("targetCustomerId") String targetCustomerId);

    /**
     * Mirrors followCustomer above: both take the acting customerId and the target explicitly.
     */
    @GET("customer/cancelFollow")
    Flowable<HttpResponse<Object>> cancelFollowCustomer(@Query("customerId") String customerId, @Query("targetCustomerId") String targetCustomerId);

    /**
     * The data is typed Object, so callers act only on the envelope's code and message.
     */
    @GET("customer/addBlackList")
    Flowable<HttpResponse<Object>> addBlacklist(@Query("customerId") String customerId, @Query("targetCustomerId") String targetCustomerId);

    @FormUrlEncoded
    @POST("wall/v2/pay/help")
    Flowable<HttpResponse<HkWallAfterPayBean>> letOnWall(@Field("targetCustomerId") String targetCustomerId);

    // ---- calls ----

    @GET("begCall/home")
    Flowable<HttpResponse<BegCallHomeBean>> getBegCallHome();

    /**
     * Both this call and getAnchorBegCall below fill BegCallBean and differ only in path.
     */
    @GET("begCall/goddess")
    Flowable<HttpResponse<BegCallBean>> getGoddessBegCall();

    @GET("begCall/anchor")
    Flowable<HttpResponse<BegCallBean>> getAnchorBegCall();

    /**
     * beginId works as in getCallLogs: null leaves it out.
     */
    @GET("begCall/grab/list")
    Flowable<HttpResponse<GrabCallListBean>> getGrabCallList(@Query("beginId") String beginId);

    /**
     * begCallNo names the request to grab; getChannel below also takes a begCallNo.
     */
    @GET("begCall/grab")
    Flowable<HttpResponse<Object>> grabCall(@Query("begCallNo") String begCallNo);

    /**
     * All four values are Strings, type included; a null begCallNo is left out of the query.
     */
    @GET("video/v2/getChannel")
    Flowable<HttpResponse<ChanneGetBean>> getChannel(@Query("askCustomerId") String askCustomerId, @Query("answerCustomerId") String answerCustomerId,
                                                     @Query("type") String type, @Query("begCallNo") String begCallNo);

    /**
     * A POST with no parameters, so Retrofit sends an empty body; rejectPk below works the same
     * way.
     */
    @POST("challenge/accept")
    Flowable<HttpResponse<AcceptPKBean>> acceptPk();

    @POST("challenge/reject")
    Flowable<HttpResponse<AcceptPKBean>> rejectPk();

    // ---- the main screen ----

    @GET("app/v4/init")
    Flowable<HttpResponse<InitBean>> getInitConfig();

    @GET("customer/getNewMsgRemind")
    Flowable<HttpResponse<MsgNewNumBean>> getMsgNum();

    @GET("homePage/phoneBindingRemind")
    Flowable<HttpResponse<HomePhoneBindBean>> getHomePhoneBind();

    /**
     * locationPower is a boolean and goes out as the text true or false.
     */
    @GET("customer/check/location")
    Flowable<HttpResponse<Object>> reportCity(@Query("locationPower") boolean locationPower, @Query("loginCity") String loginCity,
                                              @Query("loginProvince") String loginProvince);

    /**
     * Five Strings in a fixed order: longitude, latitude, country, province, city. Swapping two
     * compiles silently, so callers must keep this order.
     */
    @GET("customer/update/login/info")
    Flowable<HttpResponse<Object>> updateLocation(@Query("longitude") String longitude, @Query("latitude") String latitude,
                                                  @Query("loginCountry") String loginCountry, @Query("loginProvince") String loginProvince,
                                                  @Query("loginCity") String loginCity);

    /**
     * Sends CurrentLocation as the request body through Retrofit's converter, unlike
     * updateLocation's query string.
     */
    @POST("customer/v3/updateCustomerExtInfo/currentLocation")
    Flowable<HttpResponse<Object>> uploadCurrentLocation(@Body CurrentLocation currentLocation);

    /**
     * status is text, not a boolean.
     */
    @GET("customer/harassSwitch")
    Flowable<HttpResponse<Object>> setHarassSwitch(@Query("status") String status);

    @GET("customer/center")
    Flowable<HttpResponse<CustomerCenterBean>> getCustomerCenter();

    // ---- profile ----

    @GET("customer/v3/initCustomerInfo")
    Flowable<HttpResponse<InitCustomerInfoBean>> getInitCustomerInfo();

    /**
     * Both profile updates POST a bean body and return UpdateUserInfo; the next call sends the
     * authentication bean instead.
     */
    @POST("customer/v3/updateCustomerInfo/anchorInfo")
    Flowable<HttpResponse<UpdateUserInfo>> updateAnchorInfo(@Body CustomerInfoAnchor customerInfoAnchor);

    @POST("customer/v3/updateCustomerInfo/anchorInfo/authentication")
    Flowable<HttpResponse<UpdateUserInfo>> updateAnchorAuthentication(@Body CustomerInfoAuthentication customerInfoAuthentication);

    /**
     * Saves a remark over GET; the pair matches MarkName's two fields.
     */
    @GET("remark/saveCustomerRemark")
    Flowable<HttpResponse<MarkResult>> saveCustomerRemark(@Query("markCustomerId") String markCustomerId, @Query("remark") String remark);

    /**
     * Deleting is a form POST while saving above is a GET; both key on markCustomerId.
     */
    @FormUrlEncoded
    @POST("remark/deleteCustomerRemark")
    Flowable<HttpResponse<Object>> deleteCustomerRemark(@Field("markCustomerId") String markCustomerId);

    /**
     * customerId is an int here, though most calls take it as a String; mineFlag sits between page
     * and pageSize in the argument list.
     */
    @GET("confession/list")
    Flowable<HttpResponse<ConfessionList>> getConfessionList(@Query("customerId") int customerId, @Query("page") int page,
                                                             @Query("mineFlag") int mineFlag, @Query("pageSize") int pageSize);

    /**
     * The received and sent gift lists share ReceiveGiftBean and differ only in path.
     */
    @GET("gift/v2/list/receive")
    Flowable<HttpResponse<ReceiveGiftBean>> getReceivedGifts(@Query("customerId") String customerId);

    @GET("gift/v2/list/send")
    Flowable<HttpResponse<ReceiveGiftBean>> getSentGifts(@Query("customerId") String customerId);

    /**
     * Takes a ready-made RequestBody, so the caller builds and encodes the body itself; the
     * reply's GiftChatBean holds the trade and the receiver's amount.
     */
    @POST("gift/v2/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendGift(@Body RequestBody body);

    // ---- teen mode ----

    @GET("juvenile/turnOff")
    Flowable<HttpResponse<TeenTurnOffBean>> closeTeenMode(@Query("password") String password);

    /**
     * Takes mobile and smsCode in place of the password that closeTeenMode takes;
     * sendCloseTeenCode below takes the same mobile.
     */
    @GET("juvenile/forgetPassword")
    Flowable<HttpResponse<ForgetPwdBean>> forgetPwdCloseTeen(@Query("mobile") String mobile, @Query("smsCode") String smsCode);

    @GET("juvenile/sendSmsCode")
    Flowable<HttpResponse<TeenSendSmsCodeBean>> sendCloseTeenCode(@Query("mobile") String mobile);

    // ---- skills and orders ----

    @GET("skill/more")
    Flowable<HttpResponse<SkillInfoList>> getAllSkills();

    /**
     * Sends exactly the same request as getMySkillList below; only the name differs.
     */
    @GET("customer/skill/list")
    Flowable<HttpResponse<ApplySkillListVo>> getApplySkillList(@Query("customerId") String customerId);

    @GET("customer/skill/list")
    Flowable<HttpResponse<ApplySkillListVo>> getMySkillList(@Query("customerId") String customerId);

    /**
     * The filter goes as a SkillListPostBean body.
     */
    @POST("skill/servicerList")
    Flowable<HttpResponse<ServiceListBean>> getServiceList(@Body SkillListPostBean skillListPostBean);

    @GET("skill/skillCondition")
    Flowable<HttpResponse<SkillConditionBean>> getSkillConditions(@Query("skillId") String skillId);

    @POST("customer/skill/updateChargeFees")
    Flowable<HttpResponse<Object>> updateSkillCharge(@Body SkillChargeUpdateBean skillChargeUpdateBean);

    @POST("customer/skill/update")
    Flowable<HttpResponse<Object>> updateSkillInfo(@Body SkillInfoUpdateBean skillInfoUpdateBean);

    /**
     * One skillId per form POST; the reply's SwitchBean carries the result.
     */
    @FormUrlEncoded
    @POST("customer/skill/setting")
    Flowable<HttpResponse<SwitchBean>> switchSkillStatus(@Field("skillId") String skillId);

    /**
     * onoff and type are text, and customerId names the customer explicitly.
     */
    @GET("customer/v2/customerSetting")
    Flowable<HttpResponse<Object>> setChargeSwitch(@Query("customerId") String customerId, @Query("onoff") String onoff, @Query("type") String type);

    /**
     * price goes as text, so the caller formats it, such as "10".
     */
    @GET("app/updateVideoFees")
    Flowable<HttpResponse<VideoFeeBean>> updateVideoPrice(@Query("price") String price);

    /**
     * Same request as acceptDxOrder below.
     */
    @FormUrlEncoded
    @POST("skill/skillServer/agree")
    Flowable<HttpResponse<Object>> acceptOrder(@Field("orderNo") String orderNo);

    /**
     * Same request as refuseDxOrder below.
     */
    @FormUrlEncoded
    @POST("skill/skillServer/reject")
    Flowable<HttpResponse<Object>> cancelOrderRequest(@Field("orderNo") String orderNo);

    /**
     * Posts to skillServer/confirm; startDxOrder below posts to serverConsumer/confirm, which is
     * confirmOrder's path, not this one.
     */
    @FormUrlEncoded
    @POST("skill/skillServer/confirm")
    Flowable<HttpResponse<Object>> startOrder(@Field("orderNo") String orderNo);

    /**
     * Same request as startDxOrder below.
     */
    @FormUrlEncoded
    @POST("skill/serverConsumer/confirm")
    Flowable<HttpResponse<Object>> confirmOrder(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("skill/serverConsumer/done")
    Flowable<HttpResponse<Object>> finishOrder(@Field("orderNo") String orderNo);

    /**
     * The body is a SkillEvaluateReq; unlike the order steps around it, this call is not
     * form-encoded.
     */
    @POST("skill/serverConsumer/evaluate")
    Flowable<HttpResponse<Object>> evaluateSkill(@Body SkillEvaluateReq skillEvaluateReq);

    @FormUrlEncoded
    @POST("skill/skillServer/agree")
    Flowable<HttpResponse<Object>> acceptDxOrder(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("skill/serverConsumer/confirm")
    Flowable<HttpResponse<Object>> startDxOrder(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("skill/skillServer/reject")
    Flowable<HttpResponse<Object>> refuseDxOrder(@Field("orderNo") String orderNo);

    @GET("customer/skill/order/detail")
    Flowable<HttpResponse<OrderDxDetailBean>> getDxOrderDetail(@Query("orderNo") String orderNo);

    // ---- dynamics ----

    @GET("dynamic/keyWord/list/all")
    Flowable<HttpResponse<List<TrendKeyWord>>> getAllKeyWords();

    /**
     * The reply's data is untyped, so success or failure shows only in the envelope's code.
     */
    @GET("dynamic/check/release")
    Flowable<HttpResponse<Object>> checkReleaseTrend(@Query("type") int type);

    /**
     * dynamicId is a long here, while the share and audio calls below take it as an int.
     */
    @FormUrlEncoded
    @POST("dynamic/delete")
    Flowable<HttpResponse<Object>> deleteDynamic(@Field("dynamicId") long dynamicId);

    /**
     * Gets the share info; reportShareSuccess below reports the finished share with the same
     * dynamicId.
     */
    @GET("dynamic/share")
    Flowable<HttpResponse<DynamicShareBean>> getDynamicShare(@Query("dynamicId") int dynamicId);

    @GET("dynamic/share/success")
    Flowable<HttpResponse<DynamicShareSuccess>> reportShareSuccess(@Query("dynamicId") int dynamicId);

    /**
     * Checks whether the audio was already paid for; payListenAudio below pays for it, also over
     * GET.
     */
    @GET("dynamic/voice/listen/history")
    Flowable<HttpResponse<DynamicAudioIsPay>> isAudioPaid(@Query("dynamicId") int dynamicId);

    @GET("dynamic/voice/listen")
    Flowable<HttpResponse<DynamicListenerBean>> payListenAudio(@Query("dynamicId") int dynamicId);

    /**
     * Reports a shared quote by its int id and returns the same HkQuoShareBean as ApiService's
     * getQuotesShareSuccess.
     */
    @GET("spread/quotes/share/success")
    Flowable<HttpResponse<HkQuoShareBean>> quotesShare(@Query("spreadQuotesId") int spreadQuotesId);

    // ---- share and wallet ----

    @GET("ranking/getShareRankList")
    Flowable<RankResponseData> getRank(@Query("rankType") String rankType, @Query("dateType") int dateType);

    /**
     * Like getRank above, this returns only the data, so a non-zero code reaches the subscriber's
     * error path.
     */
    @GET("app/getMyInvitedList")
    Flowable<RewardResponseData> getReward();

    @GET("pay/payConfig")
    Flowable<PayConfigBean> getPayConfig();

    /**
     * payMode is a long here and is sent as its decimal text.
     */
    @GET("wallet/getCommodityList")
    Flowable<CommodityListBean> getCommodities(@Query("payMode") long payMode);
}
