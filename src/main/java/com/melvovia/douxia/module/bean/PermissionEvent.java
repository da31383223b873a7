/*
 * Empty class with no fields, so only its type carries meaning when it is passed around.
 */
package com.melvovia.douxia.module.bean;

public class PermissionEvent {
}
