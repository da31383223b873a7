package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getSongPlayList. No caller reads or sets its fields.
 */
public class HkMusicPlayList {
}
