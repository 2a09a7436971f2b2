package com.meikoz.core.base;

/**
 * Stand-in for meikoz core's BasePresenter: holds the view the presenter reports to.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
