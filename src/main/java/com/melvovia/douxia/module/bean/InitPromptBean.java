/*
 * Startup prompt settings: a home pop-up config with images and barrage timing, and a
 * juvenile-mode config with its texts.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class InitPromptBean {


    public HomePopUpConfigBean homePopUpConfig;
    public JuvenileModeBean juvenileMode;

    public static class JuvenileModeBean {

        public boolean showPopUp;
        /**
         * Interval in hours held as a double, so a fraction such as 0.5 for half an hour fits.
         */
        public double showPopUpIntervalHour;
        public String openWarnText;
        public String openedPopupWarnText;
        public String openedText;
        public String setPasswordText;
        public String setUIText;


    }

    public static class HomePopUpConfigBean {

        public boolean isShow;
        /**
         * Also in hours as a double, so fractional intervals are allowed.
         */
        public double showIntervalHour;
        /**
         * Barrage timings are whole seconds, unlike the hour-based pop-up intervals.
         */
        public int barrageNoticeIntervalSecond;
        public int barrageNoticeOutTimeSecond;
        public boolean barrageNoticeSwitch;//弹幕公告开关
        public List<PopUpImagesBean> popUpImages;

        public static class PopUpImagesBean {

            public String imageUrl;
            public int imageClickEventType;
            public String jumpUrl;
        }
    }
}
