/*
 * Shows the cumulative-withdrawal screen: a title bar and a tab strip with four tabs, each tied to
 * a fragment class. The tab strip's state is restored from the saved bundle before its tabs are
 * added. onSaveInstanceState writes that state back, so the bundle carries it across recreation.
 * The back arrow finishes the activity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.TabStripView;

/*
* 累计提现*/
public class CumulativeMoneyActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.tsv_navigate_bar)
    TabStripView tsvNavigateBar;
    @Bind(R.id.main_container)
    FrameLayout mainContainer;

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_cumulative_money;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        //头部信息初始化
        titleName.setText("累计提现");

        //下面的点击栏
        tsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        // All four tabs share the same pair of drawables and the same trailing argument; only the
        // fragment class and the label string differ, and the tabs are added in the order written
        // here.
        tsvNavigateBar.addTab(IsCunulativeFragment.class, new TabStripView.TabParam(R.drawable.whiteshap,R.drawable.redshap, R.string.tab_cumulative_1),2);
        tsvNavigateBar.addTab(WaitCumulativeFragment.class, new TabStripView.TabParam(R.drawable.whiteshap,R.drawable.redshap, R.string.tab_cumulative_2),2);
        tsvNavigateBar.addTab(FinishCumulativeFragment.class, new TabStripView.TabParam(R.drawable.whiteshap,R.drawable.redshap, R.string.tab_cumulative_3),2);
        tsvNavigateBar.addTab(AbnormalCumulativeFragment.class, new TabStripView.TabParam(R.drawable.whiteshap,R.drawable.redshap, R.string.tab_cumulative_4),2);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the back-arrow click through the matching view binder.
        ButterKnife.bind(this);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The activity's own state is saved first; the tab strip then adds its state to the same
        // bundle, which onInitialization passes back to it on recreation.
        super.onSaveInstanceState(outState);
        tsvNavigateBar.onSaveInstanceState(outState);
    }
    @OnClick(R.id.image_goback)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.image_goback:
                // Finishing closes only this screen and returns to whatever started it.
                finish();
                break;
        }
    }
}
