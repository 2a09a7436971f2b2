/*
 * Lets the user pick up to three photos, upload them one at a time and then submit the returned
 * server file names against an order. The picture selector returns LocalMedia items into
 * selectMedia, which the grid adapter displays and its delete action shrinks. The OK button starts
 * a chain in uploadImage: each successful response stores the file name in mImgList, rebuilds the
 * comma-joined upPhotoList and uploads the next item. When every selected item has a name,
 * onUpdateComment posts the order data. On success it closes the screen and broadcasts a refresh.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.adapter.GridImagesAdapter;
import com.velmevan.lovetoasts.app.ApiInterface;
import com.velmevan.lovetoasts.model.PhotoOrderBean;
import com.velmevan.lovetoasts.model.UpLodeBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.meikoz.core.base.BaseActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakePhotoActivity extends BaseActivity {


    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.take_photo_left_img)
    ImageView takePhotoLeftImg;
    @Bind(R.id.take_photo_center_img)
    ImageView takePhotoCenterImg;
    @Bind(R.id.take_photo_right_img)
    ImageView takePhotoRightImg;
    @Bind(R.id.take_photo_ok_btn)
    Button takePhotoOkBtn;
    @Bind(R.id.take_photo_recycler)
    RecyclerView takePhotoRecycler;
    private int selectType = 1;
    private int previewColor, completeColor;
    private RequestManager glideRequest;
    private int themeStyle;
    private boolean isCheckNumMode = false;
    /**
     * These zero crop and compress sizes and maxB are never changed here; they go to the selector
     * options unchanged.
     */
    private int cropW = 0;
    private int cropH = 0;
    private int maxB = 0;
    private int compressW = 0;
    private int compressH = 0;
    /**
     * theme, isCheckNumMode and mode are never reassigned in this class. The selector therefore
     * always gets the blue theme and tab_color_true preview and complete colors, and it opens the
     * album rather than the camera.
     */
    private boolean theme = true;
    private boolean mode = false;
    /**
     * Server file names in upload order. The list is recreated on every OK tap, so a repeated tap
     * counts from zero again.
     */
    private List<String> mImgList;
    /**
     * Whole-list results from the selector and from onActivityResult replace this reference. Each
     * of those paths must therefore hand the new list to the adapter, as they do.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private GridImagesAdapter adapter;
    private String takePhoto;
    private AlertDialog checkCamDialog;
    /**
     * Shared loading dialog. Each upload or submit step creates one, and that step's callbacks
     * close it.
     */
    private android.app.Dialog dialog;
    private Handler handler;
    private String fullName;
    /**
     * Comma-joined file names, rebuilt after every successful upload. For example, names a and b
     * give "a,b".
     */
    private String upPhotoList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("送达拍照上传");
        // A three-column vertical grid. The adapter receives selectMedia itself and a limit of 3,
        // the same maximum the selector options use.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        takePhotoRecycler.setLayoutManager(manager);
        adapter = new GridImagesAdapter(this, onAddPicClickListener);
        adapter.setList(selectMedia);
        adapter.setSelectMax(3);
        takePhotoRecycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.image_goback, R.id.take_photo_center_img, R.id.take_photo_ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.take_photo_ok_btn:
                //点击完成上传图片上传
                mImgList = new ArrayList<>();
                // Each image is uploaded on its own, in selection order: each successful response
                // uploads the next, and the one that brings the uploaded count up to the selection
                // size submits the order.
                if (selectMedia.size() != 0) {
                    // Starts the chain at index 0, so an empty selection makes the tap do nothing.
                    // The compressed path is used for every item.
                    uploadImage(selectMedia.get(0).getCompressPath());
                }
                break;
        }
    }

    //上传图片
    private void uploadImage(String path) {
        //显示加载动画
        DialogUtil.closeLoadingDialog(dialog);
        // The previous dialog is closed before a new one is created. This keeps a single loading
        // dialog on screen as the chain moves from one image to the next.
        dialog = DialogUtil.createLoadingDialog(this, "正在上传图片");
        // An empty path or a missing file ends the chain with a toast. Names already uploaded stay
        // in mImgList, but the order is not submitted.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // The file is sent as one multipart part named "file" under its own file name. The
                // token comes from shared preferences, and the trailing false, 0, 0 arguments are
                // passed through as given.
                RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestImgFile);
                ApiInterface.ApiFactory.createApi()
                        .onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0)
                        .enqueue(new Callback<UpLodeBean>() {
                            @Override
                            public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                // 100000 is the success code for both calls here; an empty body or
                                // any other code adds no name, and another code's message is shown.
                                DialogUtil.closeLoadingDialog(dialog);
                                if (response.body() != null && !TextUtils.isEmpty(response.body().toString()) && response.body().getCode() == 100000) {
                                    final UpLodeBean upLodeBean = response.body();
                                    fullName = upLodeBean.getData().getFullName();
                                    Log.e("======222222222=====", fullName);
                                    mImgList.add(fullName);
                                    // Joins up to three names. For example, after the second
                                    // success with names a and b, upPhotoList becomes "a,b".
                                    if (mImgList.size() == 3) {
                                        upPhotoList = mImgList.get(0) + "," + mImgList.get(1) + "," + mImgList.get(2);
                                    } else if (mImgList.size() == 2) {
                                        upPhotoList = mImgList.get(0) + "," + mImgList.get(1);
                                    } else if (mImgList.size() == 1) {
                                        upPhotoList = mImgList.get(0);
                                    }
                                    DialogUtil.closeLoadingDialog(dialog);
                                    // When the counts match, the order is submitted; otherwise the
                                    // next index equals mImgList.size(). For example, with 1 of 3
                                    // names stored, the item at index 1 is uploaded next. Each
                                    // upload starts only from a response, so uploads never
                                    // overlap.
                                    if (mImgList.size() == selectMedia.size()) {
                                        onUpdateComment();
                                    } else if (mImgList.size() < selectMedia.size()) {
                                        uploadImage(selectMedia.get(mImgList.size()).getCompressPath());
                                    }
                                    Log.e("-------------", "" + mImgList.size());

                                } else if (response.body() != null) {
                                    // A null body shows nothing and leaves the chain stopped.
                                    ToastUtils.showToast(TakePhotoActivity.this, response.body().getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                DialogUtil.closeLoadingDialog(dialog);
                                // A network failure ends the chain. A later OK tap restarts from
                                // the first image, because mImgList is recreated.
                                if (t.getMessage() != null) {
                                    ToastUtils.showToast(TakePhotoActivity.this, t.getMessage());
                                }
                            }
                        });
            } else {
                DialogUtil.closeLoadingDialog(dialog);
                ToastUtils.showToast(this, "文件不存在");
            }
        } else {
            DialogUtil.closeLoadingDialog(dialog);
            ToastUtils.showToast(this, "文件不存在");
        }
    }

    //提交订单照片
    private void onUpdateComment() {
        // Reads the order id and the integer user id from shared preferences under the keys shown.
        // It sends them, together with scene 2 and upPhotoList as fileId, as a single JSON object
        // that Gson builds from the map.
        dialog = DialogUtil.createLoadingDialog(this, "正在提交数据...");
        String orderId = SharedPreferenceUtil.getStringData("wanchengtiaozhuan");//订单id
        int expressUserId = SharedPreferenceUtil.getIntData("wanchengtiaozhuanpeisong");//配送员id
        Log.i("onUpdateComment", "inviteDates: " + orderId + "fxfgxgfxcfg" + expressUserId);
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("expressUserId", expressUserId);
        map.put("scene", 2);
        Log.e("======", mImgList.size() + "");
        map.put("fileId", upPhotoList);
        String data = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), data);
        ApiInterface.ApiFactory.createApi().onPhotoOrder(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new Callback<PhotoOrderBean>() {
            @Override
            public void onResponse(Call<PhotoOrderBean> call, Response<PhotoOrderBean> response) {
                DialogUtil.closeLoadingDialog(dialog);
                // A null body is ignored without feedback. On code 100000 the broadcast with
                // action deliverefresh and the toast still run after finish(), because finish only
                // schedules the activity to close.
                if (response.body() != null) {
                    PhotoOrderBean photoOrderBean = response.body();
                    if (photoOrderBean.getCode() == 100000) {
                        DialogUtil.closeLoadingDialog(dialog);
                        finish();
                        //刷新
                        sendBroadcast(new Intent("deliverefresh"));
                        ToastUtils.showToast(TakePhotoActivity.this, "送达照片上传成功");
                    } else {
                        // A failure code with a null message gives the user no feedback.
                        if (photoOrderBean.getMessage() != null) {
                            DialogUtil.closeLoadingDialog(dialog);
                            ToastUtils.showToast(TakePhotoActivity.this, photoOrderBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotoOrderBean> call, Throwable t) {
                DialogUtil.closeLoadingDialog(dialog);
                if (t.getMessage() != null) {
                    ToastUtils.showToast(TakePhotoActivity.this, t.getMessage());
                }
            }
        });
    }

    /**
     * Handles the grid's add and delete taps. TYPE_ADD opens the selector preloaded with
     * selectMedia, so earlier picks stay selected. TYPE_DELETE removes a single item in place.
     */
    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case GridImagesAdapter.TYPE_ADD:
                    // 进入相册
                    if (theme) {
                        themeStyle = ContextCompat.getColor(TakePhotoActivity.this, R.color.blue);
                    } else {
                        themeStyle = ContextCompat.getColor(TakePhotoActivity.this, R.color.bar_grey);
                    }
                    if (isCheckNumMode) {
                        previewColor = ContextCompat.getColor(TakePhotoActivity.this, R.color.blue);
                        completeColor = ContextCompat.getColor(TakePhotoActivity.this, R.color.blue);
                    } else {
                        previewColor = ContextCompat.getColor(TakePhotoActivity.this, R.color.tab_color_true);
                        completeColor = ContextCompat.getColor(TakePhotoActivity.this, R.color.tab_color_true);
                    }
                    //配置
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(selectType)// 图片or视频
                            .setCropMode(11)// 裁剪模式
                            .setCompress(true)//是否压缩
                            .setEnablePixelCompress(true)//是否像素压缩
                            .setEnableQualityCompress(true)//是否质量压缩
                            .setMaxSelectNum(3)// 可选择图片的数量
                            .setMinSelectNum(0)// 图片或视频最低选择数量
                            .setSelectMode(1)// 单选或多选
                            .setShowCamera(true)// 是否显示拍照按钮 true or false
                            .setEnablePreview(true)// 是否打开预览选项
                            .setEnableCrop(false)//是否开启裁剪
                            .setCircularCut(false)//圆形裁剪开关
                            .setPreviewVideo(false)//是否预览视频
                            .setRecordVideoDefinition(1)//视频清晰度
                            .setRecordVideoSecond(60)//视频秒数限制
                            .setCustomQQ_theme(0)
                            .setGif(false)// 是否显示gif图片
                            .setCropW(cropW)// 裁剪宽度
                            .setCropH(cropH)// 裁剪高度
                            .setMaxB(maxB)// 压缩最大值kb
                            .setPreviewColor(previewColor)// 预览文字颜色
                            .setCompleteColor(completeColor)// 完成按钮文字颜色
                            .setGrade(3)// 压缩档次
                            .setCheckNumMode(true)//是否显示数字
                            .setCompressQuality(100)//图片质量
                            .setImageSpanCount(3)// 每行显示个数
                            .setVideoS(0)//视频秒数
                            .setSelectMedia(selectMedia)// 已选择的图片
                            .setCompressFlag(2)// 压缩方式
                            .setCompressW(compressW)//压缩宽
                            .setCompressH(compressH)//压缩高
                            .setThemeStyle(themeStyle)// 设置主题样式
                            .setNumComplete(false)//0/9 完成 类型
                            .setClickVideo(false)
                            .setFreeStyleCrop(false)
                            .create();

                    if (mode) {//启动相机
                        // Either path reports back through resultCallback.
                        PictureConfig.getInstance().init(options).startOpenCamera(TakePhotoActivity.this, resultCallback);
                    } else {//打开相册
                        PictureConfig.getInstance().init(options).openPhoto(TakePhotoActivity.this, resultCallback);
                    }
                    break;
                case GridImagesAdapter.TYPE_DELETE:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Replaces the whole selection with the returned list rather than merging it.
            selectMedia = resultList;
            LocalMedia media = resultList.get(0);
            String path = "";
            // Prefers the compressed file, then the crop, then the original. For example, an item
            // that was cut but not compressed yields getCutPath.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // A single-item result is appended to the existing selection instead of replacing it.
            selectMedia.add(media);
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK and non-null data is handled. Its serialized
        // "select_result" list replaces selectMedia and the grid is redrawn; any other result
        // leaves the selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 2:
                    selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                    if (selectMedia != null) {
                        adapter.setList(selectMedia);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that a lookup of AUDIO_SERVICE is answered by the application
        // context, while every other service comes from the normal lookup. As a result, the audio
        // service is not obtained through this activity's context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }
}
