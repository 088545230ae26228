/*
 * Fills a spinner-style list with plain text titles. Both the closed view and each drop-down row
 * come from the generic_text_item layout, bound through data binding with the pass UI properties.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.LayoutRes;

import java.util.ArrayList;

import app.ui.binding.TravelPassTitleBaseBinding;

public class TextArrayAdapter extends ArrayAdapter {
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public TextArrayAdapter(Context c, int textViewResourceId, ArrayList objects) {
        super(c, textViewResourceId, objects);
        this.context = c;
        this.items = objects;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new binding on every call and ignores convertView, so no row is recycled; getView
     * and getDropDownView both route here and therefore render identically.
     */
    public View createView(int position, View convertView, ViewGroup parent) {

        TravelPassTitleBaseBinding binding;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = DataBindingUtil.inflate(inflater, LayoutRes.generic_text_item, parent, false);
        binding.setProperties(GalvedexApp.uiConfig.getPass2UiProperties());
        // Entries must be Strings, otherwise this cast throws ClassCastException.
        binding.setTitle((String) items.get(position));

        return binding.getRoot();

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }
}
