/*
 * Full-screen message page: a WebView plus one action button. The static show() is the entry
 * point. It restarts the galvedex service on a background thread, turns contentUrl into a loadable
 * URL, picks the button text and action, starts this activity and finishes the caller. onCreate
 * reads those extras, loads either the raw html or the url, and maps the action strings "exit",
 * "read_card" and "open_link" to what the button does.
 */
package eus.ctb.barikapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import app.common.IdRes;
import app.common.LayoutRes;
import app.common.StringRes;

import eus.ctb.barikapp.GalvedexApp;

import o3.AnalyticsLogger;
import v4.Logger;

import java.util.Locale;

import app.ui.BaseCardActivity;

public class ActivityHttpMessage extends BaseCardActivity {
    /**
     * When set, html wins over url in onCreate; show() never sets it.
     */
    private String html;
    private String url;
    private String buttonText;
    private String buttonAction;
    private String buttonActionArg;

    public static String localizedAssetUrl(String asset)
    {
        String result = "file:///android_asset/";

        Locale current = Locale.getDefault();

        if( current.toString().equals("eu_ES") )
            result += "html/eu_ES/" + asset;
        else
            result += "html/" + asset;

        return result;
    }

    /**
     * The caller is finished after the start, so back does not return to it. Exceptions from the
     * service restart are swallowed, and the thread is not awaited, so the message page opens
     * whether or not the restart succeeds.
     */
    public static void show(Activity parent, String contentUrl)
    {
        // Log
        Logger.log(String.format("Showing ActivityHttpMessage with contentUrl: %s", contentUrl));

        // Refresh galvedex service
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    GalvedexApp.galvedexService.restart();
                }
                catch(Exception e)
                { }
            }
        })).start();

        // Create intent for message activity
        Intent intent = new Intent(parent, ActivityHttpMessage.class);

        // Detect if need to pass localized asset filename to actual html activity
        if( contentUrl.startsWith("file:///") )
            intent.putExtra("url", contentUrl);
        else if( contentUrl.startsWith("http://") ||  contentUrl.startsWith("https://"))
            intent.putExtra("url", contentUrl);
        else
            intent.putExtra("url", ActivityHttpMessage.localizedAssetUrl(contentUrl));

        // Add dynamic buttons depending on html message
        if(contentUrl.endsWith("versionNotCompatible.html")) {
            // The version page, by bare name or by its full (localized) URL, gets the store-link
            // button.
            intent.putExtra("button_text", parent.getResources().getString(StringRes.updateApp));
            // The "open_link" action uses button_action_arg as the URI to open.
            intent.putExtra("button_action", "open_link");
            intent.putExtra("button_action_arg", "https://play.google.com/store/apps/details?id=eus.ctb.barikapp");
        } else {
            // Every other page gets the exit button; show() never sets "read_card".
            intent.putExtra("button_text", parent.getResources().getString(StringRes.exitApp));
            intent.putExtra("button_action", "exit");
        }

        // Start
        parent.startActivity(intent);
        parent.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activityHttpMessage);

        Bundle extras = getIntent().getExtras();
        // Without extras, all fields stay null: nothing is loaded, and the button has no text and
        // acts as "exit".
        if(extras != null) {
            this.html = extras.getString("html");
            this.url = extras.getString("url");
            this.buttonText = extras.getString("button_text");
            this.buttonAction = extras.getString("button_action");
            this.buttonActionArg = extras.getString("button_action_arg");
        }

        WebView browser = (WebView) findViewById(IdRes.webView);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setDefaultTextEncodingName("utf-8");
        // The html string is loaded with an empty base URL.
        if( html != null)
            browser.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        else if( url != null)
            browser.loadUrl(url);

        Button button = (Button) findViewById(IdRes.actionButton);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            // A null action is treated as "exit", and an unknown action string does nothing.
            @Override
            public void onClick(View v) {
                // Detect action to perform
                if( buttonAction == null ) buttonAction = "exit";

                // Do action
                if( buttonAction.equals("exit") ) {
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity.
                    finishAffinity();
                } else if( buttonAction.equals("read_card") ) {
                    Intent intent;
                    // Restart from splash when no UI config is loaded
                    if( GalvedexApp.uiConfig == null)
                    {
                        // The main screen reads GalvedexApp.uiConfig, so without it the app restarts
                        // from the splash screen.
                        intent = new Intent(ActivityHttpMessage.this, ActivitySplash.class);
                    }
                    else
                    {
                        intent = new Intent(ActivityHttpMessage.this, ActivityMain.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(getString(StringRes.extraNavItem), IdRes.navHome);
                    }
                    // Clear paired card
                    GalvedexApp.currentCard = null;
                    // Start relevant activity
                    startActivity(intent);
                } else if( buttonAction.equals("open_link") ) {
                    // Only show()'s "open_link" path sets buttonActionArg.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buttonActionArg));
                    startActivity(browserIntent);
                }
            }
        });

        // Log
        AnalyticsLogger.log( "Http message with url: " + this.url );
    }

}
