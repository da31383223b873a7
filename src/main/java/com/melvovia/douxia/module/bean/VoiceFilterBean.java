/*
 * Wraps a list of customer id strings.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class VoiceFilterBean {

    public List<String> customerIdList;
}
