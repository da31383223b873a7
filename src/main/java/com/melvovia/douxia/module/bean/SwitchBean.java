/*
 * Empty type that declares no fields, constructors or methods.
 */
package com.melvovia.douxia.module.bean;

public class SwitchBean {
}
