/*
 * Declares one method, getCount, for types that report a number of items.
 */
package com.melvovia.douxia.ui.order.adapter;

public interface ItemCountProvider {
    int getCount();
}
