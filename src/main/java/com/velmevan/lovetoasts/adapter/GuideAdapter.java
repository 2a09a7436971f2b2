/*
 * Feeds a pager from two parallel lists: the page count is the number of image views, and each
 * page shows the caller's own ImageView at that index. imageIds therefore needs at least as many
 * entries as imageViews, or instantiateItem fails on get.
 */
package com.velmevan.lovetoasts.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Guide pages: page i shows image id i in image view i.
 */
public class GuideAdapter extends PagerAdapter {

    private final List<ImageView> imageViews;
    private final List<Integer> imageIds;

    public GuideAdapter(Context context, List<ImageView> imageViews, List<Integer> imageIds) {
        this.imageViews = imageViews;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison
        // matches it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(imageIds.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching the view lets it be added again when the pager returns to that page, since a
        // view can have only one parent.
        container.removeView((View) object);
    }
}
