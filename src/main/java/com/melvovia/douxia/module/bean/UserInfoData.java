/*
 * Serializable profile with name, gender and icon URL, set together by the constructor.
 */
package com.melvovia.douxia.module.bean;

import java.io.Serializable;

/**
 * 个人信息实体类
 */

public class UserInfoData implements Serializable {
    public String name;

    /**
     * 性别
     */
    public String gender;

    public String iconurl;

    public UserInfoData(String name, String gender, String iconurl) {
        this.name = name;
        this.gender = gender;
        this.iconurl = iconurl;
    }

    /**
     * Quotes each field, e.g. UserInfoData{name='A', gender='f', iconurl='u'}; a null field prints
     * as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "UserInfoData{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", iconurl='" + iconurl + '\'' +
                '}';
    }
}
