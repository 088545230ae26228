/*
 * Abstract data-binding base for a layout with a WebView and one button. The subclass constructor
 * passes both in, and this class exposes them as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final Button button;
    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.webView = webView;
    }
}
