package com.melvovia.douxia.module.event;

/**
 * Posted when the IM unread count should be shown again.
 */
public class IMRefreshCnt {
}
