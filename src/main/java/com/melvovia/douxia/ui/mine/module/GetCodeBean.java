/*
 * Carries no data; its only member is an empty public no-argument constructor.
 */
package com.melvovia.douxia.ui.mine.module;

public class GetCodeBean {
    public GetCodeBean() {

    }
}
