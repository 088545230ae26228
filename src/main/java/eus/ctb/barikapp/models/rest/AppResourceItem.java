/*
 * Gson model of one app resource entry. @SerializedName maps each JSON key to a field, and the
 * getters and setters read and write the fields directly, with no checks or copies. An entry gives
 * an app URI, ID and version; a web URL with a flag for opening it in an external browser; inline
 * web data with its MIME type; and a list of AppExtraItem. Keys missing from the JSON leave the
 * Java defaults: null for strings and the list, 0 for version and false for the flag.
 */
package eus.ctb.barikapp.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppResourceItem {
    @SerializedName("app_uri")
    String _appUri;

    @SerializedName("app_id")
    String _appId;

    /**
     * Read as an int, so a missing "version" key leaves 0.
     */
    @SerializedName("version")
    int _version;

    @SerializedName("app_web_url")
    String _appWebUrl;

    @SerializedName("app_web_external_browser")
    boolean appWebExternalBrowser;

    @SerializedName("app_web_data_mimetype")
    String _appWebDataMimeType;

    @SerializedName("app_web_data")
    String _appWebData;

    /**
     * getAppExtras returns this same list object, so changes made through it show up in the item.
     */
    @SerializedName("app_extras")
    List<AppExtraItem> _appExtras;

    public List<AppExtraItem> getAppExtras() {
        return _appExtras;
    }

    public String getAppId() {
        return _appId;
    }

    public String getAppUri() {
        return _appUri;
    }

    public String getAppWebData() {
        return _appWebData;
    }

    public String getAppWebDataMimeType() {
        return _appWebDataMimeType;
    }

    public String getAppWebUrl() {
        return _appWebUrl;
    }

    public int getVersion() {
        return _version;
    }

    public boolean isAppWebExternalBrowser() {
        return appWebExternalBrowser;
    }

    public void setAppExtras(List<AppExtraItem> appExtras) {
        this._appExtras = appExtras;
    }

    public void setAppId(String appId) {
        this._appId = appId;
    }

    public void setAppUri(String appUri) {
        this._appUri = appUri;
    }

    public void setAppWebData(String appWebData) {
        this._appWebData = appWebData;
    }

    public void setAppWebDataMimeType(String appWebDataMimeType) {
        this._appWebDataMimeType = appWebDataMimeType;
    }

    public void setAppWebExternalBrowser(boolean appWebExternalBrowser) {
        this.appWebExternalBrowser = appWebExternalBrowser;
    }

    public void setAppWebUrl(String appWebUrl) {
        this._appWebUrl = appWebUrl;
    }

    public void setVersion(int version) {
        this._version = version;
    }
}
