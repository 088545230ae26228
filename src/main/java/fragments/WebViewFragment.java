package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.LayoutRes;
import app.ui.binding.WebViewContentBinding;

/**
 * Shows a web page inside the main screen (layout activity_webview, without its button). Arguments:
 * "URL", and optionally "DATA" with its "MIME_TYPE": when DATA is given it is shown, with URL as
 * its base; otherwise URL is loaded.
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebViewContentBinding binding = DataBindingUtil.inflate(inflater, LayoutRes.ACTIVITY_WEBVIEW, container, false);
        binding.button.setVisibility(View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());

        Bundle args = getArguments();
        String url = args != null ? args.getString("URL") : null;
        String data = args != null ? args.getString("DATA") : null;
        String mimeType = args != null ? args.getString("MIME_TYPE") : null;

        if (data != null) {
            binding.webView.loadDataWithBaseURL(url, data, mimeType, "UTF-8", null);
        } else if (url != null) {
            binding.webView.loadUrl(url);
        }
        return binding.getRoot();
    }
}
