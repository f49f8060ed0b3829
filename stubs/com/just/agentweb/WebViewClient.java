// Stand-in for the AgentWeb library (not served): AgentWeb's WebViewClient is the platform one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
