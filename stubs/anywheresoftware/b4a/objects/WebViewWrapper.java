// Stand-in for the B4A runtime's WebViewWrapper (anywheresoftware.b4a.objects): an android.webkit.WebView. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView createView(Context context) {
		return new WebView(context);
	}

	/** Shows the page text; relative links resolve against file:///. */
	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
	}
}
