/*
 * Friend search response with a code, a message and two customer lists. DataEntity is a row that
 * implements the adapter library's MultiItemEntity, and SearchFriendsDtosBean extends it with two
 * flags. The class and its rows implement Serializable, so instances can be passed in serialized
 * form.
 */
package com.melvovia.douxia.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchFriendBean implements Serializable {

    public int code;
    public String message;
    public List<DataEntity> data;
    public List<SearchFriendsDtosBean> searchFriendsDtos;

    /**
     * Prints code, data and message; searchFriendsDtos is not part of the output.
     */
    @Override
    public String toString() {
        return "SearchFriendBean{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Here customerId and sex are ints, unlike the String types the rank beans use for the same
     * data.
     */
    public static class DataEntity implements MultiItemEntity, Serializable {
        public String age;
        public String nickName;
        public int sex;
        public int customerId;
        public String photo;
        public long activeTime;
        public int vipGrade; //会员等级
        public String vipStatus; //用户会员状态
        public String vipPhotoPendantUrl; //头像挂件链接
        public String currentCity;
        public String signature;
        public LabelCustomer labelCustomerResDto;

        /**
         * Prints only nickName, sex, customerId and photo, under a fixed prefix label.
         */
        @Override
        public String toString() {
            return "AudioData{" +
                    "nickName='" + nickName + '\'' +
                    ", sex=" + sex +
                    ", customerId=" + customerId +
                    ", photo='" + photo + '\'' +
                    '}';
        }

        /**
         * Returns 0 for every row, subclasses included, so a multi-type adapter treats them all as
         * one item type.
         */
        @Override
        public int getItemType() {
            return 0;
        }

    }

    /**
     * A customer of a friend search, with whether the user may still say hi (callStatus) and
     * whether the row is shown (showStatus).
     */
    public static class SearchFriendsDtosBean extends DataEntity {
        public boolean callStatus;
        public boolean showStatus;
    }
}
