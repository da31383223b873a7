package com.melvovia.douxia.widget.framework.entity;

/**
 * An item that a picker wheel shows by its name.
 */
public interface WheelItem {
    String getName();
}
