/*
 * Configures app-wide services once at process start: it calls RestApi's bug(true) before the
 * parent onCreate, then sets up screen-size layout scaling, the Baidu map SDK, the shared HTTP
 * client's connect timeout, preferences storage, the GalleryFinal photo picker and default
 * LoadingLayout states, and finally registers with JPush. Preferences are initialised before the
 * JPush step, which saves the registration ID through them.
 */
package com.velmevan.lovetoasts;

import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.velmevan.lovetoasts.utils.GlideImageLoader;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.meikoz.core.MainApplication;
import com.meikoz.core.api.RestApi;
import com.squareup.okhttp.OkHttpClient;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

public class BaseApp extends MainApplication{

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so this flag is set before the parent class's startup code
        // executes.
        RestApi.getInstance().bug(true);
        super.onCreate();
        AutoLayoutConifg.getInstance().useDeviceSize();
        SDKInitializer.initialize(getApplicationContext());

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // 100000 ms gives a 100-second connect timeout on the client held by OkHttpUtils.
        client.setConnectTimeout(100000, TimeUnit.MILLISECONDS);
        SharedPreferenceUtil.init(getBaseContext(),"1154");
        invitGrallyfinal();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);                            // 初始化 JPush
        // Read right after init; whatever value this returns is logged and stored unchanged.
        String registrationId = JPushInterface.getRegistrationID(this);
        Log.e("1099","run:--------->registrationId： "+registrationId);
        SharedPreferenceUtil.SaveData("registrationId",registrationId);

    }

    /**
     * 图片显示 和视频选择
     */
    private void invitGrallyfinal() {
        // Default theme; it is passed to CoreConfig below together with the Glide-based image
        // loader.
        ThemeConfig theme = new ThemeConfig.Builder().build();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)  //是否开启相机
                .setEnableEdit(true)    //是否开启编辑功能
                .setEnableCrop(true)    //是否开启剪切功能
                .setEnableRotate(true)  //是否开启旋转功能
                .setCropSquare(true)    //剪裁为方形
                .setEnablePreview(true) //是否开启预览功能
                .build();

        ImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(getContext(), imageloader, theme)
                .setDebug(false)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);

        // Sets process-wide defaults for LoadingLayout's empty and no-network states, with tip and
        // retry-button text both at size 14 and the button sized 150 by 40.
        LoadingLayout.getConfig()
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                .setEmptyImage(R.mipmap.no_posion)
                .setNoNetworkImage(R.mipmap.no_net)
                .setAllTipTextColor(R.color.color_f2f2f2)
                .setAllTipTextSize(14)
                .setReloadButtonText("点我重试哦")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.color_f2f2f2)
                .setReloadButtonWidthAndHeight(150, 40);

    }

}
