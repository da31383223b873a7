/*
 * Holds a name, gender and icon URL, all set together by the constructor. Every field is a String,
 * so instances can go through Java serialization, for example as an Android Intent extra.
 */
package com.melvovia.douxia.ui.mine.module;

import java.io.Serializable;

public class UserInfoData implements Serializable {
    public String name;
    public String gender;
    public String iconurl;

    public UserInfoData(String name, String gender, String iconurl) {
        this.name = name;
        this.gender = gender;
        this.iconurl = iconurl;
    }

    @Override
    public String toString() {
        return "UserInfoData{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", iconurl='" + iconurl + '\'' +
                '}';
    }
}
