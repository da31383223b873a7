/*
 * Qualifier kept at runtime; an injection point marked with it receives only the binding marked
 * the same way.
 */
package com.melvovia.douxia.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DownLoadClient {
}
