/*
 * Order detail page for trains; it adds nothing to OrderDetailActivity.
 */
package com.gardeza.android.user.activity;

public class TrainOrderDetailActivity extends OrderDetailActivity {
}
