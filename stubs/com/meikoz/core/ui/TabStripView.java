package com.meikoz.core.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for meikoz core's TabStripView: a bar of tabs, each an icon and a title, that shows the
 * fragment of the chosen tab in the container named by the {@code containerId} layout attribute.
 * Each tab's fragment is added, hidden, when its tab is added, so every tab is live (and hears its
 * broadcasts) before it is first shown; choosing a tab hides the shown one and shows it. The first
 * tab is chosen when the bar is attached unless a tab was chosen before.
 */
public class TabStripView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE8453C;
    private static final int COLOR_NORMAL = 0xFF666666;

    public static class TabParam {
        final int iconResId;
        final int iconSelectedResId;
        final int titleStringRes;

        public TabParam(int iconResId, int iconSelectedResId, int titleStringRes) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.titleStringRes = titleStringRes;
        }
    }

    /** Told each time a tab becomes the chosen one. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private final int containerId;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TabParam> params = new ArrayList<>();
    private int selected = -1;
    private int restored = -1;
    private OnTabSelectedListener listener;

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int id = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("containerId".equals(attrs.getAttributeName(i))) {
                id = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (id == 0) {
            throw new IllegalArgumentException("TabStripView needs a containerId attribute");
        }
        containerId = id;
    }

    public void addTab(Class<?> fragmentClass, TabParam param, int style) {
        final int index = fragments.size();
        params.add(param);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        TextView title = new TextView(getContext());
        title.setText(param.titleStringRes);
        tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        paint(index, false);
        FragmentManager fm = activity().getSupportFragmentManager();
        String tag = containerId + ":" + fragmentClass.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), fragmentClass.getName());
            fm.beginTransaction().add(containerId, fragment, tag).hide(fragment).commitAllowingStateLoss();
        }
        fragments.add(fragment);
        if (index == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (selected < 0) {
                        select(restored >= 0 && restored < fragments.size() ? restored : 0);
                    }
                }
            });
        }
    }

    public void setDefaultSelectedTab(int index) {
        select(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt(key(), selected);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restored = savedInstanceState.getInt(key(), -1);
        }
    }

    private String key() {
        return "TabStripView:" + containerId;
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = activity().getSupportFragmentManager().beginTransaction();
        if (selected >= 0) {
            transaction.hide(fragments.get(selected));
            paint(selected, false);
        }
        transaction.show(fragments.get(index)).commitAllowingStateLoss();
        selected = index;
        paint(index, true);
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    private void paint(int index, boolean chosen) {
        LinearLayout tab = (LinearLayout) getChildAt(index);
        TabParam param = params.get(index);
        ((ImageView) tab.getChildAt(0)).setImageResource(chosen ? param.iconSelectedResId : param.iconResId);
        ((TextView) tab.getChildAt(1)).setTextColor(chosen ? COLOR_SELECTED : COLOR_NORMAL);
        tab.setSelected(chosen);
    }

    private FragmentActivity activity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
