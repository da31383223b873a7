/*
 * Registration payload built in one step by the constructor.
 */
package com.melvovia.douxia.module.bean;

public class SubmitBean {
    public String birthday;
    public String city;
    public String mobile;
    public String nationality;
    public String nickName;
    public String password;
    public String photo;
    public int sex;

    /**
     * Copies birthday, city, mobile, nationality, nickname, password, photo and the integer sex
     * unchanged, with no checks.
     */
    public SubmitBean(String birthday, String city, String mobile, String nationality, String nickName, String password, String photo, int sex) {
        this.birthday = birthday;
        this.city = city;
        this.mobile = mobile;
        this.nationality = nationality;
        this.nickName = nickName;
        this.password = password;
        this.photo = photo;
        this.sex = sex;
    }
}
