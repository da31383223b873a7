/*
 * Bundles an exchange amount and a note count into one exchange request, both set by the
 * constructor.
 */
package com.melvovia.douxia.module.bean;

/**
 * 便签兑换参数
 */
public class NoteExchangeRequest {

    public NoteExchangeRequest(int exchangeBal, int spendNoteNum) {
        this.exchangeBal = exchangeBal;
        this.spendNoteNum = spendNoteNum;
    }

    public int exchangeBal; //兑换鲜花数
    public int spendNoteNum; //消耗便签数
}
