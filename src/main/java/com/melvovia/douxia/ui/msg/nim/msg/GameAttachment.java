/*
 * Game order message of GAME_TYPE: an order id and status, the game name, and separate title and
 * detail strings for the sending and the receiving side, all kept as strings. packData and
 * parseData map each field to the JSON key of the same name, so the order of the puts in packData
 * has no effect on the round trip.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 游戏消息
 */
public class GameAttachment extends CustomAttachment {
    /**
     * 订单id ，订单状态 ,游戏名称 ,发送方的title, 接收方的title，发送方的detail，接收方的detail：
     */
    public String orderId;
    public String orderStatus;
    public String gameName;
    public String sendTitle;
    public String sendDetail;
    public String receiveTitle;
    public String receiveDetail;


    public GameAttachment() {
        super(AttachmentType.GAME_TYPE);
    }

    /**
     * The argument order puts receiveTitle before sendDetail, unlike the field order; since all
     * are strings, swapping them at a call site compiles and silently exchanges the texts.
     */
    public GameAttachment(String orderId, String orderStatus, String gameName, String sendTitle,
                          String receiveTitle, String sendDetail, String receiveDetail) {
        this();
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.gameName = gameName;
        this.sendTitle = sendTitle;
        this.receiveTitle = receiveTitle;
        this.sendDetail = sendDetail;
        this.receiveDetail = receiveDetail;
    }

    @Override
    protected void parseData(JSONObject data) {
        // orderStatus is kept as a string; no value is checked here, and any text is accepted.
        this.orderId = data.getString("orderId");
        this.gameName = data.getString("gameName");
        this.orderStatus = data.getString("orderStatus");
        this.sendTitle = data.getString("sendTitle");
        this.receiveTitle = data.getString("receiveTitle");
        this.sendDetail = data.getString("sendDetail");
        this.receiveDetail = data.getString("receiveDetail");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("receiveTitle", this.receiveTitle);
        data.put("orderStatus", this.orderStatus);
        data.put("gameName", this.gameName);
        data.put("orderId", this.orderId);
        data.put("sendTitle", this.sendTitle);
        data.put("sendDetail", this.sendDetail);
        data.put("receiveDetail", this.receiveDetail);
        return data;
    }


}
