/*
 * Empty type; an instance of it keeps no data.
 */
package com.melvovia.douxia.module.bean;

public class GetCodeBean {


}
