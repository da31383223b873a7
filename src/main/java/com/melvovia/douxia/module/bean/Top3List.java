/*
 * Top three ranking entries, each created empty up front so they read as non-null unless
 * reassigned, plus an index that selects the board.
 */
package com.melvovia.douxia.module.bean;

public class Top3List {
    public RankIdBean firstData = new RankIdBean();
    public RankIdBean secData = new RankIdBean();
    public RankIdBean thirdData = new RankIdBean();

    //（0是日榜，1是周榜，2是月榜，3是总榜）
    public int index;

    /**
     * Builds a debug string of the index and the three entries, each rendered through its own
     * toString.
     */
    @Override
    public String toString() {
        return "Top3List{" +
                "index=" + index +
                ", firstData=" + firstData +
                ", secData=" + secData +
                ", thirdData=" + thirdData +
                '}';
    }
}
