/*
 * A first-level picker entry that lists its second-level children.
 */
package com.melvovia.douxia.widget.framework.entity;

import java.util.List;

/**
 * Linkage first
 */
public interface LinkageFirst<Snd> extends LinkageItem {
    List<Snd> getSeconds();
}
