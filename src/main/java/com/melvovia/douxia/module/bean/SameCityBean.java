/*
 * Same-city user data in two lists. Each promoted entry wraps a CustomerSameCityVOListBean and
 * carries its own promoteProductType and rank, while the normal list holds the VO entries
 * directly. The setters on the VO let a caller mark an entry as promoted and copy the wrapper's
 * rank and type onto it, so a promoted entry can be read like a normal one.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class SameCityBean {

    public List<CustomerSameCityPromoteListBean> customerPromoteList;
    public List<CustomerSameCityVOListBean> customerSameCityVOList;

    /**
     * The rank and promoteProductType fields here belong to the wrapper, separate from those
     * inside customerSameCityVO, until a caller copies them across.
     */
    public static class CustomerSameCityPromoteListBean {
        public CustomerSameCityVOListBean customerSameCityVO;
        public int promoteProductType; //推广类型 （1-VIP,2-等级 3-认证）
        public int rank;
    }

    public static class CustomerSameCityVOListBean {
        public int rank;
        public String nickName;
        public String sex;
        public String photo;
        public String customerId;
        public String age;
        public String city;
        public String signature;
        public LabelCustomer labelCustomerResDto;
        public int vipGrade; //会员等级
        public String vipStatus; //用户会员状态
        public String vipPhotoPendantUrl; //头像挂件链接
        public String vipIconUrl;

        /**
         * This field defaults to false for entries parsed from the normal list until setPromote
         * changes it.
         */
        public boolean promote; //是否为推广

        public int promoteProductType; //推广类型 （1-VIP,2-等级 3-认证）

        public void setPromote(boolean promote) {
            this.promote = promote;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        /**
         * Writes promoteProductType, which keeps its own comment's codes of 1 for VIP, 2 for level
         * and 3 for certification.
         */
        public void setPromoteType(int promoteType) {
            this.promoteProductType = promoteType;
        }
    }
}
