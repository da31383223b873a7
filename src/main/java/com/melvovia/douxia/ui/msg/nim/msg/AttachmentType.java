/*
 * Integer codes written under the JSON type key; CustomAttachParser maps each code to an
 * attachment class, and each subclass passes its own code to the base constructor.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

public interface AttachmentType {

    int STICKER_TYPE = 3;

    int GIFT_TYPE = 7;


    int REW_GIFT_TYPE = 8;


    int CALL_TYPE = 9;


    //直播间消息
    int LIVE_TYPE = 10;


    int MEET_TYPE = 11;

    int DYNAMIC_TYPE = 12;


    int IM_TIPS_TYPE = 13;


    int SYSTEM_LOG_TYPE = 16;
    //gif
    int GIF_TYPE = 17;
    //游戏
    int GAME_TYPE = 18;
}
