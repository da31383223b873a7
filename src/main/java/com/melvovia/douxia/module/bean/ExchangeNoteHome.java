/*
 * Holds the user's note count together with the list of offers that turn notes into coins.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getExchangeNoteHome: the user's notes and what they can be
 * exchanged for (read by the note exchange's coin page).
 */
public class ExchangeNoteHome {
    /**
     * The notes the user has.
     */
    public int notes;
    public List<ExchangeItemBean> exchangeList;

    /**
     * One offer: spendNoteNum notes for exchangeBal coins.
     */
    public static class ExchangeItemBean {
        /**
         * Whole coins received; for example, spendNoteNum 10 with exchangeBal 1 trades ten notes
         * for one coin.
         */
        public int exchangeBal;
        public int spendNoteNum;
    }
}
