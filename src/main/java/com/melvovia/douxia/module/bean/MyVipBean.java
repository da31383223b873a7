/*
 * Holds a user's VIP grade, expiry, status, flower value and profile images, plus a list of grades
 * with their flower values.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class MyVipBean {

    public int vipGrade;
    public String vipExpireTime;
    public String vipStatus;
    public double flowerValue;
    public String nickName;
    public List<VipGradeListBean> vipGradeList;
    public String photo;
    public String vipPhotoPendantUrl;
    public String vipIconUrl;


    public static class VipGradeListBean {
        public int vipGrade;
        /**
         * An int here, while the outer flowerValue is a double.
         */
        public int flowerValue;
    }
}
