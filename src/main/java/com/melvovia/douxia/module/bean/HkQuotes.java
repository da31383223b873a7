/*
 * Groups the quote type; each QuotesItemListBean carries the server's fields plus isLoaded, which
 * starts false until the client sets it once the QR code is drawn.
 */
package com.melvovia.douxia.module.bean;

/**
 * A page of promotion quotes (getQuotesList).
 */
public class HkQuotes {

    /**
     * One quote: its text and two pictures to share.
     */
    public static class QuotesItemListBean {
        public int id;
        public String quotesContent;
        public String releaseTime;
        public String quotesImageUrlOne;
        public String quotesImageUrlTwo;
        /**
         * Set on the client once the row's QR code is drawn.
         */
        public boolean isLoaded;
    }
}
