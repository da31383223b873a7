package com.melvovia.douxia.module.event;

/**
 * Posted when the new-dynamics count has been seen and is cleared.
 */
public class NewDynamicNumBean {
}
