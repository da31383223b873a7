package com.melvovia.douxia.module.event;

/**
 * Posted when the IM login must be renewed (a fresh token is fetched).
 */
public class IMRelogIn {
}
