package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getCheckBarrageText, saveBarrage. No caller reads or sets its fields.
 */
public class DanmuPostBean {
}
