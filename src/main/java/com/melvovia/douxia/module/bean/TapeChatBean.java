/*
 * Tape chat state: an integer count, a signal extension object and one trade record.
 */
package com.melvovia.douxia.module.bean;

public class TapeChatBean {
    public int tapeChatNum;
    public SignalExBean signalExtDto;
    public TapeTradeBean tapechatTrade;

    /**
     * Trade record laid out like the sample above, where numBefore 4 and numAfter 3 differ by the
     * tradeNum of 1. The receive amounts are doubles, while the trade amounts are ints.
     */
    public class TapeTradeBean {
        /**
         * createTime : 2018-10-10 18:04:45
         * customerId : ffaac18a-0008-4846-8c28-6195b2dd0eb8
         * numAfter : 3
         * numBefore : 4
         * receiveCustomerId : d785fd25-7761-464d-a333-90cd6161e6a7
         * receiveTradeCoin : 50
         * receiveTradeNum : 50
         * tradeCoin : 50
         * tradeNum : 1
         */


        public String createTime;
        public String customerId;
        public int numAfter;
        public int numBefore;
        public String receiveCustomerId;
        public double receiveTradeCoin;
        public double receiveTradeNum;
        public int tradeCoin;
        public int tradeNum;
    }
}
