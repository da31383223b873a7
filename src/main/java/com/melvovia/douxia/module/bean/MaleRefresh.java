/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.melvovia.douxia.module.bean;

public class MaleRefresh {
}
