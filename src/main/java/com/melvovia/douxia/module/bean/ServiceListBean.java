/*
 * Page of host entries, with a lastPageType flag of 1, 2 or 3 marking the first, middle or last
 * page.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
  * 直播主播列表bean
 */
public class ServiceListBean {

    public List<ServicersBean> servicers;
    public int lastPageType;// 最后一页（1第一页，2中间页，3最后一页）

    /**
     * One host entry; equality and hashing depend only on customerId, so hash-based collections
     * and list lookups treat rows with the same id as the same host.
     */
    public static class ServicersBean {
        public String customerId;
        public String nickName;
        public String onLine;// 是否在线 0-离线，1-在线，2-空
        public int chargeFees;
        public String chargeFeesType; // 星币
        public String takeScore;
        public String photo;
        public String birthday;
        public int age;
        public int sexType; // 性别：1男 2女
        public List<String> skillPhotoUrls; // 技能证件图片列表

        /**
         * Null-safe: two entries with null ids count as equal, while a null id never equals a
         * non-null one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ServicersBean that = (ServicersBean) o;
            return customerId != null ? customerId.equals(that.customerId) : that.customerId == null;
        }

        /**
         * Returns 0 for a null id, which keeps hashCode consistent with equals when ids are null.
         */
        @Override
        public int hashCode() {
            return customerId != null ? customerId.hashCode() : 0;
        }
    }


}
