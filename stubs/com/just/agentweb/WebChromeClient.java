// Stands in for AgentWeb (com.just.agentweb) WebChromeClient: plain stand-in.
package com.just.agentweb;

/** The chrome client an AgentWeb page reports to. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
