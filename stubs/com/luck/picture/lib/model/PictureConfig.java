package com.luck.picture.lib.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import host.DevicePictures;

/**
 * Stand-in for PictureSelector's PictureConfig. The device is the host here: the album hands back
 * up to the allowed number of pictures from the device's pictures folder, newest first, and the
 * camera the newest one, as if just taken. With compression on, a picture's compressed copy is the
 * file itself. With no picture there nothing comes back, as when the user cancels.
 */
public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);

        void onSelectSuccess(LocalMedia media);
    }

    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionOptions options = new FunctionOptions();

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void openPhoto(Activity activity, final OnSelectResultCallback callback) {
        final List<LocalMedia> result = pick(options.maxSelectNum);
        if (!result.isEmpty()) {
            main(new Runnable() {
                @Override
                public void run() {
                    callback.onSelectSuccess(result);
                }
            });
        }
    }

    public void startOpenCamera(Activity activity, final OnSelectResultCallback callback) {
        final List<LocalMedia> result = pick(1);
        if (!result.isEmpty()) {
            main(new Runnable() {
                @Override
                public void run() {
                    callback.onSelectSuccess(result.get(0));
                }
            });
        }
    }

    private List<LocalMedia> pick(int max) {
        List<LocalMedia> result = new ArrayList<>();
        for (File file : DevicePictures.newest(max)) {
            LocalMedia media = new LocalMedia(file.getAbsolutePath());
            if (options.compress) {
                media.setCompressPath(file.getAbsolutePath());
            }
            result.add(media);
        }
        return result;
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
