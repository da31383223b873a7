/*
 * Holds a title and value string pair that can be passed between Android components as a
 * Parcelable. writeToParcel writes title then value, and CREATOR rebuilds the object through the
 * protected Parcel constructor.
 */
package com.melvovia.douxia.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelsOpsBean implements Parcelable {
    public String title;
    public String value;

    /**
     * Reads must follow writeToParcel's order; swapping them would exchange title and value after
     * unparcelling.
     */
    protected LevelsOpsBean(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    public static final Creator<LevelsOpsBean> CREATOR = new Creator<LevelsOpsBean>() {
        @Override
        public LevelsOpsBean createFromParcel(Parcel in) {
            return new LevelsOpsBean(in);
        }

        @Override
        public LevelsOpsBean[] newArray(int size) {
            return new LevelsOpsBean[size];
        }
    };

    public LevelsOpsBean(String title, String value) {
        this.title = title;
        this.value = value;
    }


    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }
}
