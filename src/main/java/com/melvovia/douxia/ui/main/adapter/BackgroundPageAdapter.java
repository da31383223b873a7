/*
 * Pages through background images in a ViewPager, building a new ImageView for each page and
 * loading its URL from the list. Each view is added to the container when the page is created and
 * removed when it is destroyed. The page key is the view itself, which is why isViewFromObject
 * compares by identity.
 */
package com.melvovia.douxia.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.melvovia.douxia.R;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.util.List;

/**
 * 背景图片滑动Adapter
 */
public class BackgroundPageAdapter extends PagerAdapter {

    Context context;

    List<String> imageUrls;

    public BackgroundPageAdapter(Context context, List<String> imageUrls) {

        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are never reused; each call builds a fresh ImageView and shows ic_load_none until
        // the image loads.
        ImageView iv = new ImageView(context);
        container.addView(iv);
        ImageLoader.loadImage(context, imageUrls.get(position), R.drawable.ic_load_none, iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
