/*
 * ConvenientBanner calls createHolder each time the pager instantiates a page.
 */
package com.melvovia.douxia.widget.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page; createHolder must return a Holder.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
