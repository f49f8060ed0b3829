// Stand-in for the AgentWeb library (not served): loads a url into the AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
