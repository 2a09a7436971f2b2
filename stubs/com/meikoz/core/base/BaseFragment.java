package com.meikoz.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Stand-in for meikoz core's BaseFragment: inflates {@link #getLayoutResource()}, binds the views
 * with ButterKnife, then calls {@link #onInitView(Bundle)}.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        onInitView(savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView(Bundle savedInstanceState);
}
