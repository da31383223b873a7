/*
 * Nearby users list; entries compare equal by customerId alone.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class NearListBean {

    public List<NearBean> nearbyList;

    public class NearBean {
        public String customerId;
        public boolean callStatus;
        public boolean showStatus;
        public String videoCollectFees;
        public String sex;
        public String nickName;
        public String age;
        public String distance;
        public String photo;
        public String city;
        public String activeTime;

        /**
         * Same class and same customerId make two entries equal, e.g. two with id "42" but
         * different distances; a null customerId becomes "null" through String.valueOf.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            NearBean p = (NearBean) obj;
            return String.valueOf(customerId).equals(p.customerId);
        }
    }
}
