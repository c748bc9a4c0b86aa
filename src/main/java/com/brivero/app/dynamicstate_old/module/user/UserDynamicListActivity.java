/*
 * Hosts UserDynamicFragment for the user id passed in the "id" extra, defaulting to 0, and wires
 * the back and write buttons.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jude.beam.expansion.BeamBaseActivity;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.module.follow.NewDynamicActivity;

public class UserDynamicListActivity extends BeamBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_list);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second list.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.container,
                UserDynamicFragment.newInstance(getIntent().getLongExtra("id",0))
        ).commit();
         $(R.id.dynamic_write).setOnClickListener(view -> {
            Intent intent = new Intent(UserDynamicListActivity.this, NewDynamicActivity.class);
            startActivityForResult(intent, Config.Code_NeedRefresh);
        });
    }
}
