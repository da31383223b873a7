/*
 * Filters rows for TrendAdapter with static methods only: filter walks the list once, drops the
 * rows canShow rejects and passes each kept row to fillEmptyParts. Nothing is kept between calls.
 */
package com.melvovia.douxia.ui.trend.adapter;

import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.TrendDetailData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps out of TrendAdapter the rows it cannot show (no item, an unknown row type, a post without
 * its author, a banner without pages) and gives a kept post the empty address, picture list and
 * promotion dates its row reads, so binding never meets a missing part.
 */
public final class TrendListFilter {

    /**
     * The private constructor means no instance is ever made; only the static methods are used.
     */
    private TrendListFilter() {
    }

    /**
     * An ArrayList is filtered in place and returned, so a caller that keeps the list it passed in
     * still sees the adapter's rows; any other collection is copied. Null gives an empty list.
     */
    public static List<DynamicsEntity> filter(Collection<? extends DynamicsEntity> data) {
        List<DynamicsEntity> list;
        // The cast is unchecked: an ArrayList of a subtype is treated as a list of DynamicsEntity.
        // The walk only removes rows and never adds one, so no row of another type goes in.
        if (data instanceof ArrayList) {
            @SuppressWarnings("unchecked")
            List<DynamicsEntity> same = (List<DynamicsEntity>) data;
            list = same;
        } else {
            // Null input gives a new empty list instead of failing.
            list = data == null ? new ArrayList<DynamicsEntity>() : new ArrayList<DynamicsEntity>(data);
        }
        Iterator<DynamicsEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            DynamicsEntity item = iterator.next();
            if (!canShow(item)) {
                // Removing through the iterator keeps the walk valid while rows are deleted in
                // place.
                iterator.remove();
                continue;
            }
            fillEmptyParts(item);
        }
        return list;
    }

    private static boolean canShow(DynamicsEntity item) {
        if (item == null) {
            return false;
        }
        // The row type comes from getItemType. Types 5 and 4 are matched by number beside the
        // named ones.
        switch (item.getItemType()) {
            case TrendAdapter.TYPE_NORMAL:
            case TrendAdapter.TYPE_AUDIO:
            case 5:
                // A post, an audio row or a type-5 row without customerInfoDto is dropped, because
                // its row reads the author.
                return item.customerInfoDto != null;
            case TrendAdapter.TYPE_BANNER:
                // A banner needs both its bean and its list, but an empty list still passes.
                return item.mTopicListBannerBean != null && item.mTopicListBannerBean.list != null;
            case 4:
                return true;
            // Any other row type is dropped.
            default:
                return false;
        }
    }

    /**
     * Runs on every kept row, banners and type 4 included. It only fills nulls and never replaces
     * a value, so a second pass changes nothing.
     */
    private static void fillEmptyParts(DynamicsEntity item) {
        if (item.address == null) {
            item.address = new TrendDetailData.AddressEntity();
        }
        if (item.imgUrl == null) {
            item.imgUrl = new TrendDetailData.ImgUrlEntity();
        }
        if (item.imgUrl.imgUrls == null) {
            item.imgUrl.imgUrls = new ArrayList<>();
        }
        if (item.promoteDateList == null) {
            item.promoteDateList = new ArrayList<>();
        }
    }
}
