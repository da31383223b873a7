/*
 * A second-level picker entry that lists its third-level children.
 */
package com.melvovia.douxia.widget.framework.entity;

import java.util.List;

/**
 * Linkage second
 */
public interface LinkageSecond<Trd> extends LinkageItem {
    List<Trd> getThirds();
}
