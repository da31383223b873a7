/*
 * Two public Strings set by the constructor in order: the url first, then the folder path.
 */
package com.melvovia.douxia.module.event;

/**
 * Posted when a pet animation is unpacked: its url and the folder holding its data.json.
 */
public class PetAniEvent {

    public String aniUrl;
    public String path;

    public PetAniEvent(String aniUrl, String path) {
        this.aniUrl = aniUrl;
        this.path = path;
    }
}
