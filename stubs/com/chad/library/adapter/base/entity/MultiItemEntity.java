// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library) MultiItemEntity: replacement.
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} which
 * of its layouts to use.
 */
public interface MultiItemEntity {
    int getItemType();
}
