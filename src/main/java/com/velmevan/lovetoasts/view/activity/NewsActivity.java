/*
 * Shows a titled screen with a two-tab strip, one tab for notices and one for news, whose state is
 * written to and read back from the saved-instance bundle. onCreate binds the views after the base
 * setup. onInitialization fills in the title and the tabs. Both header icons route their clicks to
 * onViewClicked.
 */
package com.velmevan.lovetoasts.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.fragment.NewsFragment;
import com.velmevan.lovetoasts.view.fragment.NoticeFragment;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.TabStripView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewsActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.news_tsv_navigate_bar)
    TabStripView newsTsvNavigateBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("消息");
        // Reads back what onSaveInstanceState stored, before any tab is added.
        newsTsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        // Tabs are added in this order, notices before news, and each pairs the same two shape
        // drawables with its own label.
        newsTsvNavigateBar.addTab(NoticeFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap,
                        R.string.tab_notive_news), 2);
        newsTsvNavigateBar.addTab(NewsFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap,
                        R.string.tab_news), 2);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the activity's current content, so it runs after
        // super.onCreate; a bound id that is absent from that content makes it throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        newsTsvNavigateBar.onSaveInstanceState(outState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets Calligraphy apply its font settings to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dispatch is by view id, so one handler serves both icons; the back icon just closes
            // the screen.
            case R.id.image_goback:
                finish();
                break;
            case R.id.image_add:
                break;
        }
    }
}
