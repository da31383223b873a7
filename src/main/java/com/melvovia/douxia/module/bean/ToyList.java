/*
 * Wraps a list of PropsBean entries under the name toyDtoList.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class ToyList {

    public List<PropsBean> toyDtoList;
}
