/*
 * Fills a spinner-style list with LanguageOption entries. Both the closed view and each drop-down
 * row come from the stop_item layout, bound through data binding together with the app's language
 * texts.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.language.LanguageOption;

import eus.ctb.barikapp.GalvedexApp;

import app.common.LayoutRes;

import java.util.ArrayList;

import app.ui.binding.StopItemBinding;

public class ItemArrayAdapter extends ArrayAdapter {
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ItemArrayAdapter(Context c, int textViewResourceId, ArrayList objects) {
		super(c, textViewResourceId, objects);
		this.context = c;
		this.items = objects;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Inflates a new binding on every call and ignores convertView, so no row is recycled; getView
	 * and getDropDownView both route here and therefore look the same.
	 */
	public View createView(int position, View convertView, ViewGroup parent) {

		StopItemBinding binding;

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		binding = DataBindingUtil.inflate(inflater, LayoutRes.stop_item, parent, false);
		binding.setProperties(GalvedexApp.uiConfig.getLanguageTexts());
		// Entries must be LanguageOption objects, otherwise this cast throws ClassCastException.
		binding.setLanguageOption((LanguageOption) items.get(position));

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
