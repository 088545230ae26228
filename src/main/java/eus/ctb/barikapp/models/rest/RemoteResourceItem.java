package eus.ctb.barikapp.models.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of a remote resource list: the path of the image, relative to the
 * resources URL.
 */
public class RemoteResourceItem {
    @SerializedName("url")
    String _url;

    public String getUrl() {
        return _url;
    }
}
