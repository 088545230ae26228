/*
 * After the uiConfig check, it sets the title from the configured map name, fills a zoomable
 * TouchImageView, and installs a toolbar whose up button finishes the activity.
 */
package eus.ctb.barikapp.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.common.DialogUtils;
import app.common.DrawableRes;
import app.common.IdRes;
import app.common.LayoutRes;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.views.TouchImageView;

import app.ui.BaseCardActivity;

/**
 * Shows the transport map. It uses the image bytes held in GalvedexApp when present and the bundled
 * default map otherwise.
 */
public class ActivityMap extends BaseCardActivity {

    private TouchImageView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a valid uiConfig it returns before any layout is set.
        if(!DialogUtils.checkUiConfig(this))
            return;

        setContentView(LayoutRes.activityMap);

        this.setTitle(Html.fromHtml("<font color='#ffffff'>"+GalvedexApp.uiConfig.getMapInfo().getName()+"</font>"));

        mapView = (TouchImageView) findViewById(IdRes.mapImage);
        byte[] imageBytes = GalvedexApp.transportMap.getLogo();
        if(imageBytes != null){
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view with
            // no image rather than the default map.
            Bitmap imgBmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            mapView.setImageBitmap(imgBmp);
        }else{
            mapView.setImageDrawable(getResources().getDrawable(DrawableRes.defaultMap));
        }

        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up simply finishes, returning to whatever screen opened the map.
                finish();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }
}
