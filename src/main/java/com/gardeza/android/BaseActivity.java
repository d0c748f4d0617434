/*
 * Shared base for screens: setUpToolbar makes the layout's toolbar the action bar, and quit
 * restarts IndexActivity on a cleared stack with EXIT set.
 */
package com.gardeza.android;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected void setUpToolbar() {
        setActionBar(findViewById(R.id.toolbar));
    }

    protected void quit() {
        startActivity(new Intent(this, IndexActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EXIT", true));
    }
}
