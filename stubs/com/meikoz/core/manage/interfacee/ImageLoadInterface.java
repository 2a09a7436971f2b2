package com.meikoz.core.manage.interfacee;

import android.widget.ImageView;

/**
 * Stand-in for meikoz core's ImageLoadInterface: loads network paths or drawables into image views.
 */
public interface ImageLoadInterface {

    void loadNet(ImageView desImageView, String iamgePath);

    void loadNet(ImageView desImageView, String iamgePath, int animaRes);

    void loadDrawable(ImageView desImageView, int imageRes);

    void loadDrawable(ImageView desImageView, int imageRes, int animaRes);
}
