/*
 * Holds birthday, chat theme, city and job as strings, set together by its one constructor and
 * printed by toString with each value quoted.
 */
package com.melvovia.douxia.module.bean;

    public class CustomerBaseInfoDtoEntity {
        public String birthday;
        public String chatTheme;
        public String city;
        public String job;

        /**
         * No no-argument constructor is declared, so each instance is built with all four values,
         * any of which may be null.
         */
        public CustomerBaseInfoDtoEntity(String birthday, String chatTheme, String city, String job) {
            this.birthday = birthday;
            this.chatTheme = chatTheme;
            this.city = city;
            this.job = job;
        }

        @Override
        public String toString() {
            return "CustomerBaseInfoDtoEntity{" +
            "birthday='" + birthday + '\'' +
            ", chatTheme='" + chatTheme + '\'' +
            ", city='" + city + '\'' +
            ", job='" + job + '\'' +
            '}';
            }
    }
