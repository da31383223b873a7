/*
 * Shows the album entries as image cells and turns any tap into a request to AlbumActivity,
 * handing over the album as one comma-separated string. convert() draws the add entry from a
 * drawable and loads every other entry through ImageUrlUtils.getUrl. getAlbumValue() builds the
 * string that openAlbum() sends.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.mine.activity.AlbumActivity;
import com.melvovia.douxia.ui.mine.activity.EditInfoActivity;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.List;

/**
 * The album row of the profile editors (EditInfoActivity, SkillProfileFragment). The list starts
 * with the "default" entry, shown as the add button; the other entries are image keys, URLs or
 * local paths. A tap on any cell opens AlbumActivity on the current album, where images are added,
 * removed and reordered; its result comes back to the host activity under
 * {@link EditInfoActivity#REQUEST_EDIT_ALBUM} with the new album under "album".
 */
public class EditAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;

    public EditAlbumAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_album_iv);
        // Deleting is done in AlbumActivity, so the row shows no delete mark.
        helper.setGone(R.id.item_album_delete, false);
        if (EditInfoActivity.DEFAULT_ALBUM_ITEM.equals(item)) {
            imageView.setImageResource(R.drawable.ic_add_iv);
        } else {
            ImageLoader.load(context, ImageUrlUtils.getUrl(item), imageView);
        }
        // The listener is set on every bind, so a recycled cell's old listener is replaced. Every
        // cell, the add entry included, opens the album the same way.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }

    /**
     * The album as AlbumActivity reads it: the entries without the add button, joined with commas.
     */
    public String getAlbumValue() {
        StringBuilder builder = new StringBuilder();
        for (String url : getData()) {
            // The add entry is skipped wherever it sits. For example, the add entry, a.jpg and
            // b.jpg give "a.jpg,b.jpg", and a list holding only the add entry gives an empty
            // string.
            if (EditInfoActivity.DEFAULT_ALBUM_ITEM.equals(url)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(url);
        }
        return builder.toString();
    }

    private void openAlbum() {
        // startActivityForResult needs an Activity, so with any other context the tap does
        // nothing. The result goes to that Activity's onActivityResult, so a fragment host must
        // have its activity pass REQUEST_EDIT_ALBUM results on.
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("album", getAlbumValue());
        ((Activity) context).startActivityForResult(intent, EditInfoActivity.REQUEST_EDIT_ALBUM);
    }
}
