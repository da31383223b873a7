/*
 * Qualifier kept at runtime that tags one injected binding so it can be told apart from other
 * bindings of the same type.
 */
package com.melvovia.douxia.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AppClient {
}
