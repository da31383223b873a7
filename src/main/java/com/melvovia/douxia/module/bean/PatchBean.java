/*
 * Plain patch record; Gson maps the JSON key "new", a Java keyword, onto isNew.
 */
package com.melvovia.douxia.module.bean;

import com.google.gson.annotations.SerializedName;

public class PatchBean {

    public String ua;
    public String versionCode;
    public String id;
    public String url;
    public String sid;
    @SerializedName("new")
    public String isNew;
}
