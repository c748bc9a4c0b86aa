/*
 * Search screen that stacks a history fragment and a results fragment in one container and shows
 * the history first. Tapping the search view reads the typed keyword and records it in a
 * comma-separated history string in shared preferences. It then calls search(), which hides the
 * history, shows the results and passes the keyword to the results fragment. After recreation the
 * fragments are found again by tag instead of being added twice.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.utils.JUtils;
import com.brivero.app.R;

public class SearchActivity extends BeamBaseActivity {

    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_search)
    EditText tvSearch;

    FragmentManager fragmentManager;

    SearchContentFragment searchContentFragment;
    SearchHistoryFragment searchHistoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();
        // This transaction is committed only when new fragments are added below; otherwise it is
        // left unused.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        search.setOnClickListener((View view) -> {
            String key = tvSearch.getText().toString();
            // An empty keyword only shows a toast; nothing is saved and no search runs.
            if (TextUtils.isEmpty(key)) {
                JUtils.Toast("请输入关键字");
                return;
            }
            // History is one comma-joined string under "search_history", and a keyword is appended
            // only if no entry equals it. For example, "a,b" with key "b" stays "a,b", and with
            // key "c" becomes "a,b,c".
            String lists = JUtils.getSharedPreference().getString("search_history", "");
            if (!TextUtils.isEmpty(lists)) {
                boolean hase = false;
                for (String temp : lists.split(",")) {
                    if (temp.equals(key)) {
                        hase = true;
                        break;
                    }
                }
                if (!hase) {
                    lists = lists + "," + key;
                }
            } else {
                lists = key;
            }
            JUtils.getSharedPreference().edit().putString("search_history", lists).apply();
            search(key);
        });

        // Fragments recreated by the fragment manager are looked up with the same tags used when
        // they were added.
        if (savedInstanceState != null) {
            searchContentFragment = (SearchContentFragment) fragmentManager.findFragmentByTag("content");
            searchHistoryFragment = (SearchHistoryFragment) fragmentManager.findFragmentByTag("history");
        }
        // If either fragment is missing, both are added again as new instances.
        if (searchContentFragment == null || searchHistoryFragment == null) {
            transaction.add(R.id.fl_container, searchContentFragment = new SearchContentFragment(), "content");
            transaction.add(R.id.fl_container, searchHistoryFragment = new SearchHistoryFragment(), "history");

            // The results fragment starts hidden, so only the history shows until the first
            // search.
            transaction.hide(searchContentFragment).commit();
        }
    }

    public void search(String key) {
        // Copies the keyword into the input box, which matters when search is called with a
        // keyword that was not typed there.
        tvSearch.setText(key);
        fragmentManager.beginTransaction().hide(searchHistoryFragment).commit();
        fragmentManager.beginTransaction().show(searchContentFragment).commit();
        // onCreate has already found or added the results fragment, so this call has a target.
        searchContentFragment.search(key);
    }
}
