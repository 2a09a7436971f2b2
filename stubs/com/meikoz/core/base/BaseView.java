package com.meikoz.core.base;

/**
 * Stand-in for meikoz core's BaseView: the marker type of the views a presenter reports to.
 */
public interface BaseView {
}
