/*
 * Declares the app's whole HTTP API as one Retrofit interface, with no logic of its own. Each
 * abstract method pairs an HTTP verb with a path, which Retrofit resolves against the base URL
 * given when the Retrofit instance is built. Arguments reach the server in three ways: @Query and
 * @QueryMap go into the URL, @Field goes into a form-encoded body, and @Body is serialized whole
 * by the configured converter. Every method returns an RxJava Flowable that carries the parsed
 * reply. Except for searchFriendsBySelects, that reply is wrapped in HttpResponse with the payload
 * type as its argument. The interface holds no state and the methods are independent, so any order
 * between calls is kept by the code that calls them.
 */
package com.melvovia.douxia.module.http;

import com.melvovia.douxia.module.bean.AcceptPKBean;
import com.melvovia.douxia.module.bean.AccessListBean;
import com.melvovia.douxia.module.bean.AccountUnbindBean;
import com.melvovia.douxia.module.bean.AccusationConfigBean;
import com.melvovia.douxia.module.bean.AdPromoteProductList;
import com.melvovia.douxia.module.bean.AniBackBean;
import com.melvovia.douxia.module.bean.ApplyGoddessBean;
import com.melvovia.douxia.module.bean.ApplySkillListVo;
import com.melvovia.douxia.module.bean.AudioFirstNicknameBean;
import com.melvovia.douxia.module.bean.AudioGiftList;
import com.melvovia.douxia.module.bean.AudioInfo;
import com.melvovia.douxia.module.bean.AudioLiveChannelBean;
import com.melvovia.douxia.module.bean.AudioLiveEndBean;
import com.melvovia.douxia.module.bean.AudioLiveStartBean;
import com.melvovia.douxia.module.bean.AudioSetReq;
import com.melvovia.douxia.module.bean.BillTapeListBean;
import com.melvovia.douxia.module.bean.BodyImSetBean;
import com.melvovia.douxia.module.bean.BuyVipBean;
import com.melvovia.douxia.module.bean.ChallengeIndexBean;
import com.melvovia.douxia.module.bean.ChallengeListBean;
import com.melvovia.douxia.module.bean.ChallengeRankListBean;
import com.melvovia.douxia.module.bean.ChallengeReq;
import com.melvovia.douxia.module.bean.ChannelKeyBean;
import com.melvovia.douxia.module.bean.ChatConfigBean;
import com.melvovia.douxia.module.bean.ChatDynamicBean;
import com.melvovia.douxia.module.bean.CheckImReq;
import com.melvovia.douxia.module.bean.CheckImResult;
import com.melvovia.douxia.module.bean.CheckPhoneBean;
import com.melvovia.douxia.module.bean.CheckResultBean;
import com.melvovia.douxia.module.bean.CheckUrlBean;
import com.melvovia.douxia.module.bean.CheckVideoBean;
import com.melvovia.douxia.module.bean.ClassroomCntBean;
import com.melvovia.douxia.module.bean.ClassroomList;
import com.melvovia.douxia.module.bean.CreatOrderInfoBean;
import com.melvovia.douxia.module.bean.CurrentLocation;
import com.melvovia.douxia.module.bean.CurrentTime;
import com.melvovia.douxia.module.bean.CustomerBaseInfo;
import com.melvovia.douxia.module.bean.CustomerFeedbackDto;
import com.melvovia.douxia.module.bean.CustomerGiftBean;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.bean.CustomerInfoAnchor;
import com.melvovia.douxia.module.bean.CustomerInfoAuthentication;
import com.melvovia.douxia.module.bean.CustomerInfoUpdateDto;
import com.melvovia.douxia.module.bean.CustomerPermissionBean;
import com.melvovia.douxia.module.bean.CustomerSkillDetailBean;
import com.melvovia.douxia.module.bean.DanmuListBean;
import com.melvovia.douxia.module.bean.DanmuPostBean;
import com.melvovia.douxia.module.bean.DeRegisterBean;
import com.melvovia.douxia.module.bean.DeRegisterInfoBean;
import com.melvovia.douxia.module.bean.DoReportBean;
import com.melvovia.douxia.module.bean.DressList;
import com.melvovia.douxia.module.bean.DynamicAudioIsPay;
import com.melvovia.douxia.module.bean.DynamicDto;
import com.melvovia.douxia.module.bean.DynamicGiftList;
import com.melvovia.douxia.module.bean.DynamicLikeList;
import com.melvovia.douxia.module.bean.DynamicListenList;
import com.melvovia.douxia.module.bean.DynamicListenerBean;
import com.melvovia.douxia.module.bean.DynamicNewsListBean;
import com.melvovia.douxia.module.bean.DynamicNewsNumberBean;
import com.melvovia.douxia.module.bean.DynamicNoticeBorad;
import com.melvovia.douxia.module.bean.DynamicPageView;
import com.melvovia.douxia.module.bean.DynamicPrepareBean;
import com.melvovia.douxia.module.bean.DynamicPromoteChange;
import com.melvovia.douxia.module.bean.DynamicPromoteHistory;
import com.melvovia.douxia.module.bean.DynamicPromotePay;
import com.melvovia.douxia.module.bean.DynamicPromoteProductCheck;
import com.melvovia.douxia.module.bean.DynamicPromoteSoonBean;
import com.melvovia.douxia.module.bean.DynamicReviewDto;
import com.melvovia.douxia.module.bean.DynamicReviewsBean;
import com.melvovia.douxia.module.bean.DynamicRewLikePost;
import com.melvovia.douxia.module.bean.DynamicShareBean;
import com.melvovia.douxia.module.bean.DynamicShareSuccess;
import com.melvovia.douxia.module.bean.ExchangeHistoryBean;
import com.melvovia.douxia.module.bean.ExchangeNote;
import com.melvovia.douxia.module.bean.ExchangeNoteHome;
import com.melvovia.douxia.module.bean.ExchangeNotePost;
import com.melvovia.douxia.module.bean.FaceCertCallBackBean;
import com.melvovia.douxia.module.bean.FaceCertGetTokenBean;
import com.melvovia.douxia.module.bean.FeedBackBean;
import com.melvovia.douxia.module.bean.FilterWords;
import com.melvovia.douxia.module.bean.FindCusResultBean;
import com.melvovia.douxia.module.bean.FollowNumBean;
import com.melvovia.douxia.module.bean.FoodList;
import com.melvovia.douxia.module.bean.ForgetPwdBean;
import com.melvovia.douxia.module.bean.GenerateCertifyBean;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.GiftNumConfig;
import com.melvovia.douxia.module.bean.GiftTradeBean;
import com.melvovia.douxia.module.bean.GreenWebBean;
import com.melvovia.douxia.module.bean.GroupIMListBean;
import com.melvovia.douxia.module.bean.GroupIMSend;
import com.melvovia.douxia.module.bean.GroupIMTipsBean;
import com.melvovia.douxia.module.bean.HkMusicData;
import com.melvovia.douxia.module.bean.HkMusicInfo;
import com.melvovia.douxia.module.bean.HkMusicInfoList;
import com.melvovia.douxia.module.bean.HkMusicPlayBean;
import com.melvovia.douxia.module.bean.HkMusicPlayList;
import com.melvovia.douxia.module.bean.HkPosterBean;
import com.melvovia.douxia.module.bean.HkQuoShareBean;
import com.melvovia.douxia.module.bean.HkQuotes;
import com.melvovia.douxia.module.bean.HkWallAfterPayBean;
import com.melvovia.douxia.module.bean.HkWallBean;
import com.melvovia.douxia.module.bean.HkWallItemBean;
import com.melvovia.douxia.module.bean.HkWallRankBean;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HomePageBannerBean;
import com.melvovia.douxia.module.bean.HomePhoneBindBean;
import com.melvovia.douxia.module.bean.HomeRecBannerBean;
import com.melvovia.douxia.module.bean.HotDynamicList;
import com.melvovia.douxia.module.bean.HouseList;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.InitLinkBean;
import com.melvovia.douxia.module.bean.LabelCustomer;
import com.melvovia.douxia.module.bean.LabelListBean;
import com.melvovia.douxia.module.bean.LabelSaveBean;
import com.melvovia.douxia.module.bean.LabelSavePostBean;
import com.melvovia.douxia.module.bean.LastLoginBean;
import com.melvovia.douxia.module.bean.LauncherAdBean;
import com.melvovia.douxia.module.bean.LoginAndRegisterPhoneBean;
import com.melvovia.douxia.module.bean.LoginReqBean;
import com.melvovia.douxia.module.bean.LoopBean;
import com.melvovia.douxia.module.bean.MarNameList;
import com.melvovia.douxia.module.bean.MarkInfoList;
import com.melvovia.douxia.module.bean.MarkResult;
import com.melvovia.douxia.module.bean.MessageLogBean;
import com.melvovia.douxia.module.bean.MsgNewNumBean;
import com.melvovia.douxia.module.bean.MusicBgListBean;
import com.melvovia.douxia.module.bean.MyAddressBean;
import com.melvovia.douxia.module.bean.MyVipBean;
import com.melvovia.douxia.module.bean.NewFansListBean;
import com.melvovia.douxia.module.bean.NewWatchNumberBean;
import com.melvovia.douxia.module.bean.NormalCertify;
import com.melvovia.douxia.module.bean.NormalCertifyRequest;
import com.melvovia.douxia.module.bean.NoteExchangeRequest;
import com.melvovia.douxia.module.bean.NoteProductBean;
import com.melvovia.douxia.module.bean.NoticeBoardBean;
import com.melvovia.douxia.module.bean.NoticeGift;
import com.melvovia.douxia.module.bean.OrderDetailBean;
import com.melvovia.douxia.module.bean.OrderDxDetailBean;
import com.melvovia.douxia.module.bean.OtherShareUrlBean;
import com.melvovia.douxia.module.bean.PatchBean;
import com.melvovia.douxia.module.bean.PayConfigBean;
import com.melvovia.douxia.module.bean.PayRewardBean;
import com.melvovia.douxia.module.bean.PendantBuyBean;
import com.melvovia.douxia.module.bean.PendantMoreBean;
import com.melvovia.douxia.module.bean.PendantShopIndexBean;
import com.melvovia.douxia.module.bean.PetAniStateBean;
import com.melvovia.douxia.module.bean.PetEntPath;
import com.melvovia.douxia.module.bean.PkNoticeBean;
import com.melvovia.douxia.module.bean.PostAddressBean;
import com.melvovia.douxia.module.bean.PromptCopyBean;
import com.melvovia.douxia.module.bean.QQGroupBean;
import com.melvovia.douxia.module.bean.RankInfoList;
import com.melvovia.douxia.module.bean.RankListBean;
import com.melvovia.douxia.module.bean.RankNumBean;
import com.melvovia.douxia.module.bean.RankResponseRewardData;
import com.melvovia.douxia.module.bean.RealVerifiedBean;
import com.melvovia.douxia.module.bean.RecordListBean;
import com.melvovia.douxia.module.bean.ReqRankInfoBody;
import com.melvovia.douxia.module.bean.RewardBean;
import com.melvovia.douxia.module.bean.RewardConfigBean;
import com.melvovia.douxia.module.bean.RewardResultBean;
import com.melvovia.douxia.module.bean.SameCityBean;
import com.melvovia.douxia.module.bean.SearchDxBean;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.module.bean.SearchKeyWord;
import com.melvovia.douxia.module.bean.SecrecySettingBean;
import com.melvovia.douxia.module.bean.SendGiftReq;
import com.melvovia.douxia.module.bean.SendSmsForUnbindBean;
import com.melvovia.douxia.module.bean.ServiceListBean;
import com.melvovia.douxia.module.bean.SkillApplyBean;
import com.melvovia.douxia.module.bean.SkillChargeUpdateBean;
import com.melvovia.douxia.module.bean.SkillConditionBean;
import com.melvovia.douxia.module.bean.SkillCreateOrderReq;
import com.melvovia.douxia.module.bean.SkillEvaluateReq;
import com.melvovia.douxia.module.bean.SkillInfoList;
import com.melvovia.douxia.module.bean.SkillInfoUpdateBean;
import com.melvovia.douxia.module.bean.SkillListPostBean;
import com.melvovia.douxia.module.bean.SkillOrderListVo;
import com.melvovia.douxia.module.bean.SongSearchUrl;
import com.melvovia.douxia.module.bean.SwitchBean;
import com.melvovia.douxia.module.bean.TapeChatBean;
import com.melvovia.douxia.module.bean.TeenSendSmsCodeBean;
import com.melvovia.douxia.module.bean.TeenStatusBean;
import com.melvovia.douxia.module.bean.TeenTurnOffBean;
import com.melvovia.douxia.module.bean.TeenTurnOnBean;
import com.melvovia.douxia.module.bean.TokenBean;
import com.melvovia.douxia.module.bean.TopicDetailBean;
import com.melvovia.douxia.module.bean.TopicListBannerBean;
import com.melvovia.douxia.module.bean.TopicListBean;
import com.melvovia.douxia.module.bean.TopicRecommendBean;
import com.melvovia.douxia.module.bean.ToyList;
import com.melvovia.douxia.module.bean.TrendDetailData;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.module.bean.TrendLikeResponse;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.bean.TrendTipsBean;
import com.melvovia.douxia.module.bean.UpdateBean;
import com.melvovia.douxia.module.bean.UserIMBeanInfo;
import com.melvovia.douxia.module.bean.UserIMBeanOut;
import com.melvovia.douxia.module.bean.VideoFeeBean;
import com.melvovia.douxia.module.bean.VideoInitBean;
import com.melvovia.douxia.module.bean.VideoTopicBean;
import com.melvovia.douxia.module.bean.VideoTopicListBean;
import com.melvovia.douxia.module.bean.VipConfigBean;
import com.melvovia.douxia.module.bean.VipProductBean;
import com.melvovia.douxia.module.bean.VisitCountBean;
import com.melvovia.douxia.module.bean.VisitedBean;
import com.melvovia.douxia.module.bean.VoiceEvaBody;
import com.melvovia.douxia.module.bean.VoiceFeeBean;
import com.melvovia.douxia.module.bean.VoiceFilterBean;
import com.melvovia.douxia.module.bean.VoiceHateListBean;
import com.melvovia.douxia.module.bean.VoiceListBean;
import com.melvovia.douxia.module.bean.VoiceTapeBean;
import com.melvovia.douxia.module.bean.WallPriceBean;
import com.melvovia.douxia.module.bean.WatchListBean;
import com.melvovia.douxia.module.bean.WatchSettingBean;
import com.melvovia.douxia.module.bean.WishGiftBean;
import com.melvovia.douxia.module.bean.WishListBean;
import com.melvovia.douxia.module.bean.WishRankBean;
import com.melvovia.douxia.module.bean.ZmCertifyCallback;
import com.melvovia.douxia.module.bean.ZmCertifyCallbackRequest;
import com.melvovia.douxia.module.bean.ChangePwdBean;
import com.melvovia.douxia.module.bean.CheckBean;
import com.melvovia.douxia.module.bean.GetCodeBean;
import com.melvovia.douxia.module.bean.LoginBean;
import com.melvovia.douxia.ui.mine.module.LoginPhoneResultBean;
import com.melvovia.douxia.module.bean.OrderBean;
import com.melvovia.douxia.module.bean.OssTokenBean;
import com.melvovia.douxia.module.bean.QiniuBean;
import com.melvovia.douxia.ui.mine.module.ReceiveGiftBeanWrap;
import com.melvovia.douxia.module.bean.RegisterPostBean;
import com.melvovia.douxia.module.bean.UpdateUserInfo;
import com.melvovia.douxia.module.bean.BankListBean;
import com.melvovia.douxia.module.bean.BillListBean;
import com.melvovia.douxia.module.bean.CashAlipayResponse;
import com.melvovia.douxia.module.bean.CashSuccessResponse;
import com.melvovia.douxia.module.bean.CommodityListBean;
import com.melvovia.douxia.ui.order.module.WxOrderBean;
import com.melvovia.douxia.module.bean.AccountBindInfo;
import com.melvovia.douxia.module.bean.BindMobileBean;
import com.melvovia.douxia.module.bean.BindThirdAccountBean;
import com.melvovia.douxia.module.bean.CheckPwdBean;
import com.melvovia.douxia.ui.share.module.RankResponseNumData;
import com.melvovia.douxia.ui.share.module.RewardResponseData;
import com.melvovia.douxia.ui.share.module.ShareBean;
import com.melvovia.douxia.ui.share.module.ShareUrlData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @POST("customer/loginOrRegister/verificationCode")
    Flowable<HttpResponse<LoginBean>> loginAndRegisterOfPhone(@Body LoginReqBean loginReqBean);

    /**
     * 登录与注册
     *
     * @param account           账号
     * @param password          密码
     * @param loginType         登录类型
     * @param otherName         第三方昵称
     * @param shareCode         分享码
     * @param refreshToken      refreshToken
     * @param accessToken       accessToken
     * @param regId             推送id
     * @param deviceModel       设备模型
     * @param reviewCode        审核code
     * @param rewardCustomerId  悬赏人id
     * @param ip                ip地址
     * @param version           版本号
     */
    @GET("customer/v2/third/login")
    Flowable<HttpResponse<LoginBean>> loginOrRegisterOfPhoneV2(
            @Query("account") String account,
            @Query("password") String password,
            @Query("loginType") int loginType,
            @Query("otherName") String otherName,
            @Query("shareCode") String shareCode,
            @Query("refreshToken") String refreshToken,
            @Query("accessToken") String accessToken,
            @Query("regId") String regId,
            @Query("deviceModel") String deviceModel,
            @Query("reviewCode") int reviewCode,
            @Query("rewardCustomerId") String rewardCustomerId,
            @Query("ip") String ip,
            @Query("version") int version,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("loginCountry") String loginCountry, @Query("loginProvince") String loginProvince, @Query("loginCity") String loginCity);

    /**
     * Both mobile and type travel as query parameters. A null for either is omitted rather than
     * sent empty. getVoiceCode below takes the same pair on a different path and also replies with
     * GetCodeBean.
     */
    @GET("system/sendSmsCode")
    Flowable<HttpResponse<GetCodeBean>> getCode(@Query("mobile") String mobile, @Query("type") String type);

    /**
     * 语音验证码
     *
     * @param mobile 电话
     * @param type   类型
     * @return GetCodeBean
     */
    @GET("system/sendSmsVoiceCode")
    Flowable<HttpResponse<GetCodeBean>> getVoiceCode(@Query("mobile") String mobile, @Query("type") String type);

    @GET("chat/config")
    Flowable<HttpResponse<ChatConfigBean>> getChatConfig();

    @GET("homePage/customerHomePermissionDto/v2")
    Flowable<HttpResponse<CustomerPermissionBean>> getCustomerHomePermissionDto();

    /**
     * No arguments, so every call builds the same URL. The banner GETs spread through this
     * interface all share the HomePageBannerBean payload type, so one bean class parses all of
     * them.
     */
    @GET("banner/homePage")
    Flowable<HttpResponse<HomePageBannerBean>> getBannerList();

    /**
     * Same reply type as getBannerList, but on the ownDynamic banner path; nothing is sent beyond
     * the path.
     */
    @GET("banner/ownDynamic")
    Flowable<HttpResponse<HomePageBannerBean>> getOwnDynamicBannerList();

    /**
     * 注册
     */
    @GET("customer/register")
    Flowable<HttpResponse<RegisterPostBean>> register(
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("code") String code,
            @Query("type") String type,
            @Query("shareCode") String shareCode,
            @Query("regId") String regId,
            @Query("deviceModel") String deviceModel,
            @Query("reviewCode") int reviewCode,
            @Query("rewardCustomerId") String rewardCustomerId,
            @Query("ip") String ip
    );

    @GET("dynamic/news/number")
    Flowable<HttpResponse<DynamicNewsNumberBean>> getNewsNumber();


    /**
     * The payload is a bare List of String rather than a bean, so the converter must find a list
     * inside the wrapper's payload for parsing to succeed.
     */
    @GET("app/getLatestReward")
    Flowable<HttpResponse<List<String>>> getLatestReward();

    /**
     * pageSize is declared as a String here, while page is an int. Retrofit turns the int into
     * text with String.valueOf, so page 2 goes out as page=2. The String goes out exactly as
     * given, or is dropped when it is null.
     */
    @GET("customer/v3/findMyBlackList")
    Flowable<HttpResponse<HomeListBean>> getBlackList(@Query("customerId") String customerId,
                                                      @Query("page") int page,
                                                      @Query("pageSize") String pageSize);

    /**
     * rewardCustomerId is the only parameter; passing null leaves the request with the bare path
     * and no query string.
     */
    @GET("app/getRewardShareCode")
    Flowable<HttpResponse<OtherShareUrlBean>> getRewardShareCode(@Query("rewardCustomerId") String rewardCustomerId);

    /**
     * app 其他链接
     *
     * @return OtherShareUrlBean
     */
    @GET("app/getOtherShareCode")
    Flowable<HttpResponse<OtherShareUrlBean>> getOtherShareCode(@Query("customerId") int targetCustomerId);

    /**
     * The Java name watchCustomerId is sent under the query key customerId. All four ints are
     * primitives, so customerId, page, enterTheMouth and size are always present in the URL, even
     * when 0.
     */
    @GET("ranking/getBeWatchList")
    Flowable<HttpResponse<WatchListBean>> getBeWatchList(@Query("customerId") int watchCustomerId,
                                                         @Query("page") int page,
                                                         @Query("enterTheMouth") int enterTheMouth,
                                                         @Query("size") int size);

    /**
     * edition upd
     *
     * @return UpdateBean
     */
    @GET("app/v2/upgrade")
    Flowable<HttpResponse<UpdateBean>> getVersionUpgrade();

    /**
     * 获取七牛token
     *
     * @return QiniuBean
     */
    @GET("qiniu/getToken")
    Flowable<HttpResponse<QiniuBean>> getQiniuToken();

    /**
     * 获取netease token
     */
    @GET("netEase/getToken")
    Flowable<HttpResponse<TokenBean>> getNetEaseToken();

    /**
     * 获取融云token
     */
    @GET("rong/getToken")
    Flowable<HttpResponse<TokenBean>> getRongToken(@Query("customerId") String customerId);

    /**
     * getWatchSetting and setWatchSetting carry no parameters and share WatchSettingBean. The
     * request each one sends is identical on every call; only the path separates reading from
     * setting.
     */
    @GET("customer/getWatchSetting")
    Flowable<HttpResponse<WatchSettingBean>> getWatchSetting();

    @GET("customer/setWatchSetting")
    Flowable<HttpResponse<WatchSettingBean>> setWatchSetting();

    /**
     * The Java name speaks of a type, but the request goes to the accusationConfig path and parses
     * into AccusationConfigBean.
     */
    @GET("customer/accusationConfig")
    Flowable<HttpResponse<AccusationConfigBean>> getAccusationType();

    /**
     * 根据keyword搜索dx
     *
     * @return SearchDxBean
     */
    @GET("customer/v2/searchFriendsByKeywords")
    Flowable<HttpResponse<SearchDxBean>> searchDx(@Query("page") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("keywords") String keywords);

    /**
     * type is a primitive int, so it is always sent. This method and the watch, gift and wealth
     * ranking calls that follow share the same single-int shape and RankListBean payload, and
     * differ only in path.
     */
    @GET("ranking/getConsumptionRankingList")
    Flowable<HttpResponse<RankListBean>> getConsumptionRankingList(@Query("type") int type);

    @GET("ranking/getWatchRankingList")
    Flowable<HttpResponse<RankListBean>> getWatchRankingList(@Query("type") int type);

    @GET("ranking/getGiftRankingList")
    Flowable<HttpResponse<RankListBean>> getGiftRankingList(@Query("type") int type);

    /**
     * 财富排行
     */
    @GET("ranking/getWealthRankingList")
    Flowable<HttpResponse<RankListBean>> getWealthRankingList(@Query("type") int type);

    /**
     * 个人详情
     *
     * @return CustomerHomeBean
     */
    @GET("app/v7/other/getCustomerHome")
    Flowable<HttpResponse<CustomerHomeBean>> getCustomerHome(@Query("customerId") String customerId,
                                                             @Query("targetCustomerId") String targetCustomerId);

    /**
     * 我的浏览记录
     *
     * @return AccessListBean
     */
    @GET("app/getMyAccessList")
    Flowable<HttpResponse<AccessListBean>> getMyAccessList(@Query("beginId") int currentPage);

    /**
     * 浏览我的访客
     *
     * @return VisitedBean
     */
    @GET("app/getAccessToMyList/v2")
    Flowable<HttpResponse<VisitedBean>> getAccessToMyList(@Query("customerId") String customerId,
                                                          @Query("page") int page,
                                                          @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("song/search/list")
    Flowable<HttpResponse<HkMusicInfoList>> getSongSearchList(@Field("data") String data);

    /**
     * The request body and the reply payload share the HkMusicData type, so the same bean class is
     * serialized going out and parsed coming back.
     */
    @POST("song/info")
    Flowable<HttpResponse<HkMusicData>> getSongInfo(@Body HkMusicData musicInfo);

    /**
     * hash goes into the query string, and Retrofit URL-encodes it. Characters such as & or spaces
     * are escaped instead of splitting the URL into extra parameters.
     */
    @GET("song/info/url")
    Flowable<HttpResponse<SongSearchUrl>> getSongInfoUrl(@Query("hash") String hash);

    /**
     * Parses into the same SongSearchUrl payload as getSongInfoUrl, but the lookup is keyed by
     * keyword instead of hash.
     */
    @GET("song/config")
    Flowable<HttpResponse<SongSearchUrl>> getSongConfig(@Query("keyword") String keyword);

    /**
     * The reply payload is typed Object, so no bean shape is imposed on it. Only the HttpResponse
     * wrapper fields get a fixed structure.
     */
    @POST("song/save")
    Flowable<HttpResponse<Object>> addSongInfo(@Body HkMusicInfo musicInfo);

    @GET("dynamic/tips")
    Flowable<HttpResponse<TrendTipsBean>> getTrendTips();

    @GET("dynamic/notice-gift")
    Flowable<HttpResponse<NoticeGift>> getNoticeGift();

    @GET("dynamic/notice-borad")
    Flowable<HttpResponse<DynamicNoticeBorad>> getNoticeBorad();

    /**
     * No arguments; each call sends the same bare path and parses the reply into
     * DynamicPrepareBean.
     */
    @GET("dynamic/prepare")
    Flowable<HttpResponse<DynamicPrepareBean>> getDynamicPrepare();

    /**
     * 视频聊天初始化
     */
    @GET("video/v2/init")
    Flowable<HttpResponse<VideoInitBean>> getVideoInit();

    /**
     * 视频随机话题列表
     */
    @GET("video/topic/list/random")
    Flowable<HttpResponse<VideoTopicListBean>> getVideoTopicList();

    /**
     * 获取视频频道key
     *
     * @return ChannelKeyBean
     */
    @GET("video/v2/getChannelKey")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoChannelKey(@Query("askCustomerId") String askCustomerId,
                                                              @Query("answerCustomerId") String answerCustomerId,
                                                              @Query("sessionNo") String sessionNo,
                                                              @Query("sessionToken") String sessionToken);

    /**
     * Posts the chosen VideoTopicBean as a serialized body. The reply payload is untyped Object.
     */
    @POST("video/topic/choose")
    Flowable<HttpResponse<Object>> chooseVideoTopic(@Body VideoTopicBean videoTopicBean);


    /**
     * 邀请通话
     */
    @GET("video/startSession")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoStartSession(@Query("askCustomerId") String askCustomerId,
                                                                @Query("answerCustomerId") String answerCustomerId,
                                                                @Query("sessionNo") String sessionNo,
                                                                @Query("sessionToken") String sessionToken);

    /**
     * Takes the same four session identifiers as getVideoChannelKey, getVideoStartSession,
     * getVideoOverSession and getVideoSession, in the same order. All four are Strings, so
     * swapping two of them still compiles and only shows up as wrong values on the wire.
     */
    @GET("video/updateSession")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoUpdateSession(@Query("askCustomerId") String askCustomerId,
                                                                 @Query("answerCustomerId") String answerCustomerId,
                                                                 @Query("sessionNo") String sessionNo,
                                                                 @Query("sessionToken") String sessionToken);

    /**
     * 挂断电话
     */
    @GET("video/cancelSession")
    Flowable<HttpResponse<Object>> getVideoCancelSession(@Query("askCustomerId") String askCustomerId,
                                                         @Query("answerCustomerId") String answerCustomerId,
                                                         @Query("sessionNo") String sessionNo,
                                                         @Query("sessionToken") String sessionToken,
                                                         @Query("cancelType") String cancelType);


    /**
     * 聊天结束
     *
     * @return ChannelKeyBean
     */
    @GET("video/overSession")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoOverSession(@Query("askCustomerId") String askCustomerId,
                                                               @Query("answerCustomerId") String answerCustomerId,
                                                               @Query("sessionNo") String sessionNo,
                                                               @Query("sessionToken") String sessionToken);


    /**
     * Same four-String parameter order as the other video session calls. A null in any slot drops
     * that key from the URL instead of sending it empty.
     */
    @GET("video/getSession")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoSession(@Query("askCustomerId") String askCustomerId,
                                                           @Query("answerCustomerId") String answerCustomerId,
                                                           @Query("sessionNo") String sessionNo,
                                                           @Query("sessionToken") String sessionToken);

    /**
     * getPromotePerson and getPromoteDynamic post the same DynamicPromotePay type and reply
     * untyped. Only the path, person versus dynamic, tells the two requests apart.
     */
    @POST("promote/buy/person")
    Flowable<HttpResponse<Object>> getPromotePerson(@Body DynamicPromotePay dynamicPromotePay);

    @POST("promote/buy/dynamic")
    Flowable<HttpResponse<Object>> getPromoteDynamic(@Body DynamicPromotePay dynamicPromotePay);

    /**
     * Sends only sessionNo. The other video session calls also send the token and both customer
     * ids.
     */
    @GET("video/getOverSessionReward")
    Flowable<HttpResponse<PayRewardBean>> getOverSessionReward(@Query("sessionNo") String sessionNo);

    /**
     * The Java name complainRsp is sent under the key complain. Apart from that extra value, it
     * carries the same session identifiers as the other video calls, with sessionNo and
     * sessionToken placed last.
     */
    @GET("video/complain")
    Flowable<HttpResponse<Object>> getVideoComplain(@Query("askCustomerId") String askCustomerId,
                                                    @Query("answerCustomerId") String answerCustomerId,
                                                    @Query("complain") String complainRsp,
                                                    @Query("sessionNo") String sessionNo,
                                                    @Query("sessionToken") String sessionToken);

    /**
     * receiveCustomerId and msgBody both go into the query string. The message text is therefore
     * URL-encoded into the URL rather than carried in a body.
     */
    @GET("video/monitorMsg")
    Flowable<HttpResponse<Object>> getMonitorMsg(@Query("receiveCustomerId") String receiveCustomerId,
                                                 @Query("msgBody") String msgBody);

    /**
     * score is a String, so no numeric check happens on the client. The value goes out exactly as
     * the caller formats it, for example score=5.
     */
    @GET("video/evaluate")
    Flowable<HttpResponse<Object>> getVideoEvaluate(@Query("askCustomerId") String askCustomerId,
                                                    @Query("answerCustomerId") String answerCustomerId,
                                                    @Query("score") String score,
                                                    @Query("evaluate") String evaluate,
                                                    @Query("sessionNo") String sessionNo,
                                                    @Query("sessionToken") String sessionToken);

    /**
     * 我的私密
     */
    @POST("customer/privateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> getPrivateInfo();

    /**
     * 添加反馈
     */
    @POST("customer/feedback")
    Flowable<HttpResponse<FeedBackBean>> getFeedback(@Body CustomerFeedbackDto customerFeedbackDto);

    /**
     * 设置主播
     */
    @POST("customer/v3/updateCustomerInfo/anchorInfo")
    Flowable<HttpResponse<UpdateUserInfo>> getUpdateAnchorInfo(@Body CustomerInfoAnchor customerInfoAnchor);

    /**
     * 设置主播认证方式
     */
    @POST("customer/v3/updateCustomerInfo/anchorInfo/authentication")
    Flowable<HttpResponse<UpdateUserInfo>> getAnchorInfoAuthentication(@Body CustomerInfoAuthentication customerInfoAuthentication);

    /**
     * Despite the get prefix, this posts a CurrentLocation body; the reply payload is untyped.
     */
    @POST("customer/v3/updateCustomerExtInfo/currentLocation")
    Flowable<HttpResponse<Object>> getCurrentLocation(@Body CurrentLocation currentLocation);

    /**
     * 主页同城信息
     */
    @GET("homePage/v2/sameCity/customer")
    Flowable<HttpResponse<SameCityBean>> getSameCityCustomer(@Query("page") int page,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("province") String province,
                                                             @Query("city") String city,
                                                             @Query("sex") Integer sex);


    /**
     * dynamicType is a primitive int and is always present in the URL, 0 included.
     */
    @GET("dynamic/v2/saveable")
    Flowable<HttpResponse<Object>> getDynamicSaveable(@Query("dynamicType") int dynamicType);

    /**
     * The eight share ranking calls starting here fall into two groups. The count lists parse into
     * RankResponseNumData and the reward lists into RankResponseRewardData. Each group has all,
     * day, week and month variants that differ only in path and take no arguments.
     */
    @GET("ranking/getShareAllNumberList")
    Flowable<HttpResponse<RankResponseNumData>> getShareAllNumberList();

    @GET("ranking/getShareDayNumberList")
    Flowable<HttpResponse<RankResponseNumData>> getShareDayNumberList();

    @GET("ranking/getShareWeekNumberList")
    Flowable<HttpResponse<RankResponseNumData>> getShareWeekNumberList();

    @GET("ranking/getShareMonthNumberList")
    Flowable<HttpResponse<RankResponseNumData>> getShareMonthNumberList();

    /**
     * The first of the four reward-list variants. It differs from getShareAllNumberList only in
     * path and payload type.
     */
    @GET("ranking/getShareAllRewardList")
    Flowable<HttpResponse<RankResponseRewardData>> getShareAllRewardList();

    @GET("ranking/getShareDayRewardList")
    Flowable<HttpResponse<RankResponseRewardData>> getShareDayRewardList();

    @GET("ranking/getShareWeekRewardList")
    Flowable<HttpResponse<RankResponseRewardData>> getShareWeekRewardList();

    @GET("ranking/getShareMonthRewardList")
    Flowable<HttpResponse<RankResponseRewardData>> getShareMonthRewardList();

    /**
     * getMyInvitedList and getMyInvitedData take no arguments and parse into types from the share
     * module rather than the bean package.
     */
    @GET("app/getMyInvitedList")
    Flowable<HttpResponse<RewardResponseData>> getMyInvitedList();

    @GET("app/getMyInvitedData")
    Flowable<HttpResponse<ShareBean>> getMyInvitedData();

    @GET("app/v2/initLink")
    Flowable<HttpResponse<InitLinkBean>> getInitLink();

    /**
     * 系统检测
     */
    @GET("system/check")
    Flowable<HttpResponse<CheckBean>> getSystemCheck();

    /**
     * 获取app秘钥
     *
     * @return OssTokenBean
     */
    @GET("upload/sts/oss")
    Flowable<HttpResponse<OssTokenBean>> getOssAppSecret();

    /**
     * getHotList and getHotVoiceList both take no arguments and share HotDynamicList.
     * getHotKeywordList and getHotTopicList, further down, use the same type with one int filter
     * each.
     */
    @GET("dynamic/hot/list")
    Flowable<HttpResponse<HotDynamicList>> getHotList();

    /**
     * Both ints are primitives and always sent. beginId comes first in the signature, so a call
     * with topicId and beginId swapped still compiles.
     */
    @GET("dynamic/topic/dynamic/list")
    Flowable<HttpResponse<TrendListData>> getTopicDynamicList(@Query("beginId") int beginId,
                                                              @Query("topicId") int topicId);

    @GET("dynamic/hot/voice/list")
    Flowable<HttpResponse<HotDynamicList>> getHotVoiceList();

    /**
     * The long dynamicId is written into the form body as its decimal text; for example,
     * 123456789012 becomes dynamicId=123456789012. Form encoding keeps it out of the URL.
     */
    @FormUrlEncoded
    @POST("dynamic/delete")
    Flowable<HttpResponse<Object>> deleteMoments(@Field("dynamicId") long dynamicId);

    /**
     * province and city are Strings and sex is a boxed Integer, so any of them may be null and is
     * then left out of the query. beginId is a primitive and is always sent.
     */
    @GET("dynamic/v7/list/like")
    Flowable<HttpResponse<TrendListData>> getLikeTrendList(@Query("beginId") int beginId,
                                                           @Query("province") String province,
                                                           @Query("city") String city,
                                                           @Query("sex") Integer sex);

    /**
     * keyWordIds is a List, so Retrofit writes one keyWordIds parameter per element: [3, 7] gives
     * keyWordIds=3&keyWordIds=7. Null elements are skipped, an empty list adds nothing, and a null
     * list omits the key.
     */
    @GET("dynamic/list/skillDetail")
    Flowable<HttpResponse<TrendListData>> getSkillTrendList(@Query("beginId") int beginId,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("customerId") String customerId,
                                                            @Query("keyWordIds") List<Integer>  keyWordIds);


    /**
     * dynamicId is an int here, while deleteMoments and likeDynamic take a long. An id above
     * Integer.MAX_VALUE (2147483647) cannot be passed through this method.
     */
    @GET("dynamic/v3/detail")
    Flowable<HttpResponse<TrendDetailData>> getTrendDetailData(@Query("dynamicId") int
                                                                       dynamicId);

    /**
     * imgurl is a full URL placed inside one query parameter. Retrofit escapes characters such as
     * & and ? that would otherwise end or split the value.
     */
    @GET("video/checkByGreenweb")
    Flowable<HttpResponse<GreenWebBean>> getCheckByGreenweb(@Query("sessionNo") String sessionNo, @Query("imgurl") String imgurl);

    /**
     * No arguments; the count is fetched separately from the paged classroom list below.
     */
    @GET("spread/count/classroom")
    Flowable<HttpResponse<ClassroomCntBean>> getClassroomCnt();

    /**
     * Pages with pageNum instead of the page key used by many other lists. Both ints are
     * primitives and are always sent.
     */
    @GET("spread/list/classroom")
    Flowable<HttpResponse<ClassroomList>> getClassroomList(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 提示词
     */
    @GET("spread/quotes/list")
    Flowable<HttpResponse<HkQuotes>> getQuotesList(@Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);

    /**
     * No argument names a reward, so the request is the same on every call.
     */
    @GET("reward/delReward")
    Flowable<HttpResponse<Object>> delReward();

    /**
     * spreadQuotesId is a primitive int and always present; the reply parses into HkQuoShareBean.
     */
    @GET("spread/quotes/share/success")
    Flowable<HttpResponse<HkQuoShareBean>> getQuotesShareSuccess(@Query("spreadQuotesId") int spreadQuotesId);

    @GET("reward/getRewardDetails")
    Flowable<HttpResponse<RewardBean>> getRewardDetails();

    /**
     * rewardMoney is a String, so the amount goes out in whatever text form the caller builds,
     * such as 10.00; no numeric formatting happens here. updateReward takes the same single
     * parameter on a different path.
     */
    @GET("reward/addReward")
    Flowable<HttpResponse<Object>> addReward(@Query("rewardMoney") String rewardMoney);

    @GET("reward/updateReward")
    Flowable<HttpResponse<Object>> updateReward(@Query("rewardMoney") String rewardMoney);

    /**
     * Pages with pageNum and pageSize, both primitives and always sent, and parses into
     * RewardResultBean.
     */
    @GET("reward/listReward")
    Flowable<HttpResponse<RewardResultBean>> listReward(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

    @GET("promote/product/list")
    Flowable<HttpResponse<AdPromoteProductList>> getAdPromoteProductList();

    /**
     * 开机广告
     */
    @GET("launchPage/getPage")
    Flowable<HttpResponse<LauncherAdBean>> getLauncherAd();

    /**
     * sid and phoneModule are Strings and each is dropped when null. With both null, the request
     * is the bare app/getAppPatch path.
     */
    @GET("app/getAppPatch")
    Flowable<HttpResponse<PatchBean>> getAppPatch(@Query("sid") String sid,
                                                  @Query("phoneModule") String phoneModule);

    @GET("app/agree/home/reminder")
    Flowable<HttpResponse<Object>> getAgreePrivacy();

    /**
     * actionTopType is a primitive int sent alongside customerId. A 0 is still written out,
     * because an int cannot be omitted.
     */
    @GET("app/setTop")
    Flowable<HttpResponse<Object>> setTop(
            @Query("customerId") String customerId,
            @Query("actionTopType") int actionTopType);

    /**
     * 设为置顶
     */
    @GET("customer/saveFollowListTop")
    Flowable<HttpResponse<Object>> saveFollowListTop(@Query("beCustomerId") String beCustomerId);

    /**
     * 取消置顶
     */
    @GET("customer/deleteFollowListTop")
    Flowable<HttpResponse<Object>> deleteFollowListTop(@Query("beCustomerId") String beCustomerId);

    /**
     * 设为置顶
     */
    @GET("customer/saveFansListTop")
    Flowable<HttpResponse<Object>> saveFansListTop(@Query("beCustomerId") String beCustomerId);

    /**
     * Counterpart of saveFansListTop, with the same beCustomerId key on a different path.
     * deleteFollowListTop pairs with saveFollowListTop the same way.
     */
    @GET("customer/deleteFansListTop")
    Flowable<HttpResponse<Object>> deleteFansListTop(@Query("beCustomerId") String beCustomerId);

    /**
     * 我的粉丝
     */
    @GET("customer/v4/findMyFans")
    Flowable<HttpResponse<HomeListBean>> getFansList2(@Query("customerId") String customerId,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

    /**
     * 我的关注
     */
    @GET("customer/v4/findMyFollows")
    Flowable<HttpResponse<HomeListBean>> getFollowList(@Query("customerId") String customerId,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /**
     * 高级认证
     */
    @POST("realVerified/getFaceCertificationToken")
    Flowable<HttpResponse<FaceCertGetTokenBean>> postFaceCertificationToken();

    /**
     * 高级认证返回
     */
    @POST("realVerified/faceCertificationCallback")
    Flowable<HttpResponse<Object>> postFaceCertificationCallback(@Body FaceCertCallBackBean faceCertCallBackBean);

    /**
     * 相册-头像鉴黄
     */
    @POST("contentSecurity/image/headImg")
    Flowable<HttpResponse<CheckResultBean>> getCheckHeadPhotoResult(@Body CheckUrlBean checkUrlBean);

    /**
     * 相册-图片鉴黄
     */
    @POST("contentSecurity/image/album")
    Flowable<HttpResponse<CheckResultBean>> getCheckUrlPhotoResult(@Body CheckUrlBean checkUrlBean);

    /**
     * moments-图片鉴黄
     */
    @POST("contentSecurity/image/dynamic")
    Flowable<HttpResponse<CheckResultBean>> getCheckUrlMomentResult(@Body CheckUrlBean checkUrlBean);

    /**
     * Same CheckUrlBean body and CheckResultBean reply as the other image checks around it; only
     * the certificationPhoto path differs.
     */
    @POST("contentSecurity/image/certificationPhoto")
    Flowable<HttpResponse<CheckResultBean>> getValuableCheckUrlMomentResult(@Body CheckUrlBean checkUrlBean);

    /**
     * moments-视频鉴黄
     */
    @POST("contentSecurity/image/video")
    Flowable<HttpResponse<CheckResultBean>> getCheckUrlVideoResult(@Body CheckVideoBean checkVideoBean);

    /**
     * 打招呼-图片鉴黄
     */
    @POST("contentSecurity/image/im")
    Flowable<HttpResponse<CheckResultBean>> getCheckUrlImResult(@Body CheckUrlBean checkUrlBean);

    /**
     * 打招呼-文本鉴黄
     */
    @POST("contentSecurity/text/im")
    Flowable<HttpResponse<CheckImResult>> getCheckText(@Body CheckImReq checkImReq);

    /**
     * Form-encoded like deleteMoments, with the long id as the only field. The reply parses into
     * TrendLikeResponse instead of untyped data.
     */
    @FormUrlEncoded
    @POST("dynamic/like")
    Flowable<HttpResponse<TrendLikeResponse>> likeDynamic(@Field("dynamicId") long dynamicId);

    /**
     * No arguments; the reply is parsed into PromptCopyBean.
     */
    @GET("customer/updateCustomerInfo/getPromptCopyWriting")
    Flowable<HttpResponse<PromptCopyBean>> getUpdateCustomerPrompt();

    /**
     * 更新信息
     */
    @GET("customer/updateInfo")
    Flowable<HttpResponse<UpdateUserInfo>> getUpdateUserInfo(@Query("customerId") String customerId,
                                                             @Query("upKey") String upKey,
                                                             @Query("upValue") String upValue);

    /**
     * A POST with no parameter at all. Retrofit still attaches an empty request body, because POST
     * is a method that carries a body.
     */
    @POST("customer/customerVisitCountInfo/fresh")
    Flowable<HttpResponse<Object>> postCustomerVisitCountInfoFresh();

    /**
     * All three ints are primitives, so page, pageSize and areaType are always in the URL.
     */
    @GET("app/getRandomCustomer/v3")
    Flowable<HttpResponse<HomeListBean>> getHomeList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("areaType") int areaType);

    /**
     * The Java name customerIds is sent as one String under the singular key visitCustomerId. Any
     * joining of several ids into that String must happen before the call.
     */
    @GET("customer/delVisitorRecords")
    Flowable<HttpResponse<Object>> getDeleteVisitorRecords(@Query("visitCustomerId") String customerIds);

    /**
     * The only method here whose Flowable is not wrapped in HttpResponse: the whole response body
     * is parsed straight into SearchFriendBean. sex is a primitive int, so it is always sent,
     * while a null city is dropped.
     */
    @GET("customer/searchFriendsBySelect")
    Flowable<SearchFriendBean> searchFriendsBySelects(@Query("page") int page,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("sex") int sex,
                                                      @Query("city") String city);

    @Deprecated
    @GET("customer/v2/doAccusation")
    Flowable<HttpResponse<Object>> getDoAccusation(@Query("toCustomerId") String toCustomerId, @Query("content") String content, @Query("describes") String describes, @Query("whetherBlack") String whetherBlack, @Query("imgUrl") ArrayList<String> imgUrl);

    /**
     * 打招呼page view
     */
    @GET("homePage/pageview/add")
    Flowable<HttpResponse<DynamicPageView>> getHomePageViewAdd(@Query("customerIdList") ArrayList<String> customerIdList);

    /**
     * moment page view
     */
    @GET("dynamic/pageview/add")
    Flowable<HttpResponse<DynamicPageView>> getDynamicPageViewAdd(@Query("dynamicIds") ArrayList<Integer> dynamicIds);

    /**
     * 钱包
     */
    @GET("wallet/bill/list/v2")
    Flowable<HttpResponse<BillListBean>> getBillList(@Query("beginId") String beginId,
                                                     @Query("walletBillType") int walletBillType);

    /**
     * 礼物记录
     */
    @GET("video/getGiftTrade")
    Flowable<HttpResponse<ReceiveGiftBeanWrap>> getReceiveGiftList(@Query("page") String page,
                                                                   @Query("size") String size);

    /**
     * 礼物交易信息
     */
    @GET("gift/list/send")
    Flowable<HttpResponse<List<CustomerGiftBean>>> getCustomerSendGift(@Query("customerId") String customerId);

    /**
     * 礼物交易信息
     */
    @GET("gift/list/receive")
    Flowable<HttpResponse<List<CustomerGiftBean>>> getCustomerReceiveGift(@Query("customerId") String customerId);

    /**
     * 通话记录
     */
    @GET("customer/v2/deleteCallRecords")
    Flowable<HttpResponse<Object>> getDeleteCallRecords(@Query("sessionNos") String sessionNos);

    /**
     * 提现
     */
    @GET("wallet/v2/withdraw")
    Flowable<HttpResponse<CashSuccessResponse>> getWithdrawalV2(@Query("bankCode") String code,@Query("price") double price);


    /**
     * 动态新消息
     */
    @GET("dynamic/news/list")
    Flowable<HttpResponse<DynamicNewsListBean>> getDynamicNewsList(@Query("beginId") int beginId,
                                                                   @Query("pageSize") int pageSize);


    /**
     * 动态赠送收益
     */
    @GET("dynamic/gift/list")
    Flowable<HttpResponse<DynamicGiftList>> getDynamicGiftList(@Query("dynamicId") int dynamicId,
                                                               @Query("beginId") int beginId,
                                                               @Query("pageSize") int pageSize);


    /**
     * 动态点赞列表
     */
    @GET("dynamic/like/list")
    Flowable<HttpResponse<DynamicLikeList>> getDynamicLikeList(@Query("dynamicId") int dynamicId,
                                                               @Query("beginId") int beginId,
                                                               @Query("pageSize") int pageSize);

    /**
     * dynamicId is the only parameter and is always sent; the reply parses into DynamicAudioIsPay.
     */
    @GET("dynamic/voice/listen/history")
    Flowable<HttpResponse<DynamicAudioIsPay>> getDynamicListenTimeshistory(@Query("dynamicId") int dynamicId);

    /**
     * Takes the same dynamicId, beginId, pageSize triple as getDynamicGiftList and
     * getDynamicLikeList, in the same order. All three are primitive ints and always present.
     */
    @GET("dynamic/voiceListen/list")
    Flowable<HttpResponse<DynamicListenList>> getDynamicVoiceListenList(@Query("dynamicId") int dynamicId,
                                                                        @Query("beginId") int beginId,
                                                                        @Query("pageSize") int pageSize);

    /**
     * The three skill writes starting here each post a different body type: SkillApplyBean,
     * SkillInfoUpdateBean and SkillChargeUpdateBean. The compiler therefore stops an apply payload
     * from being sent to the update or fee paths.
     */
    @POST("customer/skill/apply")
    Flowable<HttpResponse<Object>> applySkill(@Body SkillApplyBean skillApplyBean);

    @POST("customer/skill/update")
    Flowable<HttpResponse<Object>> updateSkill(@Body SkillInfoUpdateBean skillInfoUpdateBean);

    @POST("customer/skill/updateChargeFees")
    Flowable<HttpResponse<Object>> editSkillPrice(@Body SkillChargeUpdateBean skillChargeUpdateBean);

    /**
     * customerId is the only parameter, and a null leaves the path with no query string; the reply
     * is ApplySkillListVo.
     */
    @GET("customer/skill/list")
    Flowable<HttpResponse<ApplySkillListVo>> getApplySkill(@Query("customerId") String customerId);

    /**
     * 账号管理
     *
     * @return AccountBindInfo.java
     */
    @GET("customer/getAccountBindingInfo")
    Flowable<HttpResponse<List<AccountBindInfo>>> getAccountManager(@Query("customerId") String customerId);

    /**
     * 绑定手机
     *
     * @return BindMobileBean.java
     */
    @GET("customer/mobileBinding")
    Flowable<HttpResponse<BindMobileBean>> bindPhoneNumber(@Query("customerId") String customerId,
                                                           @Query("mobile") String mobile,
                                                           @Query("type") String type,
                                                           @Query("password") String password,
                                                           @Query("code") String code);

    /**
     * 绑定手机
     */
    @GET("customer/v2/bindMobileOrRegister")
    Flowable<HttpResponse<LoginAndRegisterPhoneBean>> bindPhoneNumberV2(
            @Query("account") String account,
            @Query("password") String password,
            @Query("bandMobile") String bandMobile,
            @Query("smsCodeType") String smsCodeType,
            @Query("verificationCode") String verificationCode,
            @Query("loginType") int loginType,
            @Query("otherName") String otherName,
            @Query("shareCode") String shareCode,
            @Query("refreshToken") String refreshToken,
            @Query("accessToken") String accessToken,
            @Query("regId") String regId,
            @Query("deviceModel") String deviceModel,
            @Query("rewardCustomerId") String rewardCustomerId,
            @Query("ip") String ip,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("loginCountry") String loginCountry, @Query("loginProvince") String loginProvince, @Query("loginCity") String loginCity);

    /**
     * Six Strings in a row. Java checks only their count and types, so the order customerId,
     * bindingKey, otherName, refreshToken, accessToken, value must match at each call site. A null
     * in any of them drops that key.
     */
    @GET("customer/accountBinding")
    Flowable<HttpResponse<BindThirdAccountBean>> bindThirdAccount(@Query("customerId") String customerId,
                                                                  @Query("bindingKey") String bindingKey,
                                                                  @Query("otherName") String otherName,
                                                                  @Query("refreshToken") String refreshToken,
                                                                  @Query("accessToken") String accessToken,
                                                                  @Query("value") String value);

    /**
     * No arguments; the reply shares TopicListBannerBean with getBanner, getTopicBanner and
     * getTopicVoiceBanner.
     */
    @GET("banner/topicDetail")
    Flowable<HttpResponse<TopicListBannerBean>> getTopicListBanner();

    /**
     * 验证码确定修改密码
     */
    @GET("customer/resetPassword")
    Flowable<HttpResponse<ChangePwdBean>> getChangePwdConfirm(@Query("mobile") String mobile,
                                                              @Query("code") String code,
                                                              @Query("newPassword") String newPassword,
                                                              @Query("type") String type);

    /**
     * POST with no parameter, so Retrofit sends an empty body; the reply payload is untyped.
     */
    @POST("customer/cancelAnchor")
    Flowable<HttpResponse<Object>> getCancelAnchor();

    /**
     * remark is free text in the query string. Retrofit URL-encodes it, so a space or & in a
     * remark cannot break it into another parameter.
     */
    @GET("remark/saveCustomerRemark")
    Flowable<HttpResponse<MarkResult>> saveRemark(@Query("markCustomerId") String markCustomerId, @Query("remark") String remark);

    /**
     * page and pageSize are primitives and always sent; the reply is MarkInfoList.
     */
    @GET("remark/getRemarkCustomerList")
    Flowable<HttpResponse<MarkInfoList>> getRemarkCustomerList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends its single markCustomerId as a form field, whereas saveRemark above puts its values in
     * the query string.
     */
    @FormUrlEncoded
    @POST("remark/deleteCustomerRemark")
    Flowable<HttpResponse<Object>> deleteRemark(@Field("markCustomerId") String markCustomerId);

    /**
     * customerId is the only argument and goes in the query string; the reply is ChatDynamicBean.
     */
    @GET("chat/v6/chatViewInfo")
    Flowable<HttpResponse<ChatDynamicBean>> fetchChatDynamicData(@Query("customerId") String customerId);

    /**
     * Same single customerId key as getCustomerInfoForU below, but on a chat path and parsing into
     * IMUserBean.
     */
    @GET("chat/customerInfoForReceiceIm")
    Flowable<HttpResponse<IMUserBean>> getCustomerInfoForReceiceIm(@Query("customerId") String customerId);

    @GET("web/v4/getCustomerInfo")
    Flowable<HttpResponse<UserIMBeanInfo>> getCustomerInfoForU(@Query("customerId") String customerId);

    /**
     * customerIds is one String under the key customerIds, where the single-customer variants
     * above take customerId. Joining several ids into that String is done before the call.
     */
    @GET("chat/customerInfoForReceiceIm/list")
    Flowable<HttpResponse<UserIMBeanOut>> getCustomerInfoForS(@Query("customerIds") String ids);

/**
 * The whole query string comes from the map: each entry becomes a name=value pair, in the map's
 * iteration order. Retrofit rejects a null map, key or value with an IllegalArgumentException
 * before any request is sent, so missing entries must be dropped or filled first.
 */
@GET("chat/v2/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendGiftChat(@QueryMap Map<String,String > map);


    /**
     * 话题列表
     *
     * @return TopicListBean.java
     */
    @GET("dynamic/topic/list")
    Flowable<HttpResponse<TopicListBean>> getTopicList();

    /**
     * id is a primitive int and always sent; the reply is TopicDetailBean.
     */
    @GET("dynamic/topic/detail")
    Flowable<HttpResponse<TopicDetailBean>> getTopicDetail(@Query("id") int id);

    /**
     * 话题列表
     */
    @GET("dynamic/topic/home/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getTopicListRecommend();


    /**
     * 话题列表
     */
    @GET("dynamic/v2/topic/dynamic/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getV2TopicListData();


    /**
     * No arguments; shares TopicListBannerBean with the other topic banner calls.
     */
    @GET("banner/dynamic")
    Flowable<HttpResponse<TopicListBannerBean>> getBanner();

    /**
     * customerId is a String here, while getNewWatchNumber takes the customer id as an int.
     */
    @GET("customer/customerVisitCountInfo")
    Flowable<HttpResponse<VisitCountBean>> getCustomerVisitCountInfo(@Query("customerId") String customerId);

    /**
     * The Java names differ from the wire keys: customerId is sent as receiveCustomerId, and
     * targetId is sent as msgBody.
     */
    @GET("video/v2/sendTapechat")
    Flowable<HttpResponse<TapeChatBean>> sendVideoTapechat(@Query("receiveCustomerId") String customerId,@Query("msgBody") String targetId);

    /**
     * Posts a SendGiftReq body and replies with GiftTradeBean. The map-based gift senders reply
     * with GiftChatBean instead.
     */
    @POST("voice/gift/send")
    Flowable<HttpResponse<GiftTradeBean>> createVoicePayment(@Body SendGiftReq  sendGifReq);

    /**
     * beginId and pageSize are primitives and always present; the reply shares TrendListData with
     * the other dynamic lists.
     */
    @GET("dynamic/v2/voice/list")
    Flowable<HttpResponse<TrendListData>> getTrendNewestVoiceList(@Query("beginId") int beginId,
                                                                  @Query("pageSize") int pageSize);

    /**
     * No arguments; shares SkillInfoList with getWaitApplySkillList.
     */
    @GET("skill/more")
    Flowable<HttpResponse<SkillInfoList>> getSkillMoreList();


    /**
     * 获取推荐语音可听
     */
    @GET("dynamic/voice/listen")
    Flowable<HttpResponse<DynamicListenerBean>> getTrendRecommendVoiceUrl(@Query("dynamicId") int dynamicId);

    /**
     * Posts a DynamicRewLikePost body; the reply payload is untyped Object.
     */
    @POST("dynamic/review/like")
    Flowable<HttpResponse<Object>> getChickenSoupLike(@Body DynamicRewLikePost postLikeBean);

    /**
     * 鸡汤评论
     */
    @POST("dynamic/v3/review/save")
    Flowable<HttpResponse<Object>> getAddChickenSoupComment(@Body DynamicReviewDto postCommentBean);
    /**
     * 鸡汤评论列表
     */
    @GET("dynamic/v3/review/list")
    Flowable<HttpResponse<DynamicReviewsBean>> getChickenSoupCommentList(@Query("dynamicId") int dynamicId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * No arguments; the reply is MarNameList, while the paged remark list above uses MarkInfoList.
     */
    @GET("remark/getAllRemarkByCustomerId")
    Flowable<HttpResponse<MarNameList>> getMarkList();

    /**
     * 兑换商品列表
     */
    @GET("noteExchange/product/list")
    Flowable<HttpResponse<NoteProductBean>> getNoteProductList();

    /**
     * No arguments; the reply parses into ExchangeNoteHome.
     */
    @GET("noteExchange/exchangeHome")
    Flowable<HttpResponse<ExchangeNoteHome>> getExchangeNoteHome();

    /**
     * 地址列表
     */
    @GET("customer/address/list")
    Flowable<HttpResponse<MyAddressBean>> getAddressList();

    /**
     * 添加地址
     */
    @POST("customer/address/add")
    Flowable<HttpResponse<Object>> getAddAddress(@Body PostAddressBean postAddressBean);

    /**
     * Shares the PostAddressBean body with getAddAddress; only the add versus edit path separates
     * the two.
     */
    @POST("customer/address/edit")
    Flowable<HttpResponse<Object>> getEditAddress(@Body PostAddressBean postAddressBean);

    /**
     * 兑换商品
     */
    @POST("noteExchange/product/exchange")
    Flowable<HttpResponse<Object>> getExchangeNote(@Body ExchangeNotePost exchangeNotePost);

    /**
     * No arguments; the reply parses into AudioInfo.
     */
    @GET("voice/customer/setting/my/info")
    Flowable<HttpResponse<AudioInfo>> getVoiceCustomerSettingMyInfo();

    /**
     * Posts the full DynamicDto as the body. Everything the post carries is serialized by the
     * converter instead of being listed as separate parameters.
     */
    @POST("dynamic/v8/save")
    Flowable<HttpResponse<Object>> postTrendDetailData(@Body DynamicDto dynamicDto);

    /**
     * No arguments; the reply parses into FilterWords.
     */
    @GET("app/getImFilterWords")
    Flowable<HttpResponse<FilterWords>> fetchImFilterWords();


    /**
     * Thirteen positional parameters, repeated exactly by getHomeListNew, getHomeListActive,
     * getHomeListFollow and getHomeListChat. The fee and age bounds sit side by side as primitive
     * ints, so they are always sent and a swapped pair still compiles. sex is a String here, so a
     * null sex is dropped, unlike the Integer sex used by the same-city calls.
     */
    @GET("homePage/v5/getHome/recommend")
    Flowable<HttpResponse<HomeListBean>> getHomeListRecommond(@Query("cityQueryType") int cityQueryType, @Query("countryQueryType") int countryQueryType, @Query("country") String country, @Query("sex") String sex, @Query("province") String province, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);


    /**
     * Same thirteen parameters, in the same order, as getHomeListRecommond; only the new path
     * differs.
     */
    @GET("homePage/v5/getHome/new")
    Flowable<HttpResponse<HomeListBean>> getHomeListNew(@Query("cityQueryType") int cityQueryType, @Query("countryQueryType") int countryQueryType, @Query("country") String country, @Query("sex") String sex, @Query("province") String province, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);

    /**
     * Same signature as getHomeListRecommond, on the active path.
     */
    @GET("homePage/v5/getHome/active")
    Flowable<HttpResponse<HomeListBean>> getHomeListActive(@Query("cityQueryType") int cityQueryType, @Query("countryQueryType") int countryQueryType, @Query("country") String country, @Query("sex") String sex, @Query("province") String province, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);

    /**
     * Same signature as getHomeListRecommond, on the follow path.
     */
    @GET("homePage/v5/getHome/follow")
    Flowable<HttpResponse<HomeListBean>> getHomeListFollow(@Query("cityQueryType") int cityQueryType, @Query("countryQueryType") int countryQueryType, @Query("country") String country, @Query("sex") String sex, @Query("province") String province, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);


    /**
     * Same thirteen parameters as the v5 home lists, but on the homePage/chatSite path.
     */
    @GET("homePage/chatSite")
    Flowable<HttpResponse<HomeListBean>> getHomeListChat(@Query("cityQueryType") int cityQueryType, @Query("countryQueryType") int countryQueryType, @Query("country") String country, @Query("sex") String sex, @Query("province") String province, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);

    /**
     * Ten parameters: this and the talent, hmt and overseas variants drop countryQueryType,
     * country and province from the longer home-list signature. Moving a call between the two
     * groups means rebuilding the argument list, not just changing the path.
     */
    @GET("homePage/face")
    Flowable<HttpResponse<HomeListBean>> getHomeListFace(@Query("cityQueryType") int cityQueryType, @Query("sex") String sex, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);


    /**
     * Same ten-parameter signature as getHomeListFace, on the talent path.
     */
    @GET("homePage/talent")
    Flowable<HttpResponse<HomeListBean>> getHomeListTalent(@Query("cityQueryType") int cityQueryType, @Query("sex") String sex, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);

    /**
     * Same ten-parameter signature as getHomeListFace, on the hmt path.
     */
    @GET("homePage/hmt")
    Flowable<HttpResponse<HomeListBean>> getHomeListHmt(@Query("cityQueryType") int cityQueryType, @Query("sex") String sex, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);

    /**
     * Same ten-parameter signature as getHomeListFace, on the overseas path.
     */
    @GET("homePage/overseas")
    Flowable<HttpResponse<HomeListBean>> getHomeListOver(@Query("cityQueryType") int cityQueryType, @Query("sex") String sex, @Query("city") String city, @Query("customerId") String customerId, @Query("page") int page, @Query("startVideoCollectFees") int startVideoCollectFees, @Query("endVideoCollectFees") int endVideoCollectFees, @Query("startAge") int startAge, @Query("endAge") int endAge, @Query("pageSize") int pageSize);

    /**
     * 开关按钮
     */
    @GET("customer/v2/customerSetting")
    Flowable<HttpResponse<Object>> setFilterSwitch(@Query("customerId") String customerId, @Query("onoff") String onoff, @Query("type") String type);


    /**
     * 礼物列表
     */
    @GET("app/getGifts")
    Flowable<HttpResponse<List<GiftBean>>> getLiftList();

    /**
     * No arguments; the reply parses into GiftNumConfig.
     */
    @GET("gift/list/gift/number")
    Flowable<HttpResponse<GiftNumConfig>> getGiftNumber();

    /**
     * 申请女神
     */
    @GET("customer/applyGoddess")
    Flowable<HttpResponse<ApplyGoddessBean>> getApplyGoddessBean();

    /**
     * No arguments and an untyped reply; the request is identical on every call.
     */
    @GET("app/applyForGod")
    Flowable<HttpResponse<Object>> applyForGod();

    /**
     * Declared with a raw HttpResponse, so no payload type argument reaches the converter for the
     * data it parses.
     */
    @GET("customer/confirm/applyGoddess")
    Flowable<HttpResponse> confirmGoddess();

    /**
     * No arguments; the reply parses into PayConfigBean.
     */
    @GET("pay/payConfig")
    Flowable<HttpResponse<PayConfigBean>> getPayBean();

    /**
     * 订单详情
     */
    @GET("wallet/bill/detail")
    Flowable<HttpResponse<OrderDetailBean>> getOrderDetail(@Query("walletBillId") String walletBillId);

    /**
     * The parameter is named walletBillId in Java but goes out under the key id, while
     * getOrderDetail sends walletBillId. Both reply with OrderDetailBean.
     */
    @GET("wallet/tapeChat/detail")
    Flowable<HttpResponse<OrderDetailBean>> getTapechatOrderDetail(@Query("id") String walletBillId);

    /**
     * No arguments; the reply parses into WishListBean.
     */
    @GET("wish/list")
    Flowable<HttpResponse<WishListBean>> getWishList();

    /**
     * The day, week and month wish rankings take no arguments, share WishRankBean, and differ only
     * in path.
     */
    @GET("wish/ranking/day")
    Flowable<HttpResponse<WishRankBean>> getWishRankDay();

    @GET("wish/ranking/week")
    Flowable<HttpResponse<WishRankBean>> getWishRankWeek();

    @GET("wish/ranking/month")
    Flowable<HttpResponse<WishRankBean>> getWishRankMonth();

    /**
     * No arguments and an untyped reply.
     */
    @GET("wish/cancel")
    Flowable<HttpResponse<Object>> cancelWish();

    /**
     * beCustomerId is a String and is dropped when null; the reply is WishGiftBean.
     */
    @GET("wish/detail")
    Flowable<HttpResponse<WishGiftBean>> getWishDetail(@Query("beCustomerId") String beCustomerId);

    /**
     * wishGiftId is a String in the query string; the reply payload is untyped.
     */
    @GET("wish/set")
    Flowable<HttpResponse<Object>> setWishGift(@Query("wishGiftId") String wishGiftId);

    /**
     * Builds its query from a map, the same way sendGiftChat does. Every entry becomes a
     * parameter, and a null key or value is rejected by Retrofit before anything is sent.
     */
    @GET("gift/v2/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendGift(@QueryMap Map<String, String> params);

    /**
     * No arguments; the reply parses into ExchangeHistoryBean.
     */
    @GET("noteExchange/product/exchange/history")
    Flowable<HttpResponse<ExchangeHistoryBean>> getHistoryList();

    @GET("app/getCurrentTime")
    Flowable<HttpResponse<CurrentTime>> getCurrentTime();

    /**
     * customerId is the only argument and goes in the query string; the reply is untyped.
     */
    @GET("app/complaint")
    Flowable<HttpResponse<Object>> appComplaint(@Query("customerId") String customerId);

    /**
     * customerId is an int here, while most calls pass customer ids as Strings, so a caller
     * holding a String id must parse it first.
     */
    @GET("ranking/getCustomerWatchNumber")
    Flowable<HttpResponse<NewWatchNumberBean>> getNewWatchNumber(@Query("customerId") int customerId);

    /**
     * The Java name currentPage is sent as beginId. sex and keyWordId are boxed Integers and
     * province and city are Strings, so each may be null and is then left out. beginId is a
     * primitive and is always present.
     */
    @GET("homePage/sameCity/dynamic")
    Flowable<HttpResponse<TrendListData>> getHomeSameCityDynamic(@Query("beginId") int currentPage,
                                                                 @Query("province") String province,
                                                                 @Query("city") String city,
                                                                 @Query("sex") Integer sex,
                                                                 @Query("keyWordId") Integer keyWordId);

    /**
     * The Java name targetTerminalType is sent under the key keyWordId. sex is the only nullable
     * parameter; the three ints are always sent.
     */
    @GET("dynamic/keyword/list/all")
    Flowable<HttpResponse<TrendListData>> getNearbyDynamic(@Query("beginId") int beginId,
                                                           @Query("keyWordId") int targetTerminalType,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("sex") Integer sex);

    /**
     * No arguments; the reply parses into HkPosterBean.
     */
    @GET("spread/poster/v2/list")
    Flowable<HttpResponse<HkPosterBean>> getPosterList();

    @POST("realVerified/generateCertifyUrl")
    @FormUrlEncoded
    Flowable<HttpResponse<GenerateCertifyBean>> createCustomerCertify(@Field("realName") String realName,
                                                                      @Field("idCard") String idCard);

    /**
     * Posts a ZmCertifyCallbackRequest body and parses the reply into ZmCertifyCallback.
     */
    @POST("realVerified/v2/zmCertifyCallback")
    Flowable<HttpResponse<ZmCertifyCallback>> zmCertifyCallback(@Body ZmCertifyCallbackRequest callbackBean);

    /**
     * No arguments; the reply parses into PetAniStateBean.
     */
    @GET("customer/getPrivateSett/pet")
    Flowable<HttpResponse<PetAniStateBean>> getPrivateSett();

    @GET("customer/privateSett/pet")
    Flowable<HttpResponse<Object>> getExchange();

    /**
     * The Java name type is sent as foodUniqueKey. getUseProps below reuses the Java name type for
     * propsUniqueKey, and both reply with AniBackBean.
     */
    @GET("customerInfo/pet/feed")
    Flowable<HttpResponse<AniBackBean>> getFeed(@Query("customerId") String customerId,
                                                @Query("foodUniqueKey") String type);

    /**
     * The pet food, dress, house and toy lists each take only customerId; each has its own payload
     * type.
     */
    @GET("customerInfo/pet/foodList")
    Flowable<HttpResponse<FoodList>> getFoodList(@Query("customerId") String customerId);

    @GET("customerInfo/pet/dressList")
    Flowable<HttpResponse<DressList>> getDress(@Query("customerId") String customerId);

    /**
     * customerId and the props key are both Strings, and each is dropped when null.
     */
    @GET("customerInfo/pet/useProps")
    Flowable<HttpResponse<AniBackBean>> getUseProps(@Query("customerId") String customerId,
                                    @Query("propsUniqueKey") String type);

    /**
     * Posts the same DanmuPostBean type that saveBarrage sends. The CheckImResult reply type is
     * shared with getCheckText.
     */
    @POST("contentSecurity/text/wall/barrage")
    Flowable<HttpResponse<CheckImResult>> getCheckBarrageText(@Body DanmuPostBean body);

    /**
     * beginId is a String here, dropped when null, while pageSize and tapechatBillType are
     * primitives and always sent.
     */
    @GET("wallet/tapeChat/list")
    Flowable<HttpResponse<BillTapeListBean>> getBillTapeList(@Query("beginId") String beginId,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("tapechatBillType") int tapechatBillType);

    /**
     * No arguments; the reply parses into VipConfigBean.
     */
    @GET("vip/config")
    Flowable<HttpResponse<VipConfigBean>> getVipConfigData();

    /**
     * The Java name sex is sent under the key sexType and, being a String, is dropped when null.
     * pageNum and pageSize are always present.
     */
    @GET("voice/customer/v2/list")
    Flowable<HttpResponse<VoiceListBean>> getCustomerList(@Query("sexType") String sex, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("wall/v2/pay/help")
    Flowable<HttpResponse<HkWallAfterPayBean>> payWallHelp(@Field("targetCustomerId") String targetCustomerId);

    /**
     * Same single form field and reply type as payWallHelp; only the path differs.
     */
    @FormUrlEncoded
    @POST("wall/v2/pay/with")
    Flowable<HttpResponse<HkWallAfterPayBean>> payWallWith(@Field("targetCustomerId") String targetCustomerId);

    /**
     * targetCustomerId is the only argument; the reply parses into CustomerBaseInfo.
     */
    @GET("app/getCustomerInfoBasicsVO")
    Flowable<HttpResponse<CustomerBaseInfo>> getCustomerInfoBasics(@Query("targetCustomerId") String targetCustomerId);

    /**
     * No arguments; the reply parses into RealVerifiedBean.
     */
    @GET("realVerified/home")
    Flowable<HttpResponse<RealVerifiedBean>> getRealVerifiedHome();

    /**
     * The SMS and voice code requests for juvenile mode take only the mobile number, while getCode
     * also sends a type. Both reply with TeenSendSmsCodeBean.
     */
    @GET("juvenile/sendSmsCode")
    Flowable<HttpResponse<TeenSendSmsCodeBean>> sendTeenSmsCode(@Query("mobile") String mobile);

    @GET("juvenile/sendVoiceCode")
    Flowable<HttpResponse<TeenSendSmsCodeBean>> sendTeenVoiceCode(@Query("mobile") String mobile);

    @GET("juvenile/turnOn")
    Flowable<HttpResponse<TeenTurnOnBean>> turnOnTeenMode(@Query("password") String password);

    /**
     * No arguments; shares TopicListBannerBean with the other topic banners.
     */
    @GET("banner/topic")
    Flowable<HttpResponse<TopicListBannerBean>> getTopicBanner();

    @GET("juvenile/turnOff")
    Flowable<HttpResponse<TeenTurnOffBean>> turnOffTeenMode(@Query("password") String password);

    /**
     * The four voice like and hate calls each take only targetCustomerId and reply untyped.
     * Cancelling uses a separate path rather than a flag parameter.
     */
    @GET("voice/customer/hate")
    Flowable<HttpResponse<Object>> hateVoiceCustomer(@Query("targetCustomerId") String targetCustomerId);

    /**
     * No arguments; the topicVoice banner also parses into TopicListBannerBean.
     */
    @GET("banner/topicVoice")
    Flowable<HttpResponse<TopicListBannerBean>> getTopicVoiceBanner();

    /**
     * Same single targetCustomerId key as hateVoiceCustomer, on the like path.
     */
    @GET("voice/customer/like")
    Flowable<HttpResponse<Object>> likeVoiceCustomer(@Query("targetCustomerId") String targetCustomerId);

    /**
     * Undoes on its own path what hateVoiceCustomer sets, with the same single parameter.
     */
    @GET("voice/customer/cancel/hate")
    Flowable<HttpResponse<Object>> cancelHateVoiceCustomer(@Query("targetCustomerId") String targetCustomerId);

    /**
     * Same single parameter as likeVoiceCustomer, on the cancel path.
     */
    @GET("voice/customer/cancel/like")
    Flowable<HttpResponse<Object>> cancelLikeVoiceCustomer(@Query("targetCustomerId") String targetCustomerId);

    /**
     * No arguments; this banner uses HomeRecBannerBean, not the HomePageBannerBean shared by the
     * other banner calls.
     */
    @GET("banner/v4/home/recommend")
    Flowable<HttpResponse<HomeRecBannerBean>> getHomeRecommendBanner();

    /**
     * startVoiceSession and updateVoiceSession send only voiceSessionNo. The video session calls
     * also pass both customer ids and a token.
     */
    @GET("voice/startSession")
    Flowable<HttpResponse<AudioLiveStartBean>> startVoiceSession(@Query("voiceSessionNo") String voiceSessionNo);

    /**
     * Same voiceSessionNo key and AudioLiveStartBean reply as startVoiceSession.
     */
    @GET("voice/updateSession")
    Flowable<HttpResponse<AudioLiveStartBean>> updateVoiceSession(@Query("voiceSessionNo") String voiceSessionNo);

    /**
     * topStatus is a primitive int placed before targetCustomerId. It is always written out, 0
     * included.
     */
    @GET("voice/customer/like/top")
    Flowable<HttpResponse<Object>> setVoiceLikeTop(@Query("topStatus") int topStatus,
                                                   @Query("targetCustomerId") String targetCustomerId);

    /**
     * Posts an AudioSetReq body; the reply payload is untyped.
     */
    @POST("voice/customer/setting")
    Flowable<HttpResponse<Object>> setVoiceCustomer(@Body AudioSetReq audioSetReq);

    /**
     * Posts a ChallengeReq and replies with AcceptPKBean. acceptChallenge and rejectChallenge
     * return the same type without sending any body fields.
     */
    @POST("challenge/v2/doChallenge")
    Flowable<HttpResponse<AcceptPKBean>> doChallenge(@Body ChallengeReq challengeReq);

    /**
     * Replies with UpdateUserInfo, the same type as getUpdateUserInfo. That method sends a single
     * upKey and upValue pair in the query string instead of a whole CustomerInfoUpdateDto.
     */
    @POST("customer/v3/updateCustomerInfo")
    Flowable<HttpResponse<UpdateUserInfo>> updateCustomerInfo(@Body CustomerInfoUpdateDto customerInfoUpdateDto);

    /**
     * Posts the DanmuPostBean as a serialized body; the reply payload is untyped.
     */
    @POST("wall/v2/text/barrage/save")
    Flowable<HttpResponse<Object>> saveBarrage(@Body DanmuPostBean danmuPostBean);

    /**
     * Posts to the same path as the deprecated getDoAccusation, but sends a serialized
     * DoReportBean body instead of query parameters.
     */
    @POST("customer/v2/doAccusation")
    Flowable<HttpResponse<Object>> doAccusation(@Body DoReportBean doReportBean);

    /**
     * Posts a DynamicPromoteChange body; the reply payload is untyped.
     */
    @POST("promote/change/dynamic")
    Flowable<HttpResponse<Object>> changePromoteDynamic(@Body DynamicPromoteChange dynamicPromoteChange);

    /**
     * Posts a GroupIMSend body, while sendGroupIm further down sends only an id as a form field.
     */
    @POST("groupIm/send/appoint")
    Flowable<HttpResponse<Object>> sendGroupImAppoint(@Body GroupIMSend groupIMSend);

    /**
     * Posts an HkMusicPlayBean body; the reply payload is untyped.
     */
    @POST("song/v2/top")
    Flowable<HttpResponse<Object>> topSong(@Body HkMusicPlayBean musicPlayBean);

    /**
     * Posts a LabelSavePostBean and replies with LabelSaveBean; the two types differ.
     */
    @POST("label/customer/apply/save")
    Flowable<HttpResponse<LabelSaveBean>> saveLabel(@Body LabelSavePostBean labelSavePostBean);

    /**
     * normalCertify and updateNormalCertify post the same NormalCertifyRequest and both reply with
     * NormalCertify; only the path differs.
     */
    @POST("realVerified/normalCertify")
    Flowable<HttpResponse<NormalCertify>> normalCertify(@Body NormalCertifyRequest normalCertifyRequest);

    /**
     * Posts a NoteExchangeRequest and replies with ExchangeNote, while getExchangeNote above posts
     * an ExchangeNotePost and replies untyped.
     */
    @POST("noteExchange/exchange")
    Flowable<HttpResponse<ExchangeNote>> noteExchange(@Body NoteExchangeRequest noteExchangeRequest);

    /**
     * Sends the list of ids inside the ReqRankInfoBody body rather than as repeated query
     * parameters; the reply is RankInfoList.
     */
    @POST("ranking/page/rankingByCustomerIdList")
    Flowable<HttpResponse<RankInfoList>> getRankingByCustomerIdList(@Body ReqRankInfoBody reqRankInfoBody);

    /**
     * Replies with OrderDxDetailBean, the same type getSkillOrderDetail returns for a single
     * orderNo.
     */
    @POST("skill/serverConsumer/createOrder")
    Flowable<HttpResponse<OrderDxDetailBean>> createSkillOrder(@Body SkillCreateOrderReq skillCreateOrderReq);

    /**
     * Posts a SkillEvaluateReq body; the reply payload is untyped.
     */
    @POST("skill/serverConsumer/evaluate")
    Flowable<HttpResponse<Object>> evaluateSkillOrder(@Body SkillEvaluateReq skillEvaluateReq);

    /**
     * Posts a SkillListPostBean body and parses the reply into ServiceListBean.
     */
    @POST("skill/servicerList")
    Flowable<HttpResponse<ServiceListBean>> getSkillServicerList(@Body SkillListPostBean skillListPostBean);

    /**
     * Posts a VoiceEvaBody body; the reply payload is untyped.
     */
    @POST("voice/evaluate")
    Flowable<HttpResponse<Object>> evaluateVoice(@Body VoiceEvaBody voiceEvaBody);

    /**
     * Eight query parameters. declarationVoiceDuration is the only primitive and is always sent;
     * the rest are dropped when null. voiceOnOffStatus and voiceCollectFees are Strings, so no
     * boolean or numeric check happens on the client.
     */
    @GET("voice/customer/chat/host/set/info")
    Flowable<HttpResponse<Object>> setVoiceHostInfo(@Query("nickname") String nickname,
                                                    @Query("job") String job,
                                                    @Query("declarationVoiceUrl") String declarationVoiceUrl,
                                                    @Query("declarationVoiceDuration") int declarationVoiceDuration,
                                                    @Query("birthday") String birthday,
                                                    @Query("voiceOnOffStatus") String voiceOnOffStatus,
                                                    @Query("voiceCollectFees") String voiceCollectFees,
                                                    @Query("photoUrl") String photoUrl);

    /**
     * locationPower is a primitive boolean and goes out as locationPower=true or
     * locationPower=false. Here the city comes before the province, the reverse of the
     * loginProvince, loginCity order in the login calls.
     */
    @GET("customer/check/location")
    Flowable<HttpResponse<Object>> checkLocation(@Query("locationPower") boolean locationPower,
                                                 @Query("loginCity") String loginCity,
                                                 @Query("loginProvince") String loginProvince);

    /**
     * The day, month and week wall rankings take no arguments and share HkWallRankBean.
     */
    @GET("wall/rank/day")
    Flowable<HttpResponse<HkWallRankBean>> getWallRankDay();

    @GET("wall/rank/month")
    Flowable<HttpResponse<HkWallRankBean>> getWallRankMonth();

    @GET("wall/rank/week")
    Flowable<HttpResponse<HkWallRankBean>> getWallRankWeek();

    /**
     * POST with no parameter. It is not form-encoded because Retrofit would reject a form-encoded
     * method with no field, so it sends an empty body.
     */
    @POST("wall/v2/pay/mySelf")
    Flowable<HttpResponse<HkWallAfterPayBean>> payWallMySelf();

    /**
     * No arguments; the reply parses into ChallengeIndexBean.
     */
    @GET("challenge/index")
    Flowable<HttpResponse<ChallengeIndexBean>> getChallengeIndex();

    /**
     * acceptChallenge and rejectChallenge both post with no parameter, so Retrofit sends empty
     * bodies. Their AcceptPKBean reply matches doChallenge.
     */
    @POST("challenge/accept")
    Flowable<HttpResponse<AcceptPKBean>> acceptChallenge();

    @POST("challenge/reject")
    Flowable<HttpResponse<AcceptPKBean>> rejectChallenge();

    /**
     * getChallengeList and getChallengeMatchList take no arguments and share ChallengeListBean.
     */
    @GET("challenge/challenge/list")
    Flowable<HttpResponse<ChallengeListBean>> getChallengeList();

    @GET("challenge/match/list")
    Flowable<HttpResponse<ChallengeListBean>> getChallengeMatchList();

    /**
     * The day, week and month challenge rankings take no arguments and share
     * ChallengeRankListBean.
     */
    @GET("challenge/rank/day")
    Flowable<HttpResponse<ChallengeRankListBean>> getChallengeRankDay();

    @GET("challenge/rank/week")
    Flowable<HttpResponse<ChallengeRankListBean>> getChallengeRankWeek();

    @GET("challenge/rank/month")
    Flowable<HttpResponse<ChallengeRankListBean>> getChallengeRankMonth();

    /**
     * No arguments and an untyped reply; getChallengeNoticeBoard below reads the same board as a
     * PkNoticeBean.
     */
    @GET("challenge/clearNoticeBoard")
    Flowable<HttpResponse<Object>> clearChallengeNoticeBoard();

    @GET("challenge/noticeBoard")
    Flowable<HttpResponse<PkNoticeBean>> getChallengeNoticeBoard();

    /**
     * The payload is a bare list of TrendKeyWord rather than a bean. getVoiceHotKeyWords parses
     * the same list type from a voice path.
     */
    @GET("dynamic/keyWord/text/hot/list")
    Flowable<HttpResponse<List<TrendKeyWord>>> getTextHotKeyWords();

    @GET("dynamic/keyWord/voice/hot/list")
    Flowable<HttpResponse<List<TrendKeyWord>>> getVoiceHotKeyWords();

    /**
     * No arguments; the reply parses into LastLoginBean.
     */
    @GET("customer/login/type")
    Flowable<HttpResponse<LastLoginBean>> getLastLoginType();

    /**
     * No arguments and an untyped reply.
     */
    @GET("customer/anchor/realVerifiedValid")
    Flowable<HttpResponse<Object>> checkAnchorRealVerified();

    /**
     * overVoiceSession and getVoiceSessionInfo take the same voiceSessionNo and share
     * AudioLiveEndBean.
     */
    @GET("voice/overSession")
    Flowable<HttpResponse<AudioLiveEndBean>> overVoiceSession(@Query("voiceSessionNo") String voiceSessionNo);

    @GET("voice/getSessionInfo")
    Flowable<HttpResponse<AudioLiveEndBean>> getVoiceSessionInfo(@Query("voiceSessionNo") String voiceSessionNo);

    /**
     * One targetCustomerId form field in the body; the reply parses into VoiceTapeBean.
     */
    @FormUrlEncoded
    @POST("voice/send/voice")
    Flowable<HttpResponse<VoiceTapeBean>> sendVoice(@Field("targetCustomerId") String targetCustomerId);

    /**
     * customerIdList is one String, not a List, so the caller builds the joined text.
     * getHomePageViewAdd, by contrast, takes a list that Retrofit expands into repeated
     * parameters.
     */
    @GET("voice/customer/list/customer/info")
    Flowable<HttpResponse<VoiceHateListBean>> getVoiceCustomerInfoList(@Query("customerIdList") String customerIdList);

    /**
     * No arguments; the reply parses into FollowNumBean.
     */
    @GET("customer/findNewFollowNumber")
    Flowable<HttpResponse<FollowNumBean>> getNewFollowNumber();

    /**
     * targetCustomerId is the only argument; the reply parses into VoiceFeeBean.
     */
    @GET("voice/customer/findVoiceOnOffStatusAndCustomerType")
    Flowable<HttpResponse<VoiceFeeBean>> getVoiceFee(@Query("targetCustomerId") String targetCustomerId);

    /**
     * errorMsg goes into the query string and is URL-encoded, so error text with spaces or &
     * reaches the server as one value.
     */
    @GET("alipayErr/pay")
    Flowable<HttpResponse<Object>> reportAlipayError(@Query("errorMsg") String errorMsg);

    /**
     * rankingDateType is a String here, while the older ranking calls above take an int type. The
     * four page ranking calls share RankNumBean and differ only in path.
     */
    @GET("ranking/page/getConsumptionRankingList")
    Flowable<HttpResponse<RankNumBean>> getPageConsumptionRankingList(@Query("rankingDateType") String rankingDateType);

    @GET("ranking/page/getGiftRankingList")
    Flowable<HttpResponse<RankNumBean>> getPageGiftRankingList(@Query("rankingDateType") String rankingDateType);

    @GET("ranking/page/getWatchRankingList")
    Flowable<HttpResponse<RankNumBean>> getPageWatchRankingList(@Query("rankingDateType") String rankingDateType);

    @GET("ranking/page/getWealthRankingList")
    Flowable<HttpResponse<RankNumBean>> getPageWealthRankingList(@Query("rankingDateType") String rankingDateType);

    /**
     * The banner GETs scattered from here take no arguments and share HomePageBannerBean with
     * getBannerList: visit, watch, blacklist, follow, fans, news, access, reward, receiveGift and
     * sendGift.
     */
    @GET("banner/visit")
    Flowable<HttpResponse<HomePageBannerBean>> getVisitBannerList();

    @GET("banner/watch")
    Flowable<HttpResponse<HomePageBannerBean>> getWatchBannerList();

    @GET("banner/blacklist")
    Flowable<HttpResponse<HomePageBannerBean>> getBlacklistBannerList();

    /**
     * customerId is the only parameter; the reply parses into HouseList.
     */
    @GET("customerInfo/pet/houseList")
    Flowable<HttpResponse<HouseList>> getHouseList(@Query("customerId") String customerId);

    @GET("banner/follow")
    Flowable<HttpResponse<HomePageBannerBean>> getFollowBannerList();

    /**
     * customerId is the only parameter; the reply parses into ToyList.
     */
    @GET("customerInfo/pet/toyList")
    Flowable<HttpResponse<ToyList>> getToyList(@Query("customerId") String customerId);

    @GET("banner/fans")
    Flowable<HttpResponse<HomePageBannerBean>> getFansBannerList();

    @GET("banner/news")
    Flowable<HttpResponse<HomePageBannerBean>> getNewsBannerList();

    /**
     * orderNo is a String in the query string; the reply type is shared with createSkillOrder.
     */
    @GET("customer/skill/order/detail")
    Flowable<HttpResponse<OrderDxDetailBean>> getSkillOrderDetail(@Query("orderNo") String orderNo);

    @GET("banner/access")
    Flowable<HttpResponse<HomePageBannerBean>> getAccessBannerList();

    /**
     * skillId is a String form field, and the reply parses into SwitchBean rather than untyped
     * data.
     */
    @FormUrlEncoded
    @POST("customer/skill/setting")
    Flowable<HttpResponse<SwitchBean>> switchSkill(@Field("skillId") String skillId);

    @GET("banner/reward")
    Flowable<HttpResponse<HomePageBannerBean>> getRewardBannerList();

    /**
     * skillId is a String in the query string; the reply parses into SkillConditionBean.
     */
    @GET("skill/skillCondition")
    Flowable<HttpResponse<SkillConditionBean>> getSkillCondition(@Query("skillId") String skillId);

    @GET("banner/receiveGift")
    Flowable<HttpResponse<HomePageBannerBean>> getReceiveGiftBannerList();

    /**
     * The order actions (agree, consumer confirm, server confirm, reject and done) each send one
     * orderNo form field and reply untyped. The path alone selects the action.
     */
    @FormUrlEncoded
    @POST("skill/skillServer/agree")
    Flowable<HttpResponse<Object>> agreeSkillOrder(@Field("orderNo") String orderNo);

    @GET("banner/sendGift")
    Flowable<HttpResponse<HomePageBannerBean>> getSendGiftBannerList();

    /**
     * Same single orderNo field as agreeSkillOrder, on the serverConsumer confirm path.
     */
    @FormUrlEncoded
    @POST("skill/serverConsumer/confirm")
    Flowable<HttpResponse<Object>> consumerConfirmSkillOrder(@Field("orderNo") String orderNo);

    /**
     * Same single orderNo field, on the skillServer confirm path; it is separate from
     * consumerConfirmSkillOrder only by path.
     */
    @FormUrlEncoded
    @POST("skill/skillServer/confirm")
    Flowable<HttpResponse<Object>> serverConfirmSkillOrder(@Field("orderNo") String orderNo);

    /**
     * Same single orderNo field, on the skillServer reject path.
     */
    @FormUrlEncoded
    @POST("skill/skillServer/reject")
    Flowable<HttpResponse<Object>> rejectSkillOrder(@Field("orderNo") String orderNo);

    /**
     * Same single orderNo field, on the serverConsumer done path.
     */
    @FormUrlEncoded
    @POST("skill/serverConsumer/done")
    Flowable<HttpResponse<Object>> doneSkillOrder(@Field("orderNo") String orderNo);

    /**
     * No arguments; the reply parses into MyVipBean.
     */
    @GET("vip/my")
    Flowable<HttpResponse<MyVipBean>> getMyVip();

    /**
     * No arguments; the reply parses into VipProductBean, whose ids buyVip takes as an int.
     */
    @GET("vip/product/list")
    Flowable<HttpResponse<VipProductBean>> getVipProductList();

    /**
     * No arguments; the reply parses into HkWallBean.
     */
    @GET("wall/index")
    Flowable<HttpResponse<HkWallBean>> getWallIndex();

    /**
     * customerId is an int here, unlike the String customerId taken by getSkillTrendList. Both
     * ints are always sent.
     */
    @GET("dynamic/v6/list/own")
    Flowable<HttpResponse<TrendListData>> getOwnTrendList(@Query("beginId") int beginId,
                                                          @Query("customerId") int customerId);

    /**
     * promotePlateType is a String and is dropped when null; beginId and pageSize are always sent.
     */
    @GET("promote/history")
    Flowable<HttpResponse<DynamicPromoteHistory>> getPromoteHistory(@Query("beginId") int beginId,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("promotePlateType") String promotePlateType);

    /**
     * checkPromotePerson and checkPromoteDynamic share the DynamicPromoteProductCheck reply. The
     * person check is scoped by a city string, the dynamic check by a dynamicId.
     */
    @GET("promote/check/person")
    Flowable<HttpResponse<DynamicPromoteProductCheck>> checkPromotePerson(@Query("productId") int productId,
                                                                          @Query("promoteCity") String promoteCity);

    /**
     * Posts the same NormalCertifyRequest type as normalCertify, on the update path.
     */
    @POST("realVerified/updateNormalCertify")
    Flowable<HttpResponse<NormalCertify>> updateNormalCertify(@Body NormalCertifyRequest normalCertifyRequest);

    /**
     * customerId is the only parameter; the reply parses into FindCusResultBean.
     */
    @GET("customer/v3/findCustomerInfo")
    Flowable<HttpResponse<FindCusResultBean>> findCustomerInfo(@Query("customerId") String customerId);

    /**
     * Takes the same eighteen parameters, in the same order, as loginOrRegisterOfPhoneV2, but on
     * customer/login and replying with LoginPhoneResultBean instead of LoginBean. loginType,
     * reviewCode and version are primitives and always present; every String is dropped when null.
     */
    @GET("customer/login")
    Flowable<HttpResponse<LoginPhoneResultBean>> login(
            @Query("account") String account,
            @Query("password") String password,
            @Query("loginType") int loginType,
            @Query("otherName") String otherName,
            @Query("shareCode") String shareCode,
            @Query("refreshToken") String refreshToken,
            @Query("accessToken") String accessToken,
            @Query("regId") String regId,
            @Query("deviceModel") String deviceModel,
            @Query("reviewCode") int reviewCode,
            @Query("rewardCustomerId") String rewardCustomerId,
            @Query("ip") String ip,
            @Query("version") int version,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("loginCountry") String loginCountry, @Query("loginProvince") String loginProvince, @Query("loginCity") String loginCity);

    /**
     * No arguments; the reply parses into HomePhoneBindBean.
     */
    @GET("homePage/phoneBindingRemind")
    Flowable<HttpResponse<HomePhoneBindBean>> getPhoneBindingRemind();

    /**
     * No arguments; the reply parses into PetEntPath.
     */
    @GET("app/getPetEntrance")
    Flowable<HttpResponse<PetEntPath>> getPetEntrance();

    /**
     * getAllLabels and getLabelInfo take no arguments and reply with LabelListBean and
     * LabelCustomer respectively.
     */
    @GET("label/list/all")
    Flowable<HttpResponse<LabelListBean>> getAllLabels();

    @GET("label/info")
    Flowable<HttpResponse<LabelCustomer>> getLabelInfo();

    /**
     * No arguments; shares SkillInfoList with getSkillMoreList.
     */
    @GET("customer/skill/waitApplyList")
    Flowable<HttpResponse<SkillInfoList>> getWaitApplySkillList();

    @GET("dynamic/promote/soon")
    Flowable<HttpResponse<DynamicPromoteSoonBean>> getPromoteSoon();

    /**
     * applyDeregister and cancelDeregister both reply with DeRegisterBean, and getDeregisterStatus
     * returns DeRegisterInfoBean. None of the three sends parameters.
     */
    @GET("customer/riskControl/applyDeregister")
    Flowable<HttpResponse<DeRegisterBean>> applyDeregister();

    @GET("customer/riskControl/cancelDeregister")
    Flowable<HttpResponse<DeRegisterBean>> cancelDeregister();

    @GET("customer/riskControl/deregisterStatus")
    Flowable<HttpResponse<DeRegisterInfoBean>> getDeregisterStatus();

    /**
     * No arguments; the reply parses into HkMusicPlayList.
     */
    @GET("song/play/list")
    Flowable<HttpResponse<HkMusicPlayList>> getSongPlayList();

    /**
     * No arguments; the reply parses into WallPriceBean.
     */
    @GET("wall/price")
    Flowable<HttpResponse<WallPriceBean>> getWallPrice();

    /**
     * No arguments; the barrage list parses into DanmuListBean.
     */
    @GET("wall/list/text/barrage")
    Flowable<HttpResponse<DanmuListBean>> getBarrageList();

    /**
     * No arguments; the reply parses into TeenStatusBean.
     */
    @GET("juvenile/status")
    Flowable<HttpResponse<TeenStatusBean>> getTeenStatus();

    /**
     * No arguments; the reply parses into AudioGiftList.
     */
    @GET("voice/gift/list")
    Flowable<HttpResponse<AudioGiftList>> getVoiceGiftList();

    @GET("voice/customer/first/nickname")
    Flowable<HttpResponse<AudioFirstNicknameBean>> getVoiceFirstNickname();

    /**
     * No arguments; the reply parses into GroupIMTipsBean.
     */
    @GET("groupIm/home")
    Flowable<HttpResponse<GroupIMTipsBean>> getGroupImHome();

    @GET("reward/config")
    Flowable<HttpResponse<RewardConfigBean>> getRewardConfig();

    /**
     * No arguments; the pendant shop index parses into PendantShopIndexBean.
     */
    @GET("vip/photo/pendant/index")
    Flowable<HttpResponse<PendantShopIndexBean>> getPendantShopIndex();

    /**
     * No arguments; updateImSettings writes back a single int field on a separate POST path.
     */
    @GET("customer/im/settings")
    Flowable<HttpResponse<BodyImSetBean>> getImSettings();

    /**
     * Unlike getCode, the two unbinding code requests send no mobile number at all. Both reply
     * with SendSmsForUnbindBean.
     */
    @GET("system/sendSmsCodeForUnbinding")
    Flowable<HttpResponse<SendSmsForUnbindBean>> sendSmsCodeForUnbinding();

    @GET("system/sendVoiceCodeForUnbinding")
    Flowable<HttpResponse<SendSmsForUnbindBean>> sendVoiceCodeForUnbinding();

    /**
     * No arguments; the reply parses into MsgNewNumBean.
     */
    @GET("customer/getNewMsgRemind")
    Flowable<HttpResponse<MsgNewNumBean>> getNewMsgRemind();

    /**
     * The long type is written as a form field. The SecrecySettingBean reply is shared with
     * getPrivateInfo, which posts no fields at all.
     */
    @FormUrlEncoded
    @POST("customer/consumptionPrivateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> getConsumptionPrivateInfo(@Field("type") long type);

    /**
     * voiceCancelType is a primitive int and is always sent. The reply is AudioLiveChannelBean,
     * the type getVoiceChannelKey also returns.
     */
    @GET("voice/cancelSession")
    Flowable<HttpResponse<AudioLiveChannelBean>> cancelVoiceSession(@Query("voiceSessionNo") String voiceSessionNo,
                                                                    @Query("voiceCancelType") int voiceCancelType);

    /**
     * photo is carried as a query parameter, so the text identifying the photo is URL-encoded into
     * the URL.
     */
    @GET("customer/createCertification")
    Flowable<HttpResponse<Object>> createCertification(@Query("customerId") String customerId,
                                                       @Query("photo") String photo);

    /**
     * Three Strings in the order bankCode, accountName, accountNo, and a null in any slot drops
     * its key. getCapitalAccount reads the account back as a CashAlipayResponse.
     */
    @GET("wallet/setCapitalAccount")
    Flowable<HttpResponse<Object>> setCapitalAccount(@Query("bankCode") String bankCode,
                                                     @Query("accountName") String accountName,
                                                     @Query("accountNo") String accountNo);

    @Deprecated
    @GET("customer/doAccusation")
    Flowable<HttpResponse<Object>> getOldDoAccusation(@Query("toCustomerId") String toCustomerId,
                                                      @Query("content") String content,
                                                      @Query("imgUrl") String imgUrl,
                                                      @Query("whetherBlack") String whetherBlack,
                                                      @Query("videoSessionId") String videoSessionId,
                                                      @Query("describes") String describes);

    /**
     * A query-map gift sender for video, like sendGift and sendGiftChat. A null map, key or value
     * makes Retrofit throw before sending.
     */
    @GET("video/v4/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendVideoGift(@QueryMap Map<String, String> params);

    /**
     * commodityId is a long written as its decimal text, so 1001 becomes commodityId=1001.
     * createWxOrder takes the same id but replies with WxOrderBean instead of OrderBean.
     */
    @GET("alipay/v2/createOrder")
    Flowable<HttpResponse<OrderBean>> createAlipayOrder(@Query("commodityId") long commodityId);

    /**
     * getTakeOrderList and getCreateOrderList share the same parameters and the SkillOrderListVo
     * reply. beginId is a String and is dropped when null.
     */
    @GET("customer/skill/takeOrder/List")
    Flowable<HttpResponse<SkillOrderListVo>> getTakeOrderList(@Query("beginId") String beginId,
                                                              @Query("pageSize") int pageSize);

    /**
     * The five location values are all Strings, each dropped when null. They follow the same order
     * as the location parameters of the login calls.
     */
    @GET("customer/update/login/info")
    Flowable<HttpResponse<Object>> updateLoginInfo(@Query("longitude") String longitude,
                                                   @Query("latitude") String latitude,
                                                   @Query("loginCountry") String loginCountry,
                                                   @Query("loginProvince") String loginProvince,
                                                   @Query("loginCity") String loginCity);

    /**
     * Builds the query from a map like the gift senders; Retrofit rejects a null key or value, and
     * entries go out in map iteration order.
     */
    @GET("dynamic/v3/gift/save")
    Flowable<HttpResponse<Object>> saveDynamicGift(@QueryMap Map<String, String> params);

    /**
     * Same single long commodityId as createAlipayOrder, but the reply parses into WxOrderBean.
     */
    @GET("wxpay/v2/unifiedOrder")
    Flowable<HttpResponse<WxOrderBean>> createWxOrder(@Query("commodityId") long commodityId);

    /**
     * The reply payload is the nested SearchFriendBean.DataEntity inside the usual HttpResponse
     * wrapper. searchFriendsBySelects parses a whole SearchFriendBean without the wrapper.
     */
    @GET("customer/share/search")
    Flowable<HttpResponse<SearchFriendBean.DataEntity>> searchShareCustomer(@Query("searchCustomerId") String searchCustomerId);

    /**
     * Same beginId and pageSize parameters and SkillOrderListVo reply as getTakeOrderList, on the
     * createOrder list path.
     */
    @GET("customer/skill/createOrder/List")
    Flowable<HttpResponse<SkillOrderListVo>> getCreateOrderList(@Query("beginId") String beginId,
                                                                @Query("pageSize") int pageSize);

    /**
     * The payload is a bare list of SearchKeyWord. page and pageSize are primitives, and keyWord
     * is dropped when null.
     */
    @GET("dynamic/keyWord/search/list")
    Flowable<HttpResponse<List<SearchKeyWord>>> searchKeyWords(@Query("keyWord") String keyWord,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /**
     * Five Strings, including giftNumber, so the count goes out exactly as the caller formats it.
     * Unlike sendGift, the query is built from named parameters, so a null value drops its key
     * instead of throwing.
     */
    @GET("wish/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendWishGift(@Query("sessionNo") String sessionNo,
                                                      @Query("gainCustomerId") String gainCustomerId,
                                                      @Query("giftId") String giftId,
                                                      @Query("payCustomerId") String payCustomerId,
                                                      @Query("giftNumber") String giftNumber);

    /**
     * No arguments; reads back as a CashAlipayResponse the account that setCapitalAccount writes.
     */
    @GET("wallet/getCapitalAccount")
    Flowable<HttpResponse<CashAlipayResponse>> getCapitalAccount();

    /**
     * payMode is a long sent as its decimal text; the reply parses into CommodityListBean.
     */
    @GET("wallet/getCommodityList")
    Flowable<HttpResponse<CommodityListBean>> getCommodityList(@Query("payMode") long payMode);

    /**
     * addFollow, cancelFollow, addBlackList and cancelBlackList all take customerId then
     * targetCustomerId, both Strings, so swapping the two still compiles. All reply untyped.
     */
    @GET("customer/addFollow")
    Flowable<HttpResponse<Object>> addFollow(@Query("customerId") String customerId,
                                             @Query("targetCustomerId") String targetCustomerId);

    /**
     * Sends four of the eight values that setVoiceHostInfo sends (nickname, job, birthday and
     * photoUrl) on the ordinary path, with no voice or fee fields.
     */
    @GET("voice/customer/ordinary/set/info")
    Flowable<HttpResponse<Object>> setVoiceOrdinaryInfo(@Query("nickname") String nickname,
                                                        @Query("job") String job,
                                                        @Query("birthday") String birthday,
                                                        @Query("photoUrl") String photoUrl);

    /**
     * No arguments; the reply parses into BankListBean.
     */
    @GET("wallet/getBankList")
    Flowable<HttpResponse<BankListBean>> getBankList();

    /**
     * pendantType, page and pageSize are all primitives and always sent; the reply parses into
     * PendantMoreBean.
     */
    @GET("vip/photo/pendant/more/list")
    Flowable<HttpResponse<PendantMoreBean>> getPendantMoreList(@Query("pendantType") int pendantType,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /**
     * price is a String here. getWithdrawalV2 takes a double, which Retrofit renders with
     * Double.toString: 12.5 becomes 12.5, 100 becomes 100.0, and ten million becomes 1.0E7.
     */
    @GET("app/updateVideoFees")
    Flowable<HttpResponse<VideoFeeBean>> updateVideoFees(@Query("price") String price);

    /**
     * Same customerId then targetCustomerId order as addFollow; only the path differs.
     */
    @GET("customer/cancelFollow")
    Flowable<HttpResponse<Object>> cancelFollow(@Query("customerId") String customerId,
                                                @Query("targetCustomerId") String targetCustomerId);

    /**
     * beginId is a String and is dropped when null; the reply parses into MessageLogBean.
     */
    @GET("app/v3/getCallRecords")
    Flowable<HttpResponse<MessageLogBean>> getCallRecords(@Query("beginId") String beginId);

    /**
     * Same two-String order as addFollow; cancelBlackList below undoes it on its own path.
     */
    @GET("customer/addBlackList")
    Flowable<HttpResponse<Object>> addBlackList(@Query("customerId") String customerId,
                                                @Query("targetCustomerId") String targetCustomerId);

    /**
     * Pages with pageNum rather than page; both ints are always sent.
     */
    @GET("customer/my/fans/new/list")
    Flowable<HttpResponse<NewFansListBean>> getNewFansList(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * targetCustomerIds is one String, so several ids are joined before the call. addFollow takes
     * a single target plus the caller's own customerId.
     */
    @GET("customer/addBatchFollow")
    Flowable<HttpResponse<Object>> addBatchFollow(@Query("targetCustomerIds") String targetCustomerIds);

    /**
     * Same two-String order as addBlackList, on the cancel path.
     */
    @GET("customer/cancelBlackList")
    Flowable<HttpResponse<Object>> cancelBlackList(@Query("customerId") String customerId,
                                                   @Query("targetCustomerId") String targetCustomerId);

    /**
     * The voice hate, like and target-like lists take pageNum then pageSize as primitives and
     * share VoiceHateListBean.
     */
    @GET("voice/customer/list/hate")
    Flowable<HttpResponse<VoiceHateListBean>> getVoiceHateList(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * customerId and password are two Strings in the query string; the reply parses into
     * CheckPwdBean.
     */
    @GET("customer/checkPassword")
    Flowable<HttpResponse<CheckPwdBean>> checkPassword(@Query("customerId") String customerId,
                                                       @Query("password") String password);

    /**
     * No arguments; the reply parses into NoticeBoardBean.
     */
    @GET("video/noticeBoard")
    Flowable<HttpResponse<NoticeBoardBean>> getVideoNoticeBoard();

    /**
     * shareDynamic and shareDynamicSuccess both take an int dynamicId but reply with different
     * types, DynamicShareBean and DynamicShareSuccess.
     */
    @GET("dynamic/share")
    Flowable<HttpResponse<DynamicShareBean>> shareDynamic(@Query("dynamicId") int dynamicId);

    /**
     * Same pageNum and pageSize pair and VoiceHateListBean reply as getVoiceHateList.
     */
    @GET("voice/customer/list/like")
    Flowable<HttpResponse<VoiceHateListBean>> getVoiceLikeList(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * musicType is a String and is dropped when null; the reply parses into MusicBgListBean.
     */
    @GET("dynamic/background")
    Flowable<HttpResponse<MusicBgListBean>> getMusicBackgroundList(@Query("musicType") String musicType);

    @GET("dynamic/share/success")
    Flowable<HttpResponse<DynamicShareSuccess>> shareDynamicSuccess(@Query("dynamicId") int dynamicId);

    /**
     * Same paging pair and reply type as getVoiceLikeList, on the target like path.
     */
    @GET("voice/customer/list/target/like")
    Flowable<HttpResponse<VoiceHateListBean>> getVoiceTargetLikeList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    /**
     * No arguments; the reply parses into ShareUrlData from the share module.
     */
    @GET("app/getShareCode")
    Flowable<HttpResponse<ShareUrlData>> getShareCode();

    /**
     * getVoiceFilterHateList and getVoiceFilterLikeList share VoiceFilterBean, while the
     * unfiltered voice lists use VoiceHateListBean.
     */
    @GET("voice/customer/list/filter/hate")
    Flowable<HttpResponse<VoiceFilterBean>> getVoiceFilterHateList(@Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    @GET("voice/customer/list/filter/like")
    Flowable<HttpResponse<VoiceFilterBean>> getVoiceFilterLikeList(@Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * Pairs with checkPromotePerson. Both ints are primitives and always sent.
     */
    @GET("promote/check/dynamic")
    Flowable<HttpResponse<DynamicPromoteProductCheck>> checkPromoteDynamic(@Query("productId") int productId,
                                                                           @Query("dynamicId") int dynamicId);

    /**
     * sexType is a primitive int here, while getCustomerList sends sexType as a String.
     */
    @GET("app/getQQGroupConfig")
    Flowable<HttpResponse<QQGroupBean>> getQQGroupConfig(@Query("sexType") int sexType);

    /**
     * beginId is a String and is dropped when null; getGroupImRecordList pages the same way.
     */
    @GET("groupIm/canGroupImContentList")
    Flowable<HttpResponse<GroupIMListBean>> getGroupImContentList(@Query("beginId") String beginId);

    /**
     * phone and smsCode are Strings in the query string; the reply parses into CheckPhoneBean.
     */
    @GET("customer/check/checkPhone")
    Flowable<HttpResponse<CheckPhoneBean>> checkPhone(@Query("phone") String phone,
                                                      @Query("smsCode") String smsCode);

    /**
     * keyWordId is a primitive int and always sent; the reply shares HotDynamicList with
     * getHotList.
     */
    @GET("dynamic/hot/keyword/list")
    Flowable<HttpResponse<HotDynamicList>> getHotKeywordList(@Query("keyWordId") int keyWordId);

    /**
     * id is a String and is dropped when null; the reply is untyped.
     */
    @GET("groupIm/delete")
    Flowable<HttpResponse<Object>> deleteGroupIm(@Query("id") String id);

    /**
     * topicId is always sent; the reply shares HotDynamicList with getHotKeywordList.
     */
    @GET("dynamic/hot/topic/list")
    Flowable<HttpResponse<HotDynamicList>> getHotTopicList(@Query("topicId") int topicId);

    /**
     * beginId is a String; the reply parses into RecordListBean.
     */
    @GET("groupIm/recordList")
    Flowable<HttpResponse<RecordListBean>> getGroupImRecordList(@Query("beginId") String beginId);

    /**
     * mobile and smsCode are Strings in the query string; the reply parses into ForgetPwdBean.
     */
    @GET("juvenile/forgetPassword")
    Flowable<HttpResponse<ForgetPwdBean>> forgetTeenPassword(@Query("mobile") String mobile,
                                                             @Query("smsCode") String smsCode);

    /**
     * vipProductId is a primitive int and always sent; the reply parses into BuyVipBean.
     */
    @GET("vip/v2/buy")
    Flowable<HttpResponse<BuyVipBean>> buyVip(@Query("vipProductId") int vipProductId);

    /**
     * Sends only an id as a form field, while sendGroupImAppoint posts a whole GroupIMSend body.
     */
    @FormUrlEncoded
    @POST("groupIm/v2/send")
    Flowable<HttpResponse<Object>> sendGroupIm(@Field("id") String id);

    /**
     * Takes only the two customer ids. The video getVideoChannelKey also sends sessionNo and
     * sessionToken.
     */
    @GET("voice/getChannelKey")
    Flowable<HttpResponse<AudioLiveChannelBean>> getVoiceChannelKey(@Query("askCustomerId") String askCustomerId,
                                                                    @Query("answerCustomerId") String answerCustomerId);

    /**
     * The payload is a bare list of HkWallItemBean rather than a wrapper bean; beginId is always
     * sent.
     */
    @GET("wall/more")
    Flowable<HttpResponse<List<HkWallItemBean>>> getWallMore(@Query("beginId") int beginId);

    /**
     * contentText goes into the form body, so free text stays out of the URL while still being
     * URL-encoded.
     */
    @FormUrlEncoded
    @POST("groupIm/contentReview")
    Flowable<HttpResponse<Object>> reviewGroupImContent(@Field("contentText") String contentText);

    /**
     * unbindingKey and smsCode are both Strings, dropped when null; the reply parses into
     * AccountUnbindBean.
     */
    @GET("customer/accountUnbinding")
    Flowable<HttpResponse<AccountUnbindBean>> unbindAccount(@Query("unbindingKey") String unbindingKey,
                                                            @Query("smsCode") String smsCode);

    /**
     * buyPendant and updatePendant each send one int photoPendantId form field and share
     * PendantBuyBean.
     */
    @FormUrlEncoded
    @POST("vip/photo/pendant/buy")
    Flowable<HttpResponse<PendantBuyBean>> buyPendant(@Field("photoPendantId") int photoPendantId);

    /**
     * title and content both go into the query string, so each is URL-encoded into the URL.
     */
    @GET("chat/many/send/monitor")
    Flowable<HttpResponse<Object>> sendManyMonitor(@Query("title") String title,
                                                   @Query("content") String content);

    /**
     * Same single field and reply type as buyPendant; only the path differs.
     */
    @FormUrlEncoded
    @POST("vip/photo/pendant/update")
    Flowable<HttpResponse<PendantBuyBean>> updatePendant(@Field("photoPendantId") int photoPendantId);

    /**
     * No arguments; the reply parses into LoopBean.
     */
    @GET("app/ping")
    Flowable<HttpResponse<LoopBean>> ping();

    /**
     * The int is written as its decimal text in the form body, so 0 goes out as
     * tapechatSwitchStatus=0.
     */
    @FormUrlEncoded
    @POST("customer/im/settings/update")
    Flowable<HttpResponse<Object>> updateImSettings(@Field("tapechatSwitchStatus") int tapechatSwitchStatus);

    /**
     * No arguments; the reply parses into InitBean.
     */
    @GET("app/v4/init")
    Flowable<HttpResponse<InitBean>> getInit();

    /**
     * reviewId is an int form field; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("dynamic/review/delete")
    Flowable<HttpResponse<Object>> deleteReview(@Field("reviewId") int reviewId);

    /**
     * getCustomerSkillDetail and getCreateOrderInfo take the same skillId then customerId pair of
     * Strings but reply with different types.
     */
    @GET("customer/skill/detail")
    Flowable<HttpResponse<CustomerSkillDetailBean>> getCustomerSkillDetail(@Query("skillId") String skillId,
                                                                           @Query("customerId") String customerId);

    /**
     * Same skillId then customerId order as getCustomerSkillDetail; the reply parses into
     * CreatOrderInfoBean.
     */
    @GET("skill/serverConsumer/getCreateOrderInfo")
    Flowable<HttpResponse<CreatOrderInfoBean>> getCreateOrderInfo(@Query("skillId") String skillId,
                                                                  @Query("customerId") String customerId);

    /**
     * Takes no parameters, while getDeleteCallRecords sends a sessionNos String to name the
     * records.
     */
    @GET("customer/v2/deleteAllCallRecords")
    Flowable<HttpResponse<Object>> deleteAllCallRecords();
}
