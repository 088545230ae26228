/*
 * Gson model of a versioned list of RemoteResourceItem entries, read from the JSON keys "version"
 * and "list".
 */
package eus.ctb.barikapp.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteResourcesList {
    @SerializedName("version")
    int _version;

    /**
     * Left null when the JSON has no "list" key; getItems returns the field itself.
     */
    @SerializedName("list")
    List<RemoteResourceItem> _items;

    public List<RemoteResourceItem> getItems() {
        return _items;
    }

    public int getVersion() {
        return _version;
    }

    public void setItems(List<RemoteResourceItem> items) {
        this._items = items;
    }

    public void setVersion(int version) {
        this._version = version;
    }
}
