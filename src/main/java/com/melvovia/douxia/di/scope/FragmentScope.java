/*
 * Scope annotation kept at runtime; a binding marked with it is reused within the component
 * carrying it.
 */
package com.melvovia.douxia.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
