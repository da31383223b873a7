/*
 * Holds one customer's full profile, mostly as public fields: identity and contact data, follow
 * and fan counts, review copies of name, photo and album, trait codes, privacy flags, VIP data and
 * text for the nickname editor. Two copier methods fill it from other beans. setExtInfo takes the
 * trait codes from an AnchorBaseInfoDtoEntity, and setCustomerExtInfoDtoEntity takes the cities,
 * signature and privacy flags from a CustomerExtInfoDtoEntity. They write disjoint fields, so they
 * can be called in either order with the same result. Only some fields have getters and setters,
 * and toString prints most fields but not all.
 */
package com.melvovia.douxia.module.bean;

public class CustomerInfoBean {

    public String customerId;
    public String birthday;
    public String chatTheme;
    public String city;
    public String nickName;
    public String album;
    public String photo;
    public String charmValue;
    /**
     * Read and written through getIsFollow and setIsFollow, and printed by toString under the
     * label follow.
     */
    public String isFollow;
    public String videoCollectFees;
    public String videoOnOff;
    public String messageOnOff;
    public String rateOfCall;
    public String job;
    public String infoNewStatus;
    public String text;
    public String sex;
    public String attentionCnt;
    public String online;
    public String fansCnt;
    public String relation;
    public String certification;
    public String phoneNum;
    public String nickNameNew;
    public String photoNew;
    public String albumNew;
    public String registerCity;
    /**
     * The int trait codes stay 0 until setExtInfo or a direct write sets them, so an unset code
     * reads the same as an explicit 0.
     */
    public int chestCupType;
    public int privateStatus;
    public String invisible;
    public String signature;
    public String todayAccess;
    public int constellationType;
    public int weight;
    public String currentCity;
    public int acceptDateType;
    public int bloodType;
    public String oftenGoArea;
    public int emotionStatus;
    public int hips;
    public int waistline;
    public int height;
    public String pwd;
    public String vipStatus;
    public String vipIconUrl;
    public int vipGrade;
    /**
     * Within this class, these four privacy flags are written only by setCustomerExtInfoDtoEntity,
     * and toString leaves them out.
     */
    public int consumptionPrivateStatus;
    public int giftPrivateStatus;
    public int watchPrivateStatus;
    public int wealthPrivateStatus;



    /**
     * Neither copier sets these fields and toString does not print them; plate is an int
     * defaulting to 0 here, whereas CustomerHomeBean.BaseInfoBean holds it as a nullable Integer.
     */
    public boolean editNickName;
    public String nicknameCopyWriting;
    public String nicknamePassCopyWriting;
    public int plate;
    public String signatureCopyWriting;

    /**
     * Overwrites eleven fields from ext: nine int codes plus oftenGoArea and character. Signature,
     * the cities and privateStatus are left as they were. A null ext throws NullPointerException
     * on the first read, before any field has changed.
     */
    public void setExtInfo(AnchorBaseInfoDtoEntity ext) {
        chestCupType = ext.chestCupType;
        constellationType = ext.constellationType;
        weight = ext.weight;
        acceptDateType = ext.acceptDateType;
        bloodType = ext.bloodType;
        oftenGoArea = ext.oftenGoArea;
        character = ext.character;
        emotionStatus = ext.emotionStatus;
        hips = ext.hips;
        waistline = ext.waistline;
        // No parameter shadows height, so the this. prefix changes nothing.
        this.height = ext.height;
    }

    /**
     * Copies the cities, signature, privateStatus and the four privacy flags, eight fields in all.
     * Values are copied as they are, so a null city in the source clears the one held here. A null
     * argument throws NullPointerException before any field changes.
     */
    public void setCustomerExtInfoDtoEntity(CustomerExtInfoDtoEntity customerExtInfoDto) {
        registerCity = customerExtInfoDto.registerCity;
        privateStatus = customerExtInfoDto.privateStatus;
        signature = customerExtInfoDto.signature;
        currentCity = customerExtInfoDto.currentCity;

        consumptionPrivateStatus = customerExtInfoDto.consumptionPrivateStatus;
        giftPrivateStatus = customerExtInfoDto.giftPrivateStatus;
        watchPrivateStatus = customerExtInfoDto.watchPrivateStatus;
        wealthPrivateStatus = customerExtInfoDto.wealthPrivateStatus;
    }

    /**
     * Declared after the copiers, but setExtInfo sets it and toString prints it like the other
     * traits.
     */
    public String character;

    /**
     * Held as a single string; it has accessors but toString does not print it.
     */
    public String customerGiftList;

    /**
     * The accessors cover only part of the string fields from customerId to phoneNum, plus
     * customerGiftList. They store and return values without checks, so a setter call and a direct
     * field write have the same effect.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getChatTheme() {
        return chatTheme;
    }

    public void setChatTheme(String chatTheme) {
        this.chatTheme = chatTheme;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(String charmValue) {
        this.charmValue = charmValue;
    }

    public String getCustomerGiftList() {
        return customerGiftList;
    }

    public void setCustomerGiftList(String customerGiftList) {
        this.customerGiftList = customerGiftList;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getVideoCollectFees() {
        return videoCollectFees;
    }

    public void setVideoCollectFees(String videoCollectFees) {
        this.videoCollectFees = videoCollectFees;
    }

    public String getVideoOnOff() {
        return videoOnOff;
    }

    public void setVideoOnOff(String videoOnOff) {
        this.videoOnOff = videoOnOff;
    }

    public String getRateOfCall() {
        return rateOfCall;
    }

    public void setRateOfCall(String rateOfCall) {
        this.rateOfCall = rateOfCall;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAttentionCnt() {
        return attentionCnt;
    }

    public void setAttentionCnt(String attentionCnt) {
        this.attentionCnt = attentionCnt;
    }

    public String getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(String fansCnt) {
        this.fansCnt = fansCnt;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Written by hand, so a new field is not printed until it is added here. It leaves out text,
     * customerGiftList, invisible, todayAccess, the VIP and privacy fields, and the
     * nickname-editor fields. String values are quoted and int values are not.
     */
    @Override
    public String toString() {
        return "CustomerInfoBean{" +
                "customerId='" + customerId + '\'' +
                ", birthday='" + birthday + '\'' +
                ", chatTheme='" + chatTheme + '\'' +
                ", city='" + city + '\'' +
                ", nickName='" + nickName + '\'' +
                ", album='" + album + '\'' +
                ", photo='" + photo + '\'' +
                ", charmValue='" + charmValue + '\'' +
                ", follow='" + isFollow + '\'' +
                ", videoCollectFees='" + videoCollectFees + '\'' +
                ", videoOnOff='" + videoOnOff + '\'' +
                ", messageOnOff='" + messageOnOff + '\'' +
                ", rateOfCall='" + rateOfCall + '\'' +
                ", job='" + job + '\'' +
                ", infoNewStatus='" + infoNewStatus + '\'' +
                ", sex='" + sex + '\'' +
                ", attentionCnt='" + attentionCnt + '\'' +
                ", online='" + online + '\'' +
                ", fansCnt='" + fansCnt + '\'' +
                ", relation='" + relation + '\'' +
                ", certification='" + certification + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", pwd='" + pwd + '\'' +
                ", nickNameNew='" + nickNameNew + '\'' +
                ", photoNew='" + photoNew + '\'' +
                ", albumNew='" + albumNew + '\'' +
                ", registerCity='" + registerCity + '\'' +
                ", chestCupType=" + chestCupType +
                ", privateStatus=" + privateStatus +
                ", signature='" + signature + '\'' +
                ", constellationType=" + constellationType +
                ", weight=" + weight +
                ", currentCity='" + currentCity + '\'' +
                ", acceptDateType=" + acceptDateType +
                ", bloodType=" + bloodType +
                ", oftenGoArea='" + oftenGoArea + '\'' +
                ", character='" + character + '\'' +
                ", emotionStatus=" + emotionStatus +
                ", hips=" + hips +
                ", waistline=" + waistline +
                ", height=" + height +
                '}';
    }
}
