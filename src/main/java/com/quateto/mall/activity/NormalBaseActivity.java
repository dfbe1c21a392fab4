package com.quateto.mall.activity;

import android.support.v7.app.AppCompatActivity;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.util.UIUtil;

/**
 * Base of screens that only need the centred toasts and the way back home. Subclasses set their own
 * content view and bind ButterKnife.
 */
public class NormalBaseActivity extends AppCompatActivity {

    public void showShortToast(String message) {
        UIUtil.showShortToast(this, message);
    }

    public void showLongToast(String message) {
        UIUtil.showLongToast(this, message);
    }

    /**
     * Back to the home tab of the main screen.
     */
    public void returnHome() {
        IndexActivity.startActivity(this, 0);
        finish();
    }
}
