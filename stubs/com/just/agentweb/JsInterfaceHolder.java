// Stands in for AgentWeb (com.just.agentweb) JsInterfaceHolder: plain stand-in.
package com.just.agentweb;

/** Adds Java objects that the page's JavaScript can call. */
public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object o);
}
