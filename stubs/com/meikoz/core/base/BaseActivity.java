package com.meikoz.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Stand-in for meikoz core's BaseActivity: sets the content view from {@link #getLayoutResource()},
 * binds the views with ButterKnife, then calls {@link #onInitialization(Bundle)} and
 * {@link #onInitData2Remote()}.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
        }
        ButterKnife.bind(this);
        onInitialization(savedInstanceState);
        onInitData2Remote();
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitialization(Bundle savedInstanceState);

    protected void onInitData2Remote() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
