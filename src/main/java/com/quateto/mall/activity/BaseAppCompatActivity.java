package com.quateto.mall.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the tabbed list screens (coupons, vouchers, orders, group orders); they use the support
 * activity's own API only.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
