package com.brivero.app.dynamicstate_old.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.brivero.app.R;

/**
 * Link-coloured, not underlined span for "全文详情"; callers override onClick.
 */
public class ArticleSpan extends ClickableSpan {
    private final int color;

    public ArticleSpan(Context context) {
        color = context.getResources().getColor(R.color.name_color);
    }

    @Override
    public void onClick(android.view.View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
