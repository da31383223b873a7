/*
 * Declares no members, so it has only Java's implicit no-argument constructor.
 */
package com.melvovia.douxia.ui.mine.module;

public class OrderItemBean {
}
