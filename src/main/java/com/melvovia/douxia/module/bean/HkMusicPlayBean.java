package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's topSong. No caller reads or sets its fields.
 */
public class HkMusicPlayBean {
}
