package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getSongSearchList. No caller reads or sets its fields.
 */
public class HkMusicInfoList {
}
