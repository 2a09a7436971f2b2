/*
 * Runs the first-launch guide: a ViewPager of three images that the user swipes through, leaving
 * for the next screen on a strong left swipe from the last page. initGuideData lists the image
 * resources, initGuideView makes one ImageView per resource, and iniView hands both lists to
 * GuideAdapter and installs two listeners. The page-change listener keeps currentItem in step with
 * the shown page. The touch listener reads it on finger-up to decide whether to leave.
 * goToMainActivity then picks MainActivity or QuickSignInActivity from a stored flag and finishes
 * this activity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.adapter.GuideAdapter;
import com.velmevan.lovetoasts.utils.CommonUtils;
import com.velmevan.lovetoasts.utils.PreferenceUtils;
import com.meikoz.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DaoHangActivity extends BaseActivity {
    /**
     * imageViews and imageIDList are parallel lists of equal length, where index i of one shows
     * resource i of the other.
     */
    private List<ImageView> imageViews;
    private List<Integer> imageIDList;
    private ViewPager viewPager;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dao_hang;
    }
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Order matters: the views are created from the id list, and the adapter needs both lists
        // filled.
        initGuideData();
        initGuideView();
        iniView();
    }
    /**
     * 创建引导页的数据
     */
    private void initGuideData() {
        imageIDList = new ArrayList<Integer>();
        imageIDList.add(R.mipmap.yindao1);
        imageIDList.add(R.mipmap.yindao2);
        imageIDList.add(R.mipmap.yindao4);
    }

    /**
     * 初始化导航界面
     */
    private void initGuideView() {
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < imageIDList.size(); i++) {
            imageViews.add(new ImageView(this));
        }
    }
    private void iniView(){
        viewPager = (ViewPager) findViewById(R.id.vp);
        GuideAdapter adapter = new GuideAdapter(this,imageViews,imageIDList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Only page selection is tracked; currentItem starts at 0, which matches the first
                // page before any selection happens.
                currentItem = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Finger-down and finger-up coordinates, kept between events by this single listener
            // instance.
            float startX;
            float startY;
            float endX;
            float endY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        windowManager.getDefaultDisplay().getSize(point);
                        int width =  point.x;
                        // Leaves only from the last page and only for a leftward swipe of at least
                        // a quarter of the screen width. On a 1080-pixel-wide screen the threshold
                        // is 270, so going down at x=900 and lifting at x=600 (300 pixels) leaves,
                        // while lifting at x=700 (200 pixels) does not.
                        if (currentItem == imageViews.size() - 1
                                && (startX - endX) > 0
                                && (startX - endX) >= (width / 4)) {
                            goToMainActivity();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still pages
                // normally.
                return false;
            }
        });
    }
    private int currentItem;
    /**
     * 跳转到主页面或快速登录页面.
     */
    private void goToMainActivity() {
        // When the stored fristload flag is false the user goes straight to MainActivity; when it
        // is true, to QuickSignInActivity.
        boolean fristload = PreferenceUtils.getBoolean(this, "fristload");
        if(fristload==false) {
            CommonUtils.launchActivity(this, MainActivity.class);
        }else{

            CommonUtils.launchActivity(this, QuickSignInActivity.class);
        }
        // Finishing removes the guide from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }
}
