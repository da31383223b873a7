/*
 * Source of BannerView's pages: getCount sizes the pager, and getView builds a page or refills a
 * reused one.
 */
package com.ms.baselibrary.widget.banner;

import android.view.View;

/** The pages of a {@link BannerView}. */
public abstract class BannerAdapter {

    /** The page at this position; convertView is a page view to reuse, or null. */
    public abstract View getView(int position, View convertView);

    public abstract int getCount();
}
