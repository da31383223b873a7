package com.melvovia.douxia.module.bean;

/**
 * Posted when a call has ended, so call logs reload.
 */
public class CallLogEvent {
}
