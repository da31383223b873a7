/*
 * Lists music search results with a one-based index, song name, singer and duration, and reports
 * taps on the song status control through the child-click listener.
 */
package com.melvovia.douxia.ui.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HkMusicInfo;

import java.util.List;

/**
 * 搜索音乐
 */

public class SearchMusicListAdapter extends BaseQuickAdapter<HkMusicInfo ,BaseViewHolder> {

    public SearchMusicListAdapter(@Nullable List<HkMusicInfo> data) {
        super(R.layout.item_music_result_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HkMusicInfo item) {
        bindMusicItem(helper,item);
    }

    protected void bindMusicItem(BaseViewHolder helper, HkMusicInfo item) {
        // Seconds become mm:ss: 185 seconds gives 3 and 5, shown as "03:05". Minutes above 99
        // print with more than two digits.
        int minute = item.durationSecond / 60;
        int second = item.durationSecond % 60;
        String time = String.format("%02d:%02d", minute, second);

        // The shown number is the adapter position plus one, so the first row shows 1.
        helper.setText(R.id.tv_id,String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_song_name,item.songName)
                .setText(R.id.tv_singer_name,"-" + item.singerName)
                .setText(R.id.tv_time,time)
                .addOnClickListener(R.id.tv_song_status);

    }
}
