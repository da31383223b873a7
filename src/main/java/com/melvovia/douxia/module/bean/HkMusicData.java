package com.melvovia.douxia.module.bean;

/**
 * Request body and response data of ApiService's getSongInfo. No caller reads or sets its fields.
 */
public class HkMusicData {
}
