/*
 * A wheel entry that also exposes an identifier.
 */
package com.melvovia.douxia.widget.framework.entity;

/**
 * Item
 */
interface LinkageItem extends WheelItem {
    Object getId();
}
