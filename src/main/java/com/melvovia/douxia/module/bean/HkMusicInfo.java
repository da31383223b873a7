/*
 * A plain holder of one song; durationSecond counts whole seconds.
 */
package com.melvovia.douxia.module.bean;

/**
 * A song of a song search.
 */
public class HkMusicInfo {
    public String songName;
    public String singerName;
    public int durationSecond;
}
