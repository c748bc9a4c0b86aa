/*
 * Adapts a list of shopping-cart entries for a list view, keeping the context, row layout and list
 * it was built with. getView inflates that layout only when no recycled view is offered and tags
 * it with an empty holder.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elvovo.edu.ucenter.models.cart.ShoppingCartWithCourse;

import java.util.List;

public class ShoppingCartAdapter extends ArrayAdapter<ShoppingCartWithCourse> {

	private Context ctx;
	private int res;
	private List<ShoppingCartWithCourse> items;

	public ShoppingCartAdapter(Context context, int resource, List<ShoppingCartWithCourse> objects) {
		// The same list goes to ArrayAdapter, which supplies the count and item lookup.
		super(context, resource, objects);

		this.ctx = context;
		this.res = resource;
		this.items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating with a null parent means the list's layout parameters are not applied to
			// the row's root.
			convertView = LayoutInflater.from(ctx).inflate(res, null);

			ViewHolder holder = new ViewHolder();

			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();

		}

		return convertView;
	}

	class ViewHolder {
	}
}
