/*
 * Stores one game order record: the two parties, a status code string, the game name, separate
 * title and detail texts for sender and receiver, an extra info string and an update time. The
 * short constructor takes the time from the clock and the customer id from MsApplication.p; the
 * full constructor copies every value as given. Two records are equal when their orderId strings
 * match.
 */
package com.melvovia.douxia.module.db;

import com.melvovia.douxia.app.MsApplication;

import java.util.Date;

public class GameInfoDB {

    /**
     * Status codes are strings, so orderStatus must be compared with equals, not ==.
     */
    public static final String TYPE_NOT_TAKE = "1";
    public static final String TYPE_HAS_TAKE = "2";
    public static final String TYPE_YQ_START = "3";
    public static final String TYPE_YQ_AGREE = "4";
    public static final String TYPE_DONE_OD = "5";
    public static final String TYPE_DONE_EVALUATE = "6";
    public static final String TYPE_REJECT = "21";
    public static final String TYPE_YQ_REFUSE = "31";

    public String orderId;                 //  订单id

    public String customerId;              // 本人

    public String targetId;                //  对方

    public String orderStatus;             //  订单状态

    public String gameName;

    public String sendTitle;                //  标题

    public String receiveTitle;

    public String sendDetail;                //  详情

    public String receiveDetail;

    public String extInfo;

    /**
     * A boxed Long, so it is null after the no-arg constructor and unboxing it then throws
     * NullPointerException.
     */
    public Long updateTime;


    public GameInfoDB() {
    }

    /**
     * Fills only the order id, status, game name, time and customer id; targetId, the titles, the
     * details and extInfo stay null.
     */
    public GameInfoDB(String orderId, String orderStatus, String gameName) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.gameName = gameName;
        // Milliseconds since the epoch at the moment of construction.
        this.updateTime = new Date().getTime();
        // Copies MsApplication.p as it is at construction; later changes to that field do not
        // reach this record.
        this.customerId = MsApplication.p;
    }

    /**
     * Copies every argument without checks; a null updateTime stays null.
     */
    public GameInfoDB(String orderId, String customerId, String targetId,
                      String orderStatus, String gameName, String sendTitle,String receiveTitle, String sendDetail,
                      String receiveDetail, String extInfo, Long updateTime) {
        this.orderId = orderId;
        this.customerId = customerId;
        this.targetId = targetId;
        this.orderStatus = orderStatus;
        this.gameName = gameName;
        this.sendTitle = sendTitle;
        this.receiveTitle = receiveTitle;
        this.sendDetail = sendDetail;
        this.receiveDetail = receiveDetail;
        this.extInfo = extInfo;
        this.updateTime = updateTime;
    }

    /**
     * Compares only orderId; getClass keeps subclass instances from being equal to a GameInfoDB.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GameInfoDB gameInfoDB = (GameInfoDB) o;

        // Throws NullPointerException if this record's orderId is null.
        return orderId.equals(gameInfoDB.orderId);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSendTitle() {
        return sendTitle;
    }

    public void setSendTitle(String sendTitle) {
        this.sendTitle = sendTitle;
    }

    public String getReceiveTitle() {
        return receiveTitle;
    }

    public void setReceiveTitle(String receiveTitle) {
        this.receiveTitle = receiveTitle;
    }

    public String getSendDetail() {
        return sendDetail;
    }

    public void setSendDetail(String sendDetail) {
        this.sendDetail = sendDetail;
    }

    public String getReceiveDetail() {
        return receiveDetail;
    }

    public void setReceiveDetail(String receiveDetail) {
        this.receiveDetail = receiveDetail;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
