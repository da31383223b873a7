/*
 * Gathers the fields of a new dynamic for posting. The topic and keyword ids are Integer, so a
 * missing one stays null rather than 0.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Request body of ApiService's postTrendDetailData: a new dynamic (dynamicType 1 picture and
 * text) with its photos, place, topic or keyword (null for none) and the ids of the people it
 * mentions.
 */
public class DynamicDto {
    public int dynamicType;
    public String dynamicText;
    public TrendDetailData.ImgUrlEntity imgUrl;
    public TrendDetailData.AddressEntity address;
    public Integer topicId;
    public Integer keyWordId;
    public List<Integer> aitCustomerIds;
}
