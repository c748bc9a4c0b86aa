/*
 * Runs a two-wheel city picker: a province wheel and a wheel of that province's cities, both
 * filled from one string array resource. Turning the province wheel swaps in that province's
 * cities and moves the city wheel back to its first row. Confirm reads both wheels' current
 * indices at click time, returns the choice and finishes; cancel finishes without setting a
 * result.
 */
package com.bellara.cascade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bellara.wheel.widget.OnWheelChangedListener;
import com.bellara.wheel.widget.WheelView;
import com.bellara.wheel.widget.adapters.ArrayWheelAdapter;
import com.brivero.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * City picker: a province wheel and a wheel of its cities. Confirm returns RESULT_OK with the
 * String extra "city" ("province city", or the city alone when both are the same).
 */
public class WheelActivity extends Activity {
    private final List<String> provinces = new ArrayList<String>();
    private final List<List<String>> cities = new ArrayList<List<String>>();
    private WheelView provinceView;
    private WheelView cityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        // Each entry must contain a "|" and is split into a province and a comma-separated city
        // list, e.g. "A|B,C" gives province A with cities [B, C]; provinces and cities stay
        // index-parallel.
        for (String item : getResources().getStringArray(R.array.cascade_cities)) {
            String[] parts = item.split("\\|");
            provinces.add(parts[0]);
            cities.add(Arrays.asList(parts[1].split(",")));
        }
        provinceView = (WheelView) findViewById(R.id.id_province);
        cityView = (WheelView) findViewById(R.id.id_city);
        provinceView.setVisibleItems(5);
        cityView.setVisibleItems(5);
        provinceView.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));
        // Starts on the first province's cities to match the province wheel's initial item 0, so
        // the array must have at least one entry.
        cityView.setViewAdapter(new ArrayWheelAdapter<String>(this, cities.get(0)));
        provinceView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new adapter rebuilds the city rows; resetting to 0 makes confirm read the
                // first city instead of a stale index from the previous province.
                cityView.setViewAdapter(new ArrayWheelAdapter<String>(WheelActivity.this, cities.get(newValue)));
                cityView.setCurrentItem(0);
            }
        });

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String province = provinces.get(provinceView.getCurrentItem());
                // The city index is looked up in the list of the province selected now, the same
                // list the city wheel shows.
                String city = cities.get(provinceView.getCurrentItem()).get(cityView.getCurrentItem());
                // Example: province "X" with city "X" gives "X"; province "X" with city "Y" gives
                // "X Y".
                setResult(RESULT_OK, new Intent().putExtra("city", province.equals(city) ? city : province + " " + city));
                finish();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
