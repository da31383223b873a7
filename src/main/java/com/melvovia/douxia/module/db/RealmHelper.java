/*
 * Empty class with no fields or methods.
 */
package com.melvovia.douxia.module.db;

public class RealmHelper {
}
