package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for weavey's LoadingLayout: a container for content that keeps the app-wide texts,
 * images and sizes of its empty and no-network states, and the listener of its reload button.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** App-wide look of the empty and no-network states. */
    public static class Config {
        String emptyText;
        String noNetworkText;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize;
        String reloadButtonText;
        int reloadButtonTextSize;
        int reloadButtonTextColor;
        int reloadButtonWidth;
        int reloadButtonHeight;

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            noNetworkImage = id;
            return this;
        }

        public Config setAllTipTextColor(int color) {
            tipTextColor = color;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int color) {
            reloadButtonTextColor = color;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadButtonWidth = width;
            reloadButtonHeight = height;
            return this;
        }
    }

    /**
     * Only stored here; nothing in this stub reads it, while the library's layout applies it to
     * its empty and no-network pages.
     */
    private static final Config CONFIG = new Config();
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * Never called in this stub, which has no reload button; the library calls it on that button's
     * click.
     */
    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }
}
