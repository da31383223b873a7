/*
 * Collects the app's shared constants as fields of an interface, so each one is implicitly public,
 * static and final. They cover image sizes, numeric codes, string keys, server and media URLs and
 * storage paths, with further groups in nested interfaces. Nearly all are literals, so they are
 * compile-time constants that callers inline and may use as switch case labels. The path fields
 * near the end are computed instead, once, when the interface is first initialized, from the
 * application's cache directory and the external storage directory.
 */
package com.melvovia.douxia.app;

import android.os.Environment;

import java.io.File;

/**
 * Application-wide constants grouped by domain.
 */
public interface AppConstants {

    // Image dimensions
    int LARGE_IMAGE_WIDTH = 720;
    /**
     * Literal int and String fields like these are copied into each caller's bytecode at compile
     * time, so a changed value reaches a caller only once that caller is recompiled too.
     */
    int LARGE_IMAGE_HEIGHT = 720;
    int MEDIUM_IMAGE_WIDTH = 480;
    int SMALL_IMAGE_WIDTH = 360;
    int THUMB_IMAGE_WIDTH = 480;

    /**
     * Many groups below reuse the same small numbers and strings, so a stored value cannot tell
     * which group it came from; a switch may mix labels from different groups only while their
     * values stay distinct, or it fails to compile with a duplicate case label.
     */
    int FLAG_ONE = 1;
    int FLAG_TWO = 2;
    int FLAG_ZERO = 0;
    int FLAG_ENABLED = 1;
    int COUNT_THREE = 3;
    String STATUS_ZERO = "0";
    String STATUS_ONE = "1";
    String STATUS_TWO = "2";

    int LEVEL_ZERO = 0;
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
    int LEVEL_FOUR = 4;
    int LEVEL_FIVE = 5;
    int LEVEL_SIX = 6;
    String STATUS_MINUS_ONE = "-1";

    String SUB_TYPE_ONE = "1";
    String SUB_TYPE_TWO = "2";
    String SUB_TYPE_THREE = "3";

    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    String DEVICE_ERROR_TIP = "设备异常，请稍后再试！";

    String OPEN_BILL_NOTICE_KEY = "open_bill_notice";
    String IM_CHECK_FILE_KEY = "im_check_file";
    String IM_CHECK_SEXY_MALE_KEY = "im_check_sexy_male";
    String IM_CHECK_PORN_MALE_KEY = "im_check_porn_male";
    String IM_CHECK_SEXY_FEMALE_KEY = "im_check_sexy_female";
    String IM_CHECK_PORN_FEMALE_KEY = "im_check_porn_female";
    String IM_CHECK_FILE_NAME_KEY = "im_check_file_name";
    String FIRST_OPEN_EMOJI_KEY = "is_first_open_emoji";
    String CHAT_CONFIG_TIPS_KEY = "chat_config_tips";
    /**
     * The L suffix makes the product long from the first factor: 15 × 24 = 360 hours, × 3600 =
     * 1,296,000 seconds, × 1000 = 1,296,000,000 milliseconds.
     */
    long FIFTEEN_DAYS_MILLIS = 15L * 24 * 3600 * 1000;
    String CHANGE_IM_KEY = "change_im";
    String TRADE_TYPE_KEY = "tradeType";
    String REC_COUNT_KEY = "recCnt";
    String SEND_COUNT_KEY = "sendCnt";
    String TRADE_ID_KEY = "tradeId";
    String PARAM_ONE = "1";
    String PARAM_TWO = "2";
    String GIFT_NOTICE_KEY = "GIFT_NOTICE";

    int ACTION_ONE = 1;
    int ACTION_TWO = 2;
    int ACTION_THREE = 3;
    int ACTION_FOUR = 4;
    String HOME_POP_TIME_KEY = "sp_home_pop_time";
    String CUSTOMER_ID_KEY = "sp_customer_id";
    String MARK_SUCCESS_KEY = "mark_success";
    String VOICE_LIST_SUCCESS_KEY = "voice_list_success";
    int TAB_ONE = 1;
    int TAB_TWO = 2;
    int TAB_THREE = 3;
    int TAB_FOUR = 4;

    String DEFAULT_NAME = "default";
    int MAX_IMAGE_WIDTH = 1280;
    int MAX_IMAGE_HEIGHT = 1280;
    int IMAGE_QUALITY = 80;
    String CHANNEL_CODE_A = "10000";
    String CHANNEL_CODE_B = "10001";
    String ONE_KEY_STEALTH_KEY = "one_key_stealth";
    String CHAT_CONFIG_KEY = "chat_config";

    String SIGNAL_EXT_KEY = "signalExtDto";
    int SPAN_TWO = 2;
    int SPAN_ONE = 1;
    int FILTER_ONE = 1;
    int FILTER_TWO = 2;
    int SORT_ONE = 1;
    int SORT_TWO = 2;
    int SORT_THREE = 3;
    int GENDER_ONE = 1;
    int GENDER_TWO = 2;
    int GENDER_THREE = 3;

    // Report codes
    String REPORT_CODE_A = "122";
    String REPORT_CODE_B = "122";
    String VIDEO_REPORT_TEXT_KEY = "视频中举报";

    String TEST_API_BASE_URL = "http://test1.api.example/";

    String GIFT_SEND_CONTENT_KEY = "gift_send_content";

    int BADGE_TWO = 2;
    int BADGE_ONE = 1;
    int BADGE_THREE = 3;

    String HK_BACK_RUNNING_NOTICE_KEY = "hk_back_runinng_notice";
    String GIF_AD_CLICK_ABLE_KEY = "GIF_AD_CLICK_ABLE";

    String TYPE_KEY = "type";

    int CALL_STATE_ZERO = 0;
    int CALL_STATE_ONE = 1;
    int CALL_STATE_TWO = 2;
    int CALL_STATE_THREE = 3;
    String DURATION_KEY = "dur";
    String AUDIO_TYPE_KEY = "audioType";

    int MEDIA_TYPE_ZERO = 0;
    int MEDIA_TYPE_ONE = 1;
    int MEDIA_TYPE_TWO = 2;
    int MEDIA_TYPE_THREE = 3;
    int MEDIA_TYPE_FOUR = 4;
    int MEDIA_TYPE_FIVE = 5;
    int MEDIA_TYPE_SIX = 6;
    int MEDIA_TYPE_SEVEN = 7;

    String END_INFO_KEY = "endInfo";
    String AUDIO_CHAT_ID_KEY = "AUDIO_CHAT_ID";
    String SEARCH_HISTORY_KEY = "search_history";
    String USER_BG_MUSIC_KEY = "user_bg_music";
    String LOGOUT_MESSAGE_KEY = "logout_message";
    String FACE_MODE_KEY = "face_mode";
    String APP_SHARE_INFO_KEY = "app_share_info";
    String APP_SHARE_ID_KEY = "app_share_id";
    String REWARD_CUSTOMER_ID_2_KEY = "reward_customer_id_2";
    String REWARD_IS_FIRST_KEY = "reward_is_first";
    String FACE_JAVA_MODE_KEY = "face_java_mode";
    String REWARD_CUSTOMER_GUIDE_ID_KEY = "reward_customer_guide_id";
    String AUDIO_LIKE_TOP_ID_KEY = "audio_like_top_id";
    String CONS_APP_ID_KEY = "cons_app_id";

    int PAGE_TYPE_TWO = 2;
    int PAGE_TYPE_THREE = 3;
    int PAGE_TYPE_ONE = 1;
    int LIST_TYPE_ONE = 1;
    int LIST_TYPE_TWO = 2;
    int VIEW_TYPE_ONE = 1;
    int VIEW_TYPE_TWO = 2;

    String FIRST_SHOW_ALERT_KEY = "sp_is_first_show_alert";

    String YES_STR = "1";
    int STEP_ONE = 1;
    int STEP_TWO = 2;

    String FLAG_ON_STR = "1";
    String FLAG_OFF_STR = "0";
    String ROLE_ONE_STR = "1";
    String ROLE_TWO_STR = "2";
    String ROLE_THREE_STR = "3";
    String GIFT_SEND_NUM_KEY = "gift_send_num";

    String API_BASE_URL_BACKUP = "http://test1.api.example/";
    String ORDER_TAG_KEY = "ORDER_TAG";
    int CUSTOM_CODE_A = 10002;
    int CUSTOM_CODE_B = 5001;

    int CHOICE_ZERO = 0;
    int CHOICE_ONE = 1;
    int CHOICE_TWO = 2;
    int CHOICE_THREE = 3;

    String NO_IMAGE_KEY = "no_image";
    String CURRENT_ITEM_KEY = "current_item";
    String HOME_POP_DATA_KEY = "home_pop_data";
    String HOME_POP_FIRST_KEY = "home_pop_first";
    String PK_NOTICE_ID_PREFIX = "pk_notice_id_";

    String TEEN_CUSTOMER_ID_KEY = "teen_customer_id";
    String TEEN_POP_TIME_KEY = "teen_pop_time";
    String PK_MARKET_KEY = "pk_market";
    String DYNAMIC_DETAIL_KEY = "dynamic_detail";
    String API_BASE_URL = "http://api.example/";
    String API_BASE_URL_ALT = "http://api.example/";
    String DOMAIN_CONFIG_URL = "https://media-api.oss.example/system/domain.json";
    String TEST_DOMAIN_CONFIG_URL = "https://media-api-test.oss.example/system/domain.json";
    String DEFAULT_BOY_HEADER_URL =
            "https://media-api.oss.example/user_header/default/ic_default_boy.png";
    String DEFAULT_GIRL_HEADER_URL =
            "https://media-api.oss.example/user_header/default/ic_default_girl.png";
    String DEFAULT_BOY_HEADER_URL_ALT =
            "https://media-api.oss.example/user_header/default/ic_default_boy.png";
    String LOGO_URL =
            "https://media-api.oss.example/user_header/default/app_logo_152.png";
    String BUILD_VERSION_STAMP = "1562663991";
    int MIN_AGE = 18;
    int SIX_VALUE = 6;
    String MS_LIVE_DIR = "msLive";
    /**
     * Not a compile-time constant: it is evaluated when AppConstants is initialized, which happens
     * on the first read of this or another non-literal field, not on reads of the literals.
     * MsApplication.d() must already return a usable context by then; if this initializer throws,
     * the interface fails with ExceptionInInitializerError and later uses get
     * NoClassDefFoundError. For a cache directory /x/cache the value is /x/cache/data.
     */
    String CACHE_DATA_DIR = MsApplication.d().getCacheDir().getAbsolutePath() + File.separator + "data";
    /**
     * For /x/cache this gives /x/cache/data/NetCache; CACHE_DATA_DIR must stay declared above this
     * line, since an initializer cannot read a later field by its simple name.
     */
    String CACHE_NET_DIR = CACHE_DATA_DIR + "/NetCache";
    /**
     * getPath() returns the path as the File holds it, while the next field uses
     * getAbsolutePath(); both are read once at interface initialization and stay fixed for the
     * process.
     */
    String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * With external storage at /s the value is /s/cache/live, joined with File.separator.
     */
    String EXTERNAL_CACHE_LIVE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cache"
                    + File.separator + "live";

    int PHONE_LENGTH = 11;
    int COUNTDOWN_SECONDS = 60;
    int RETRY_COUNT = 5;
    int ADULT_AGE = 18;
    String ENABLED_STR = "1";
    String DISABLED_STR = "2";
    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
    int OPTION_THREE = 3;
    int PREVIEW_HEIGHT = 480;
    int PREVIEW_SIZE_SMALL = 200;

    /**
     * Nested interfaces are implicitly public and static, so members are read as
     * AppConstants.UserInfoKeys.PHOTO_KEY with no instance needed.
     */
    interface UserInfoKeys {
        String PHOTO_KEY = "photo";
        String NICK_NAME_KEY = "nickName";
        String SEX_KEY = "sex";
        String SHARE_KEY = "share";
        String BIRTHDAY_KEY = "birthday";
        String CITY_KEY = "city";
        String JOB_KEY = "job";
        String ALBUM_KEY = "album";
        String CHAT_THEME_KEY = "chatTheme";
        String NATIONALITY_KEY = "nationality";
    }

    interface MsLiveDirs {


        /**
         * Some entries start with a slash and some do not, so code joining them to a root
         * directory must match each entry's form to avoid a doubled or missing separator.
         */
        String KW_IMAGE_DIR = "/msLive/kw_img";
        String POSTER_IMAGE_DIR = "/msLive/poster_img";
        String ORIGINAL_IMAGE_DIR = "/msLive/original_img";
        String ZIP_IMAGE_DIR = "msLive/zip_img";
        String CROP_IMAGE_DIR = "msLive/crop_img";
        String PRINT_DIR = "/msLive/print";
        String FONTS_DIR = "/msLive/fonts";
        String UPDATE_DIR = "/msLive/update";
    }

    /**
     * The five codes run consecutively from 10001 to 10005.
     */
    interface ResultCodes {
        int RESULT_CODE_ONE = 10001;
        int RESULT_CODE_TWO = 10002;
        int RESULT_CODE_THREE = 10003;
        int RESULT_CODE_FOUR = 10004;
        int RESULT_CODE_FIVE = 10005;
    }

    /**
     * Zero is neither ON nor OFF, so an int field left at its default 0 matches no state here.
     */
    interface ToggleState {
        int ON = 1;
        int OFF = 2;

    }

    /**
     * The int flags give failure, success and none as -1, 1 and 0, so an unset int reads as
     * FLAG_NONE.
     */
    interface ResultFlags {
        int FLAG_FAILED = -1;
        int FLAG_SUCCESS = 1;
        int FLAG_NONE = 0;
        String FLAG_TRUE_STR = "1";
        String FLAG_FALSE_STR = "0";
    }

    /**
     * All values are lowercase, and String.equals and string switches compare case-sensitively, so
     * text in other casing matches none of them.
     */
    interface ThirdPartyLoginType {
        String QQ_LOGIN = "qq";
        String WEIXIN_LOGIN = "weixin";
        String WEIBO_LOGIN = "weibo";
        String MOBILE_LOGIN = "mobile";
    }

    interface SequenceCodes {
        int SEQ_ZERO = 0;
        int SEQ_ONE = 1;
        int SEQ_TWO = 2;
        int SEQ_THREE = 3;
    }

    /**
     * These are strings, so text built at runtime, such as a parsed response, must be compared
     * with equals() rather than ==.
     */
    interface ServiceCodes {
        String SERVICE_ONE = "1";
        String SERVICE_102 = "102";
        String SERVICE_105 = "105";
        String SERVICE_301 = "301";
        String SERVICE_302 = "302";
        String SERVICE_308 = "308";

    }

    /**
     * Inside this interface ACTION_ONE shadows the outer one; a class implementing both
     * AppConstants and AuthActions that writes ACTION_ONE unqualified gets an ambiguous-reference
     * compile error.
     */
    interface AuthActions {
        int ACTION_ZERO = 0;
        int ACTION_ONE = 1;
        String MOBILE_LOGIN_ACTION = "mobileLogin";
        String RESET_PWD_ACTION = "rstpwd";
        String REGISTER_ACTION = "reg";
        String BINDING_ACTION = "binding";
        String CHECK_PHONE_ACTION = "checkPhone";
    }


    interface PhoneBrand {
        String OPPO = "oppo";
        String MEIZU = "meizu";
        String HUAWEI = "huawei";
        String HONOR = "honor";
        String XIAOMI = "xiaomi";
        String VIVO = "vivo";
    }

    /**
     * Declared out of numeric order, but every KIND_ value is distinct, so all can label one
     * switch; SUB_ZERO to SUB_FOUR_B equal KIND_ZERO to KIND_FOUR, so a switch cannot mix the two
     * sets.
     */
    interface MiscCodes {
        int KIND_ZERO = 0;
        int KIND_ONE = 1;
        int KIND_TWENTY_TWO = 22;
        int KIND_TWO = 2;
        int KIND_THREE = 3;
        int KIND_FOUR = 4;
        int KIND_FIVE = 5;
        int KIND_SIX = 6;
        int KIND_EIGHT = 8;
        int KIND_EIGHTEEN = 18;
        int KIND_ELEVEN = 11;
        int KIND_TWELVE = 12;
        int KIND_FOURTEEN = 14;
        int KIND_FIFTEEN = 15;
        int KIND_SEVENTEEN = 17;
        int KIND_NINETEEN = 19;
        int KIND_TWENTY = 20;
        int KIND_TWENTY_ONE = 21;
        int SUB_ZERO = 0;
        int SUB_ONE_B = 1;
        int SUB_TWO_B = 2;
        int SUB_THREE_B = 3;
        int SUB_FOUR_B = 4;
    }


    /**
     * Each prefix family restarts at 1, or at 0 for ZERO_CODE, so BIG_ONE, LOW_ONE, MID_ONE,
     * ONE_CODE and ONE_ALT are all 1 and indistinguishable once stored.
     */
    interface OptionCodes {
        int BIG_ONE = 1;
        int BIG_TWO = 2;
        int BIG_THREE = 3;
        int BIG_FOUR = 4;
        int BIG_FIVE = 5;
        int BIG_SIX = 6;
        int LOW_ONE = 1;
        int LOW_TWO = 2;
        int MID_ONE = 1;
        int MID_TWO = 2;
        int MID_THREE = 3;
        int MID_FOUR = 4;
        int MID_FIVE = 5;
        int ZERO_CODE = 0;
        int ONE_CODE = 1;
        int TWO_CODE = 2;
        int THREE_CODE = 3;
        int FOUR_CODE = 4;
        int FIVE_CODE = 5;
        int SIX_CODE = 6;
        int ONE_ALT = 1;
        int TWO_ALT = 2;
        int THREE_ALT = 3;
        int FOUR_ALT = 4;
        int FIVE_ALT = 5;
        int SIX_ALT = 6;
        int SEVEN_ALT = 7;
        int EIGHT_ALT = 8;
        int NINE_ALT = 9;
        int TEN_ALT = 10;
        int ELEVEN_ALT = 11;
        int TWELVE_ALT = 12;
    }

    // Pay codes
    interface PayCodes {
        /**
         * NONE_CODE is 0, so an unset int field compares equal to it, while the other three codes
         * are non-zero.
         */
        int NONE_CODE = 0;
        int PAY_CODE_A = 10040;
        int PAY_CODE_B = 10030;
        int PAY_CODE_C = 505;
    }
}
