// Stands in for AgentWeb (com.just.agentweb) WebLifeCycle: plain stand-in.
package com.just.agentweb;

/** Passes the screen's life cycle on to the WebView. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
