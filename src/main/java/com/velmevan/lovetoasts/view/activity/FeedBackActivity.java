/*
 * Lets the user type feedback, attach up to three images shown in a three-column grid, and submit
 * it. On submit the text is checked. If images are attached, their compressed files are uploaded
 * one at a time, each success starting the next, and the returned names are joined into
 * upPhotoList. Once every image is uploaded, or when there are none, onUpdateComment posts the
 * text and that list as JSON and closes the screen on success. selectMedia is the shared state:
 * the grid shows it, the picker callbacks and onActivityResult replace or extend it, deletes
 * shrink it, and the upload chain reads it by index.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.adapter.GridImagesAdapter;
import com.velmevan.lovetoasts.app.ApiInterface;
import com.velmevan.lovetoasts.model.FeedBackBean;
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

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {


    /**
     * Filled by the generated view binder through ButterKnife.bind; package access lets that
     * binder assign them.
     */
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.feed_cammer_img)
    ImageView feedCammerImg;
    @Bind(R.id.feed_back_btn)
    Button feedBackBtn;
    @Bind(R.id.feed_edit)
    EditText feedEdit;
    @Bind(R.id.feed_back_recycler)
    RecyclerView feedBackRecycler;
    private AlertDialog checkCamDialog;

    /**
     * Picker settings read only when FunctionOptions is built in onAddPicClick; nothing in this
     * class changes them, so the defaults apply on every open.
     */
    private int selectType =1;
    private boolean isCheckNumMode =false;
    private int cropW =0,cropH=0;
    private int maxB =0;   //压缩包的压缩尺寸大小（KB）
    private int compressW = 0;       //小图尺寸宽（px）
    private int compressH = 0;        //压缩宽高（px）
    private boolean theme = true;
    private boolean mode = false;

    /**
     * Holds the most recently created loading dialog; uploadImage and onUpdateComment both
     * overwrite it, so each close acts on the latest one.
     */
    private Dialog dialog;
    /**
     * Selected images in grid order; its size decides whether submit uploads, and its items give
     * the compressed paths to upload.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Recreated on each submit click; holds server names in upload order, and its size is the
     * index of the next image to upload.
     */
    List<String > mImgList;
    private String fullName;
    /**
     * Comma-joined uploaded names sent as imgUrls; it is not reset between submits and stays null
     * until an upload succeeds.
     */
    private String upPhotoList;
    Map<String,String> mImageList =new HashMap<>();
    private String feedPhoto;
    private String feed;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feed_back;
    }

    /**
     * Recomputed on every add click from the isCheckNumMode and theme flags before the picker
     * opens.
     */
    private int completeColor;  //完成颜色
    private int previewColor; //预览颜色
    private int themeStyle;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("意见反馈");
        feed = feedEdit.getText().toString();

        // Vertical grid of three columns, matching the three-image limit.
        GridLayoutManager manager = new GridLayoutManager(FeedBackActivity.this, 3, GridLayoutManager.VERTICAL, false);
        feedBackRecycler.setLayoutManager(manager);
        // The adapter gets the same list object as selectMedia, so later replacements of
        // selectMedia must be passed to it again with setList.
        adapter = new GridImagesAdapter(this, onAddPicClickListener);
        adapter.setList(selectMedia);
        // The grid allows three items, as do the picker options.
        adapter.setSelectMax(3);
        feedBackRecycler.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder after super.onCreate, which fills the @Bind fields and click
        // listeners.
        ButterKnife.bind(this);
    }


    /**
     * Only these three ids are handled; the picker is opened through the grid's add item, not
     * here.
     */
    @OnClick({R.id.image_goback, R.id.feed_cammer_img, R.id.feed_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            // Both branches require text; the check compares to an exact empty string, so text of
            // only spaces, such as "  ", is accepted.
            case R.id.feed_back_btn:
                // A fresh list per submit means names from an earlier, interrupted upload chain
                // are not counted again.
                mImgList = new ArrayList<>();
                if (selectMedia.size() != 0){
                    if (feedEdit.getText().toString().equals("")){
                        ToastUtils.showToast(FeedBackActivity.this,"请填写您的意见反馈后在提交");
                        return;
                    }
                    // Only the first image is uploaded here; each successful response uploads
                    // the next, so mImgList follows the order of selection.
                    uploadImage(selectMedia.get(0).getCompressPath());
                }else {
                    if (feedEdit.getText().toString().equals("")){
                        ToastUtils.showToast(FeedBackActivity.this,"请填写您的意见反馈后在提交");
                        return;
                    }
                    // With no images, upPhotoList is sent as it stands, which is null unless an
                    // earlier submit uploaded images.
                    onUpdateComment();
                }


                break;

            default:
                break;
        }
    }

    private GridImagesAdapter adapter;
    /**
     * Grid callback: TYPE_ADD builds picker options and opens the picker; TYPE_DELETE removes the
     * tapped image.
     */
    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case GridImagesAdapter.TYPE_ADD:
                    // 进入相册 以下是例子：不需要的api可以不写
                    if (theme) {
                        themeStyle = ContextCompat.getColor(FeedBackActivity.this, R.color.blue);
                    } else {
                        themeStyle = ContextCompat.getColor(FeedBackActivity.this, R.color.bar_grey);
                    }
                    // With isCheckNumMode false by default, both preview and complete colors come
                    // from tab_color_true.
                    if (isCheckNumMode) {

                        previewColor = ContextCompat.getColor(FeedBackActivity.this, R.color.blue);
                        completeColor = ContextCompat.getColor(FeedBackActivity.this, R.color.blue);
                    } else {

                        previewColor = ContextCompat.getColor(FeedBackActivity.this, R.color.tab_color_true);
                        completeColor = ContextCompat.getColor(FeedBackActivity.this, R.color.tab_color_true);
                    }
                    // Allows at most three items and passes the current selectMedia to the picker;
                    // setCheckNumMode is fixed to true here, while isCheckNumMode only picks
                    // colors.
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(selectType) // 图片或者视频
                            .setCropMode(11)//裁剪模式
                            .setCompress(true)  //是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启质量压缩
                            .setMaxSelectNum(3)  //最大图片选择数量
                            .setMinSelectNum(0)  //最小选择数量
                            .setSelectMode(1)   //多选  or 单选
                            .setShowCamera(true) //是否显示拍照按钮 ture or false
                            .setEnablePreview(true) //是否打开预览选项
                            .setEnableCrop(false) //是否打开剪切选项
                            .setCircularCut(false)
                            .setPreviewVideo(false) //是否预览视频(播放)
                            .setRecordVideoDefinition(1)  //视频录制质量 0 or 1
                            .setRecordVideoSecond(60)  //视频秒数录制 默认60s
                            .setCustomQQ_theme(0)  //与拍照界面主题色搭配
                            .setGif(false)
                            .setCropW(cropW)  //裁剪宽
                            .setCropH(cropH)  //裁剪高
                            .setMaxB(maxB)
                            .setPreviewColor(previewColor)
                            .setCompleteColor(completeColor)
                            .setGrade(3)
                            .setCheckNumMode(true)
                            .setCompressQuality(100)
                            .setImageSpanCount(3)
                            .setVideoS(0L)
                            .setSelectMedia(selectMedia)
                            .setCompressFlag(2)
                            .setCompressW(compressW)
                            .setCompressH(compressH)
                            .setThemeStyle(themeStyle)
                            .setNumComplete(false)
                            .setClickVideo(false)
                            .setFreeStyleCrop(false)
                            .create();

                    // mode is false by default, so the photo gallery opens rather than the camera.
                    if (mode) {
                        PictureConfig.getInstance().init(options).startOpenCamera(FeedBackActivity.this, resultCallback);
                    } else {
                        PictureConfig.getInstance().init(options).openPhoto(FeedBackActivity.this, resultCallback);
                    }


                    break;
                case GridImagesAdapter.TYPE_DELETE:
                    // 删除图片
                    selectMedia.remove(position);
                    // The position from the adapter is used directly as the index into
                    // selectMedia, which the adapter shares.
                    adapter.notifyItemRemoved(position);
                    break;
            }

        }
    };

    /**
     * The list result replaces selectMedia with the picker's list, so the adapter is handed the
     * new list; the single result appends to the current one.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;

            LocalMedia media = resultList.get(0);
            String path = "";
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
            if (null != selectMedia) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia localMedia) {

            selectMedia.add(localMedia);
            if (null != selectMedia) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 上传图片
     */
    private void uploadImage(final String path) {
        // Each image in the chain creates its own loading dialog, which that image's response or
        // failure closes.
        dialog = DialogUtil.createLoadingDialog(this,"正在上传图片...");
        // An empty path or a missing file closes the dialog and shows a toast, and no later image
        // is uploaded.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // Sends the file as the multipart part "file" under its own file name, with the
                // stored "token" value passed to the upload call.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                Call<UpLodeBean> call = ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0);
                call.enqueue(new Callback<UpLodeBean>() {
                    @Override
                    public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                        DialogUtil.closeLoadingDialog(dialog);
                        // A null body only closes the dialog, which ends the chain without a
                        // toast.
                        if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                            // A code of 100000 is treated as success; any other code shows the
                            // server message and stops the chain.
                            if (response.body().getCode() == 100000) {
                                UpLodeBean data = response.body();
                                    FeedBackActivity.this.fullName = data.getData().getFullName();
                                Log.e("======222222222=====",FeedBackActivity.this.fullName);
                                    mImgList.add(FeedBackActivity.this.fullName);

                                // Rebuilt after every success from all names so far; for example,
                                // after the second of two uploads, names a and b give "a,b".
                                if (mImgList.size() == 3 ) {
                                    upPhotoList = mImgList.get(0) + "," +
                                            mImgList.get(1) + "," +
                                            mImgList.get(2);

                                } else if (mImgList.size() == 2) {
                                    upPhotoList = mImgList.get(0) + "," +
                                            mImgList.get(1);
                                } else if (mImgList.size() == 1) {
                                    upPhotoList = mImgList.get(0);
                                }

                                DialogUtil.closeLoadingDialog(dialog);
                                // With two images: the first success gives size 1, which is less
                                // than 2, so the upload at index 1 starts below; the second
                                // success gives size 2, which equals 2, so the feedback is posted.
                                if (mImgList.size()==selectMedia.size()){
                                    onUpdateComment();
                                }
                                Log.e("-------------",mImgList.size()+"");


                                DialogUtil.closeLoadingDialog(dialog);
                                // The count of uploaded names is the index of the next image, so
                                // images go up in selection order.
                                if (mImgList.size() < selectMedia.size()) {
                                    uploadImage(selectMedia.get(mImgList.size()).getCompressPath());
                                }
                            } else {
                                ToastUtils.showToast(FeedBackActivity.this, response.body().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<UpLodeBean> call, Throwable t) {
                        // A failure with no message only closes the loading dialog.
                        DialogUtil.closeLoadingDialog(dialog);
                        if(t.getMessage()!=null){
                            ToastUtils.showToast(FeedBackActivity.this,t.getMessage());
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

    /**
     * 意见反馈
     */
    private void onUpdateComment() {
        // Builds a JSON object with content, read fresh from the edit box, and imgUrls from
        // upPhotoList, then posts it with the stored token.
        dialog = DialogUtil.createLoadingDialog(this,"正在提交意见反馈");
        Gson gson =new Gson();
        Map<String,Object> map =new HashMap<>();
        map.put("content",feedEdit.getText().toString());
        map.put("imgUrls",upPhotoList);
        String json = gson.toJson(map);
        RequestBody body =RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"),json);
        Call<FeedBackBean> call = ApiInterface.ApiFactory.createApi().onOrderComments(SharedPreferenceUtil.getStringData("token"),body);
        call.enqueue(new Callback<FeedBackBean>() {
            @Override
            public void onResponse(Call<FeedBackBean> call, Response<FeedBackBean> response) {
                DialogUtil.closeLoadingDialog(dialog);
                if (response.body() !=null){
                    FeedBackBean body = response.body();
                    // On success the activity finishes and then shows the toast; any other code
                    // only shows the server message and keeps the screen open.
                    if (body.getCode() == 100000){
                        DialogUtil.closeLoadingDialog(dialog);
                        FeedBackActivity.this.finish();
                        ToastUtils.showToast(FeedBackActivity.this,"提交意见反馈成功");
                    }else {
                        ToastUtils.showToast(FeedBackActivity.this,body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedBackBean> call, Throwable t) {
                DialogUtil.closeLoadingDialog(dialog);
                // Network failures close the dialog and toast the error message, leaving the
                // entered text in place.
                ToastUtils.showToast(FeedBackActivity.this,t.getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 2 are handled: the serializable
        // "select_result" extra replaces selectMedia, and the grid is refreshed when it is not
        // null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                        if (null != selectMedia) {
                            adapter.setList(selectMedia);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that audio-service lookups go to the application context,
        // while every other service comes from the wrapped context as usual.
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
