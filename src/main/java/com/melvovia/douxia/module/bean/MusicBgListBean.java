/*
 * Wraps backgroundMusicList, with each element mapped to a MusicBean carrying an id, image, name,
 * URL and singer.
 */
package com.melvovia.douxia.module.bean;

import com.melvovia.douxia.module.db.MusicBean;

import java.util.List;

public class MusicBgListBean{
    /**
     * backgroundMusicList : [{"backgroundMusicId":6,"backgroundMusicImg":"","backgroundMusicName":"成都","backgroundMusicUrl":"","musicSinger":""}]
     */

    public List<MusicBean> backgroundMusicList;


}
