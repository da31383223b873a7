// Stands in for AgentWeb (com.just.agentweb) WebViewClient: plain stand-in.
package com.just.agentweb;

/** The view client an AgentWeb page reports to. */
public class WebViewClient extends android.webkit.WebViewClient {
}
