/*
 * Every webViewLoad overload funnels into load. They differ only in a progress bar wired through a
 * WebChromeClient or a text colour added to the body style. load enables JavaScript and registers
 * the bridge. It then loads a URL as it is, or wraps the fragment in a page with a viewport,
 * width-capped images and, when preview is on, a script that gathers the image sources.
 * previewEnabled is shared state that load reads and then resets to true.
 */
package com.zennedor.baselib.utils

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Loads a web address, or an HTML fragment fitted to the screen, into a WebView. Pages reach
 * MJavascriptInterface as window.android; in a fragment each picture opens the picture preview
 * when tapped, unless setPerviewEnabled(false) was called before that load.
 */
object WebUtils {
    private var previewEnabled = true

    /** Applies to the next load only. */
    fun setPerviewEnabled(enabled: Boolean) {
        previewEnabled = enabled
    }

    fun webViewLoad(content: String, webView: WebView) = load(content, webView, "")

    fun webViewLoad(content: String, webView: WebView, progressBar: ProgressBar) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // At 100 percent the bar hides; any lower progress, such as a later navigation,
                // shows it again.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        load(content, webView, "")
    }

    fun webViewLoad(content: String, webView: WebView, textColor: String) = load(content, webView, "color:$textColor;")

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun load(content: String, webView: WebView, bodyStyle: String) {
        // The flag is read and reset before anything else, so a setPerviewEnabled(false) covers
        // just this call, even when the call loads a URL that never uses it.
        val preview = previewEnabled
        previewEnabled = true
        webView.settings.javaScriptEnabled = true
        // Registered before the URL branch, so pages loaded by address reach the bridge too.
        webView.addJavascriptInterface(MJavascriptInterface(webView.context, null), "android")
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.loadUrl(content)
            return
        }
        // The script joins all image sources into one string, each prefixed by ^^: two images a
        // and b give ^^a^^b. It passes that string, together with the tapped source, to openImage.
        val script = if (!preview) "" else "<script>var imgs=document.getElementsByTagName('img');var urls='';" +
                "for(var i=0;i<imgs.length;i++){urls+='^^'+imgs[i].src;}" +
                "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.android.openImage(this.src,urls);};}</script>"
        val html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
                "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;$bodyStyle}</style></head>" +
                "<body>$content$script</body></html>"
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
