/*
 * Models a page of video call records: lastPageType plus a list of DataBean entries, each linking
 * to a CustomerDto with the other party's profile. Both nested classes are non-static inner
 * classes, so every instance keeps a reference to an enclosing MessageLogBean.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class MessageLogBean {

    /**
     * videoCallRecordList : [{"callDuration":"","createTime":"","id":"","status":"","type":""}]
     */

    public int lastPageType;
    public List<DataBean> videoCallRecordList;

    public class DataBean {
        /**
         * callDuration :
         * createTime :
         * customerCommonViewDto :
         * id :
         * status :
         * type :
         */

        public String callDuration;
        public String createTime;
        public CustomerDto customerCommonViewDto;
        public String id;
        public String status;
        public String type; // 0 表示拨出 1 表示拨入
        /**
         * sessionNo is not among the sample keys listed above.
         */
        public String sessionNo;
        /**
         * Not among the sample keys either; it starts as false.
         */
        public boolean isSelected;
    }

    public class CustomerDto{
        /**
         * age : 22
         * customerId : 12
         * nickName :
         * photo :
         * sex : 1
         * vipGrade : 1
         */

        public int age;
        public String customerId;
        public String nickName;
        public String photo;
        public String sex;
        public int vipGrade;
        /**
         * The pendant, icon and status fields go beyond the sample keys listed above.
         */
        public String vipPhotoPendantUrl;
        public String vipIconUrl;
        public String vipStatus;
    }

}
