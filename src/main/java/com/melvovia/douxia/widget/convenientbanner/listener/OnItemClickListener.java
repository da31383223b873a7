/*
 * ConvenientBanner calls this with the data index, never with the looping pager position.
 */
package com.melvovia.douxia.widget.convenientbanner.listener;

/**
 * Click on a banner page; position indexes the data list given to setPages.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
