/*
 * Order detail page: shows its intent's Serializable data extra as pretty-printed JSON under the
 * order detail title.
 */
package com.gardeza.android.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gardeza.android.BaseActivity;
import com.gardeza.android.R;
import com.google.gson.GsonBuilder;

public class OrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        // Must follow setContentView, because it looks up R.id.toolbar in that layout.
        setUpToolbar();
        getSupportActionBar().setTitle(R.string.order_detail_title);
        ((TextView) findViewById(R.id.detail_text)).setText(new GsonBuilder().setPrettyPrinting().create().toJson(getIntent().getSerializableExtra("data")));
    }
}
