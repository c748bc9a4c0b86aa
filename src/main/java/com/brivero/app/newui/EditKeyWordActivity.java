/*
 * Collects a search keyword and returns it to the calling screen. The search button and the
 * keyboard's search action both call search. search puts the trimmed text in the "record" extra,
 * sets result code SEARCH_RESULT_CORD and finishes. The back button finishes without setting a
 * result.
 */
package com.brivero.app.newui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;

/**
 * 关键字搜索: the keyword typed here goes back to the course tab as the String extra "record",
 * with the result code SEARCH_RESULT_CORD.
 */
public class EditKeyWordActivity extends BaseUiActivity {
    /**
     * The caller must compare the result code with this value, not with RESULT_OK. The field is
     * static but not final.
     */
    public static int SEARCH_RESULT_CORD = 86;

    private EditText keywordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_keyword);
    }

    @Override
    protected void initData() {
        keywordEditText = (EditText) findViewById(R.id.keyword);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the keyboard handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        Intent data = new Intent();
        // Because the text is trimmed, a keyword of only spaces comes back as an empty string
        // rather than being skipped.
        data.putExtra("record", keywordEditText.getText().toString().trim());
        setResult(SEARCH_RESULT_CORD, data);
        finish();
    }

    public void onBackBtnClick(View view) {
        finish();
    }
}
