/*
 * Implements the core image-loading interface with Glide: the four public overloads forward to two
 * private load helpers, one for path or URL strings and one for resource IDs, passing -1 when no
 * animation is given. Each load center-crops into the target view using that view's context.
 */
package com.velmevan.lovetoasts.app;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meikoz.core.manage.interfacee.ImageLoadInterface;

public class ImageLoadInterfaceImpl implements ImageLoadInterface {


    @Override
    public void loadNet(ImageView desImageView, String iamgePath) {
        load(desImageView, iamgePath, -1);
    }

    @Override
    public void loadNet(ImageView desImageView, String iamgePath, int animaRes) {
        load(desImageView, iamgePath, animaRes);
    }

    @Override
    public void loadDrawable(ImageView desImageView, int imageRes) {
        load(desImageView, imageRes, -1);
    }

    @Override
    public void loadDrawable(ImageView desImageView, int imageRes, int animaRes) {
        load(desImageView, imageRes, animaRes);
    }


    private  void load(ImageView desImageView, String iamgePath, int animaRes) {
        // -1 means no animation: loadNet(view, url) passes -1 and takes this branch, while any
        // other value goes to animate() as an animation resource.
        if(animaRes == -1)
            Glide.with(desImageView.getContext()).load(iamgePath).centerCrop().into(desImageView);
        else
            Glide.with(desImageView.getContext()).load(iamgePath).animate(animaRes).centerCrop().into(desImageView);
    }

    private  void load(ImageView desImageView, int imageRes, int animaRes) {
        if(animaRes == -1)
            Glide.with(desImageView.getContext()).load(imageRes).centerCrop().into(desImageView);
        else
            Glide.with(desImageView.getContext()).load(imageRes).animate(animaRes).centerCrop().into(desImageView);
    }
}
