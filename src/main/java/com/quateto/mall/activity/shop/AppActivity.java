package com.quateto.mall.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the shop screens: sets the layout the subclass names in getLayoutId() and binds its views
 * with ButterKnife before the subclass's onCreate goes on.
 */
public abstract class AppActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    /**
     * Click handler of a close button: leaves the screen.
     */
    public void close(View view) {
        finish();
    }
}
