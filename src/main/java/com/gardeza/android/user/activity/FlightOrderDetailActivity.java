/*
 * Order detail page for flights; it adds nothing to OrderDetailActivity.
 */
package com.gardeza.android.user.activity;

public class FlightOrderDetailActivity extends OrderDetailActivity {
}
