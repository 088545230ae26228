/*
 * Displays a receipt image that the caller passes as encoded image bytes in the "receipt" intent
 * extra, and lets the user share it as a file. onCreate decodes the bytes once into receiptBitmap,
 * and the share menu action later writes that same bitmap as a JPEG into the app cache. It then
 * hands the JPEG to a system chooser through a FileProvider content URI. Any exception while
 * writing or sharing is caught and shown in a message dialog.
 */
package eus.ctb.barikapp.activities;

import dialogs.DialogActions;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.AppConfig;
import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.BaseCardActivity;

import app.ui.binding.BitmapBinding;

public class ActivityReceiptDetail extends BaseCardActivity {

    /**
     * Set only by the result for permission request code 1; true when the first result is a grant.
     */
    private boolean permissionGranted = false;
    /**
     * Decoded in onCreate and reused by the share action, so sharing depends on onCreate having
     * reached the decode step.
     */
    private Bitmap  receiptBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When the UI configuration check fails, onCreate stops here, before the layout is
        // inflated or the bitmap decoded.
        if(!DialogUtils.checkUiConfig(this))
            return;


        // Inflate layout

        BitmapBinding inflatedLayout = DataBindingUtil.setContentView(this,
                LayoutRes.activityReceiptDetail);


        // Decode the bitmap into the image view

        byte[] receiptBytes = getIntent().getByteArrayExtra("receipt");
        // Decodes the whole "receipt" byte array; BitmapFactory returns null when the bytes are
        // not a decodable image.
        receiptBitmap = BitmapFactory.decodeByteArray(
                receiptBytes, 0, receiptBytes.length);

        inflatedLayout.setBitmap(receiptBitmap);


        // Set the "UP" button at the toolbar

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Set the title at the toolbar using the UI config properties

        setTitle(Html.fromHtml(
                "<font color='#ffffff'>" + GalvedexApp.uiConfig.getReceiptsProperties().getTitle() + "</font>"));

    }


    /**
     * Inflates the menu that carries the share item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuRes.receiptMenu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if(item.getItemId() == IdRes.menuShare) {

            try {

                // mkdirs creates the images subfolder in the cache on first use; on later shares
                // it already exists and the same folder is reused.
                File imagePath = new File(getCacheDir(), "images");
                imagePath.mkdirs();

                // The file name is fixed, so each share overwrites the previously written receipt
                // image.
                FileOutputStream stream = new FileOutputStream(
                        imagePath + "/image.jpg");

                // Quality 100 is the top of the 0–100 JPEG quality range.
                receiptBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Closed before the URI is built, so the file is fully written before another app
                // reads it.
                stream.close();

                File imagesDir = new File(getCacheDir(), "images");
                File imageFile = new File(imagesDir, "image.jpg");
                // The authority must match a FileProvider the app declares, and the file must lie
                // in a path that provider exposes; otherwise getUriForFile throws, and the catch
                // below shows the error dialog.
                Uri contentUri = FileProvider.getUriForFile(
                        this, new AppConfig().getFileProviderAuthority(), imageFile);

                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI without holding any storage
                    // permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the provider, which derives it from the .jpg
                    // extension.
                    shareIntent.setType(getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, "Compartir justificante"));
                }

            }

            catch (Exception _e) {

                // Single-button error dialog; both callbacks simply dismiss it.
                DialogUtils.createMessageDialog(this, "Error",
                        "Se ha producido un error compartiendo la imagen", "Aceptar",
                        null, true, new DialogActions() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                            }
                            @Override
                            public void onNegative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });

            }

            // The share item counts as handled whether or not sharing succeeded.
            return true;

        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
            // Any other request code is left to the superclass.
            default: super.onRequestPermissionsResult(requestCode,
                    permissions,
                    grantResults);
        }
    }


}
