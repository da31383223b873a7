/*
 * Skill order record that Android components can pass to each other as a Parcelable. Its fifteen
 * fields are all strings. writeToParcel writes them one after another, and the Parcel constructor,
 * which CREATOR calls when the system rebuilds the object, reads them back in the same order.
 * Adding, removing or reordering a field means changing both methods together.
 */
package com.melvovia.douxia.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillOrderDto implements Parcelable {


    /**
     * beginId : 1
     * chargeFees : 1
     * coin : 1
     * consumerCustomerId : 1
     * createTime : 2018-12-08 02:36:16
     * otherNickName : 1
     * num : 1
     * orderNo : 1
     * orderStatus : test
     * photoUrl : test
     * serverCustomerId : 1
     * skillChargeFeesType : test
     * skillName : test
     */

    public String beginId;
    public String chargeFees;
    public String coin;
    public String consumerCustomerId;
    public String createTime;
    public String otherNickName;
    public String num;
    public String orderNo;
    public String orderStatus;
    public String photoUrl;
    public String serverCustomerId;
    public String skillChargeFeesType;
    public String skillName;
    public String incomeCoin;
    public String skillId;

    /**
     * Reads the fifteen parceled fields in exactly the order writeToParcel writes them; a
     * mismatch shifts every later value.
     */
    protected SkillOrderDto(Parcel in) {
        beginId = in.readString();
        chargeFees = in.readString();
        coin = in.readString();
        consumerCustomerId = in.readString();
        createTime = in.readString();
        otherNickName = in.readString();
        num = in.readString();
        orderNo = in.readString();
        orderStatus = in.readString();
        photoUrl = in.readString();
        serverCustomerId = in.readString();
        skillChargeFeesType = in.readString();
        skillName = in.readString();
        incomeCoin = in.readString();
        skillId = in.readString();
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeString, which also accepts null, so unset fields come back as
     * null after the round trip; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginId);
        dest.writeString(chargeFees);
        dest.writeString(coin);
        dest.writeString(consumerCustomerId);
        dest.writeString(createTime);
        dest.writeString(otherNickName);
        dest.writeString(num);
        dest.writeString(orderNo);
        dest.writeString(orderStatus);
        dest.writeString(photoUrl);
        dest.writeString(serverCustomerId);
        dest.writeString(skillChargeFeesType);
        dest.writeString(skillName);
        dest.writeString(incomeCoin);
        dest.writeString(skillId);
    }

    /**
     * The Parcelable framework looks up this factory by the exact name CREATOR, so it has to stay
     * public static final.
     */
    public static final Creator<SkillOrderDto> CREATOR = new Creator<SkillOrderDto>() {
        @Override
        public SkillOrderDto createFromParcel(Parcel in) {
            return new SkillOrderDto(in);
        }

        @Override
        public SkillOrderDto[] newArray(int size) {
            return new SkillOrderDto[size];
        }
    };
}
