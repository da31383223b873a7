package com.melvovia.douxia.module.bean;

/**
 * Posted when call logs were deleted, so the list reloads.
 */
public class DeleteCallLogEvent {
}
