package com.melvovia.douxia.widget.framework.entity;

/**
 * Linkage third
 */
public interface LinkageThird extends LinkageItem {
}
