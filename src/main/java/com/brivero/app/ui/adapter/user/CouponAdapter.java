/*
 * Shows each coupon as one text row. When the coupon has a type, the row shows the type's name and
 * value; otherwise it shows the coupon code.
 */
package com.brivero.app.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.coupons.CouponsWithOther;

import java.util.List;

/**
 * The user's coupons: type name and value, or the code when the coupon has no type.
 */
public class CouponAdapter extends ArrayAdapter<CouponsWithOther> {

    public CouponAdapter(Context context, int layoutRes, List<CouponsWithOther> coupons) {
        super(context, layoutRes, coupons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter is built without a field id, so layoutRes's root must be a TextView for
        // this cast.
        TextView view = (TextView) super.getView(position, convertView, parent);
        CouponsWithOther coupon = getItem(position);
        // Only a coupon whose type is null falls back to its code.
        if (coupon.getCouponType() != null) {
            // A type with value 10 yields "<name>\t(价值￥10)"; the value is printed as getValue
            // returns it.
            view.setText(coupon.getCouponType().getName() + "\t(价值￥" + coupon.getCouponType().getValue() + ")");
        } else {
            view.setText(coupon.getCode());
        }
        return view;
    }
}
