// Stand-in for the AgentWeb library (not served): the WebView settings handed to the app when AgentWeb is ready.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    public void toSetting(WebView webView) {
        webSettings = webView.getSettings();
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}
