/*
 * Like result: a like count plus the customers who liked, each with age, id, nickname, photo, sex
 * and chat theme.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class TrendLikeResponse {
    public int likeCountCount;
    public List<CustomerInfoDtoLikeEntity> customerInfoDtoLike;

    public static class CustomerInfoDtoLikeEntity {
        /**
         * age : 23
         * customerId : 1
         * photo : static-1533004209861.jpeg
         * chatTheme:5
         * sex : 1
         */

        public int age;
        public int customerId;
        public String nickName;
        public String photo;
        public int sex;
        /**
         * Declared as a string even though the sample above shows a number.
         */
        public String chatTheme;

    }
}
