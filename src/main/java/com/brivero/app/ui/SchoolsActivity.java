/*
 * Static screen that shows the schools layout and closes itself when its back button is tapped.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.view.View;

import com.brivero.app.R;

public class SchoolsActivity extends BaseActivity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schools);
	}

    public void onBackBtnClick(View view) {
		finish();
	}

}
