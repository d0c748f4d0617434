/*
 * Order detail page for hotels; it adds nothing to OrderDetailActivity.
 */
package com.gardeza.android.user.activity;

public class HotelOrderDetailActivity extends OrderDetailActivity {
}
