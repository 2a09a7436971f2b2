package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import host.DevicePictures;

/**
 * Stand-in for GalleryFinal's camera and album pickers. The device is the host here: the camera
 * hands back the newest picture of the device's pictures folder (as if just taken), the album up
 * to the number asked, newest first. With no picture there, or the camera switched off, the
 * callback gets a failure. Results arrive on the main thread, as from the picker screen.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        if (coreConfig == null || !coreConfig.functionConfig.enableCamera) {
            deliver(requestCode, new ArrayList<File>(), "相机不可用", callback);
            return;
        }
        deliver(requestCode, DevicePictures.newest(1), "拍照失败", callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        deliver(requestCode, DevicePictures.newest(maxSize), "没有找到图片", callback);
    }

    private static void deliver(final int requestCode, List<File> files, final String error,
                                final OnHanlderResultCallback callback) {
        final List<PhotoInfo> photos = new ArrayList<>();
        for (File file : files) {
            photos.add(new PhotoInfo(file.getAbsolutePath()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (photos.isEmpty()) {
                    callback.onHanlderFailure(requestCode, error);
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            }
        });
    }
}
