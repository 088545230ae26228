/*
 * Links AppResourceLoader to ActivityMain: onPreExecute shows the configured loading popup, if
 * any, and onPostExecute closes it and passes the result or error to openAppResource.
 */
package eus.ctb.barikapp.activities;

import loaders.AppResourceLoader;

import android.app.Dialog;

import app.common.DialogUtils;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.models.rest.AppResourceItem;

class ResourceLoadCallback implements AppResourceLoader.Callback {
    final ActivityMain activity;
    Dialog dialog;
    ResourceLoadCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        if (GalvedexApp.uiConfig.getDialogs().getLoadingDialog() != null)
            dialog = DialogUtils.showPopupMessage(activity, GalvedexApp.uiConfig.getDialogs().getLoadingDialog().getPopup(), false, null);
    }

    @Override
    public void onPostExecute(AppResourceItem resource, Exception ex) {
        // dialog stays null when no loading dialog is configured. openAppResource runs in every
        // case.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed())
            dialog.dismiss();
        activity.openAppResource(resource, ex);
    }
}
