/*
 * Lets the user pick up to three images for an order, upload them, and attach the returned server
 * names to that order. onInitialization puts selectMedia into a three-column GridImagesAdapter.
 * The adapter's add tap opens the picture picker, and the picker callbacks or onActivityResult
 * replace or extend selectMedia and refresh the grid. Pressing the OK button starts a chain in
 * uploadImage that sends one file per request and records each returned name in mImgList and
 * upPhotoList. Only after the last upload does it call onUpdateComment to post the order photo
 * request. tackPhoto and initData form a second route: a camera-or-gallery chooser that uploads
 * each chosen image separately into photo, and a JSON post through OkHttpUtils that ends by
 * opening MainActivity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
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

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.adapter.GridImagesAdapter;
import com.velmevan.lovetoasts.app.ApiInterface;
import com.velmevan.lovetoasts.model.PhotoOrderBean;
import com.velmevan.lovetoasts.model.UpLodeBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.meikoz.core.base.BaseActivity;
import com.squareup.okhttp.Request;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GivePhotoActivity extends BaseActivity {


    @Bind(R.id.give_photo_recycler)
    RecyclerView givePhotoRecycler;
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.give_photo_left_img)
    ImageView givePhotoLeftImg;
    @Bind(R.id.give_photo_center_img)
    ImageView givePhotoCenterImg;
    @Bind(R.id.give_photo_right_img)
    ImageView givePhotoRightImg;
    @Bind(R.id.give_photo_ok_btn)
    Button givePhotoOkBtn;
    private GridImagesAdapter adapter;
    /**
     * Passed unchanged to the picker's setType. Nothing in this class changes it after
     * initialization.
     */
    private int selectType = 1;// 图片or视频or音频
    /**
     * Chooses between blue and tab_color_true for the picker's preview and complete colors. It
     * keeps its initial false in this class, so tab_color_true is the one used.
     */
    private boolean isCheckNumMode = false;
    /**
     * cropW, cropH, maxB, compressW and compressH stay 0 in this class and go straight into the
     * picker options.
     */
    private int cropW = 0;// 裁剪宽
    private int cropH = 0;// 裁剪高
    private int maxB = 0;// 裁剪压缩设置最大值 kb
    private int compressW = 0;// 压缩宽
    private int compressH = 0;// 压缩高
    /**
     * Chooses blue over bar_grey for the picker theme. It is only ever true here.
     */
    private boolean theme = true;
    /**
     * Selects startOpenCamera when true and openPhoto when false. It stays false in this class, so
     * the multi-select picker opens.
     */
    private boolean mode = false;// 是否单独拍照
    /**
     * The current selection, shared by the grid adapter, the picker callbacks, onActivityResult
     * and the upload chain. Callbacks that replace it with another list object pass the new list
     * to adapter.setList.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private int themeStyle;
    private int previewColor;
    private int completeColor;
    private AlertDialog checkCamDialog;
    private List<PhotoInfo> list;
    private String imageName;
    /**
     * Server name of the latest successful upload in the tackPhoto flow. When several images
     * upload at once, it ends up holding whichever response arrived last.
     */
    private String photo;
    /**
     * Single slot for the current loading dialog. uploadImage closes whatever is stored here
     * before creating its own.
     */
    private Dialog dialog;
    /**
     * Server names are added as the uploads succeed, one after another in the order of
     * selectMedia.
     */
    private List<String> mImgList;
    /**
     * Comma-joined names from mImgList, rebuilt after every successful upload and sent as fileId
     * by onUpdateComment.
     */
    private String upPhotoList;
    /**
     * Only read in initData, which sends it message 0 on both error and response when it is
     * non-null.
     */
    private Handler handler;
    private RequestManager glideRequest;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_give_photo;
    }

    /**
     * Sets the title text and a three-column vertical grid. The grid's adapter reports add and
     * delete taps through onAddPicClickListener, which drives the picker and the selection.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("取单拍照上传");
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        givePhotoRecycler.setLayoutManager(manager);
        adapter = new GridImagesAdapter(this, onAddPicClickListener);
        adapter.setList(selectMedia);
        // Capped at 3. This is the same maximum the picker gets in setMaxSelectNum, and the
        // largest count the name-joining code in uploadImage handles.
        adapter.setSelectMax(3);
        givePhotoRecycler.setAdapter(adapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the three ids the binder wires. give_photo_center_img has no case, so a tap there
     * leaves the switch without doing anything.
     */
    @OnClick({R.id.image_goback, R.id.give_photo_center_img, R.id.give_photo_ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.give_photo_ok_btn:


                // A fresh list on every press, so pressing again after a stopped chain starts from
                // the first image instead of adding to old names. An empty selection uploads
                // nothing and shows no message.
                mImgList = new ArrayList<>();
                if (selectMedia.size() != 0) {
                    // Only the first item is uploaded here. Each successful response uploads the
                    // next, so the names arrive in the order of selection.
                    uploadImage(selectMedia.get(0).getCompressPath());
                }
                break;
        }
    }


    /**
     * Uploads one file. From its success callback it either uploads the next item of selectMedia
     * or submits the order. mImgList must already exist, which the OK button handler ensures
     * before the first call.
     */
    private void uploadImage(String imgUrl) {
        // Closes the dialog left by the previous step of the chain before this step's dialog is
        // stored in the same field.
        DialogUtil.closeLoadingDialog(dialog);
        dialog = DialogUtil.createLoadingDialog(GivePhotoActivity.this, "正在上传图片");
        // An empty path stops the chain here with a toast, so any later images in selectMedia are
        // not uploaded either.
        if (TextUtils.isEmpty(imgUrl)) {
            DialogUtil.closeLoadingDialog(dialog);
            ToastUtils.showToast(GivePhotoActivity.this, "文件不存在");
            return;
        }
        final File file = new File(imgUrl);
        if (file.exists()) {
            // The file is sent in a multipart part named "file", with its own name as the
            // filename. The token is read from SharedPreferences on every call.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file",
                    file.getName(), requestBody);
            // enqueue is asynchronous, so this method returns before the response arrives. The
            // next upload is therefore started from onResponse rather than from a loop. On
            // Android, Retrofit runs these callbacks on the main thread, so they may touch the
            // dialog and toasts.
            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"),
                    requestImgPart,false,0,0).enqueue(new Callback<UpLodeBean>() {
                @Override
                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                    DialogUtil.closeLoadingDialog(dialog);
                    // A null body, as Retrofit gives for a non-2xx status, ends the chain with no
                    // message. The dialog was already closed above.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                        // Only code 100000 is taken as success. Any other code shows the server's
                        // message.
                        if (response.body().getCode() == 100000) {
                            UpLodeBean bean = response.body();
                            // getFullName is the server-side name kept for the order submission.
                            // imageName holds only the latest one.
                            imageName = bean.getData().getFullName();
                            Log.e("======222222222=====", imageName);
                            mImgList.add(imageName);

                            // Rebuilt after each success from the names so far. With names a and b
                            // it is "a,b", and after the third success it is "a,b,c". Sizes above
                            // 3 are not covered, which matches the grid and picker limit of 3.
                            if (mImgList.size() == 3) {
                                upPhotoList = mImgList.get(0) + "," + mImgList.get(1) + "," + mImgList.get(2);
                            }else if (mImgList.size() == 2){
                                upPhotoList = mImgList.get(0) + "," + mImgList.get(1);
                            }else if (mImgList.size() == 1){
                                upPhotoList = mImgList.get(0) ;
                            }

                            DialogUtil.closeLoadingDialog(dialog);
                            // 所有图片上传完成后提交订单照片
                            if (mImgList.size() == selectMedia.size()) {
                                onUpdateComment();
                            } else if (mImgList.size() < selectMedia.size()) {
                                // Trace with three selected. After the first success the size is
                                // 1, and 1 < 3, so selectMedia.get(1) uploads next. After the
                                // third success the size equals 3, so onUpdateComment runs
                                // instead.
                                uploadImage(selectMedia.get(mImgList.size()).getCompressPath());
                            }
                            Log.e("-------------", "" + mImgList.size());
                        } else {
                            ToastUtils.showToast(GivePhotoActivity.this, response.body().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                    // A network or conversion failure also ends the chain. The toast appears only
                    // when the throwable carries a message.
                    DialogUtil.closeLoadingDialog(dialog);
                    if (t.getMessage() != null) {
                        ToastUtils.showToast(GivePhotoActivity.this, t.getMessage());
                    }
                }
            });

        } else {
            DialogUtil.closeLoadingDialog(dialog);
            ToastUtils.showToast(GivePhotoActivity.this, "文件不存在");
        }
    }

    /**
     * Submits the names collected by uploadImage. It relies on upPhotoList being set, which holds
     * because it is only called once mImgList has reached the size of selectMedia.
     */
    private void onUpdateComment() {
        dialog = DialogUtil.createLoadingDialog(GivePhotoActivity.this, "正在提交数据...");
        String token = SharedPreferenceUtil.getStringData("token");
        // The order id and the user id come from SharedPreferences under these keys, and whatever
        // those keys hold at this moment is sent.
        String orderId = SharedPreferenceUtil.getStringData("peisongtiaozhuan");
        int expressUserId = SharedPreferenceUtil.getIntData("peisongtiaozhuanpeisong");
        Log.i("tag", "inviteDates: " + orderId + "fxfgxgfxcfg" + expressUserId + "456454545");
        Gson gson = new Gson();
        // Gson serializes the HashMap into a JSON object, so the key order in the body is not
        // fixed. scene is always 1 here.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("expressUserId", expressUserId);
        map.put("scene", 1);
        Log.e("======", "" + mImgList.size());
        map.put("fileId", upPhotoList);
        String requestJson = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), requestJson);
        ApiInterface.ApiFactory.createApi().onPhotoOrder(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new Callback<PhotoOrderBean>() {
            @Override
            public void onResponse(Call<PhotoOrderBean> call, Response<PhotoOrderBean> response) {
                DialogUtil.closeLoadingDialog(dialog);
                if (response.body() != null) {
                    PhotoOrderBean bean = response.body();
                    // On success the activity finishes and then broadcasts the "refresh" action.
                    // sendBroadcast still works after finish(), because finish() only schedules
                    // the teardown.
                    if (bean.getCode() == 100000) {
                        DialogUtil.closeLoadingDialog(dialog);
                        ToastUtils.showToast(GivePhotoActivity.this, "取单照片上传成功");
                        finish();
                        sendBroadcast(new Intent("refresh"));
                    } else {
                        if (bean.getMessage() != null) {
                            DialogUtil.closeLoadingDialog(dialog);
                            ToastUtils.showToast(GivePhotoActivity.this, bean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotoOrderBean> call, Throwable t) {
                // A failure closes the dialog and leaves the screen open, so the user can press OK
                // and run the whole chain again.
                DialogUtil.closeLoadingDialog(dialog);
                if (t.getMessage() != null) {
                    ToastUtils.showToast(GivePhotoActivity.this, t.getMessage());
                }
            }
        });

    }

    /**
     * Receives grid taps. TYPE_ADD builds picker options from the fields above and opens the
     * picker. TYPE_DELETE removes the tapped item from selectMedia.
     */
    private GridImagesAdapter.onAddPicClickListener onAddPicClickListener = new GridImagesAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                // theme and isCheckNumMode are not changed after initialization in this class. So
                // these branches pick blue for the theme and tab_color_true for the preview and
                // complete colors.
                case GridImagesAdapter.TYPE_ADD:
                    // 进入相册
                    if (theme) {
                        themeStyle = ContextCompat.getColor(GivePhotoActivity.this, R.color.blue);
                    } else {
                        themeStyle = ContextCompat.getColor(GivePhotoActivity.this, R.color.bar_grey);
                    }
                    if (isCheckNumMode) {
                        previewColor = ContextCompat.getColor(GivePhotoActivity.this, R.color.blue);
                        completeColor = ContextCompat.getColor(GivePhotoActivity.this, R.color.blue);
                    } else {
                        previewColor = ContextCompat.getColor(GivePhotoActivity.this, R.color.tab_color_true);
                        completeColor = ContextCompat.getColor(GivePhotoActivity.this, R.color.tab_color_true);
                    }
                    // Allows up to 3 items, with compression on and cropping off. uploadImage
                    // later reads each item's getCompressPath(), and an empty path there stops the
                    // upload chain.
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(selectType) // 图片or视频
                            .setCropMode(11) // 裁剪模式
                            .setCompress(true) // 是否压缩
                            .setEnablePixelCompress(true) // 是否启用像素压缩
                            .setEnableQualityCompress(true) // 是否启用质量压缩
                            .setMaxSelectNum(3) // 最大图片选择数量 int
                            .setMinSelectNum(0) // 最小选择数量 int
                            .setSelectMode(1) // 单选or多选
                            .setShowCamera(true) // 是否显示拍照按钮 true or false
                            .setEnablePreview(true) // 是否打开预览选项
                            .setEnableCrop(false) // 是否打开剪切
                            .setCircularCut(false) // 圆形头像剪切
                            .setPreviewVideo(false) // 是否预览视频(播放)
                            .setRecordVideoDefinition(1) // 视频清晰度
                            .setRecordVideoSecond(60) // 视频秒数录制
                            .setCustomQQ_theme(0) // QQ主题样式
                            .setGif(false) // 是否显示gif图片 true or false
                            .setCropW(cropW) // 裁剪宽度
                            .setCropH(cropH) // 裁剪高度
                            .setMaxB(maxB) // 压缩最大值kb
                            .setPreviewColor(previewColor) // 预览View的颜色
                            .setCompleteColor(completeColor) // 完成View的颜色
                            .setGrade(3) // 压缩档次
                            .setCheckNumMode(true) // 是否显示QQ选择风格(带数字效果)
                            .setCompressQuality(100) // 图片压缩质量 int
                            .setImageSpanCount(3) // 每行显示个数 int
                            .setVideoS(0) // 视频秒数
                            .setSelectMedia(selectMedia) // 已选择图片数据
                            .setCompressFlag(2) // 压缩方式
                            .setCompressW(compressW) // 压缩宽度
                            .setCompressH(compressH) // 压缩高度
                            .setThemeStyle(themeStyle) // 设置主题样式
                            .setNumComplete(false) // 完成按钮是否显示数量
                            .setClickVideo(false) // 视频点击图标
                            .setFreeStyleCrop(false) // 自由裁剪
                            .create();
                    // Both routes report through resultCallback. With mode false, openPhoto is the
                    // branch taken.
                    if (mode) {
                        // 单独拍照
                        PictureConfig.getInstance().init(options).startOpenCamera(GivePhotoActivity.this, resultCallback);
                    } else {
                        // 多图选择或拍照
                        PictureConfig.getInstance().init(options).openPhoto(GivePhotoActivity.this, resultCallback);
                    }
                    break;
                // The position comes from the adapter's tap. notifyItemRemoved updates only that
                // tile instead of redrawing the whole grid.
                case GridImagesAdapter.TYPE_DELETE:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    /**
     * Receives picker results. A list result replaces selectMedia and a single-media result
     * appends to it. Both then push the selection into the adapter.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The returned list becomes the selection as a whole, replacing the old one rather
            // than adding to it.
            selectMedia = resultList;
            LocalMedia media = resultList.get(0);
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (selectMedia != null) {
                // setList hands over the new list object, and notifyDataSetChanged redraws every
                // tile because the whole list may differ.
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }


        // Appends one item to the current selection and gives the list to the adapter again, so
        // the grid shows the added tile.
        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectMedia.add(media);
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Accepts a selection returned as an activity result with request code 2 and a "select_result"
     * extra. Any other request code, a cancelled result or missing data leaves selectMedia
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            // If the extra is not a List this cast throws at once. The element type is not checked
            // until items are read.
            selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Wraps the base context before the activity uses it, so service lookups that the activity
     * forwards to its base context pass through the override below.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            // audio 服务从 Application 上下文获取
            @Override
            public Object getSystemService(String name) {
                // Only AUDIO_SERVICE is redirected to the application context. Every other name is
                // answered by the wrapped base context.
                return Context.AUDIO_SERVICE.equals(name) ? getApplicationContext().getSystemService(name)
                        : super.getSystemService(name);
            }
        });
    }

    /**
     * A second submission path. It posts the order JSON through OkHttpUtils to
     * MyUrl.photoOrderUrl, with the token in a "token" header, reading the same SharedPreferences
     * keys as onUpdateComment.
     */
    private void initData(List<String> mImageList) {
        dialog = DialogUtil.createLoadingDialog(GivePhotoActivity.this, "数据正在提交中...");
        String token = SharedPreferenceUtil.getStringData("token");
        String orderId = SharedPreferenceUtil.getStringData("peisongtiaozhuan");
        int expressUserId = SharedPreferenceUtil.getIntData("peisongtiaozhuanpeisong");
        Log.i("tag", "inviteDates: ");


        // org.json builds the body here instead of Gson. The keys orderId, expressUserId and scene
        // match onUpdateComment.
        JSONObject js = new JSONObject();
        try {

            js.put("orderId", orderId);
            js.put("expressUserId", expressUserId);
            js.put("scene", 1);
            Object[] objects = new Object[mImageList.size()];
            for (int i = 0; i < objects.length; i++) {
                js.put("fileId",objects[i]);
            }

        } catch (JSONException e) {
            // A JSONException is only printed. The request below is still sent with whatever keys
            // were set before it.
            e.printStackTrace();
        }


        // js + "" turns the JSONObject into its JSON text through toString(), which becomes the
        // request content.
        OkHttpUtils.postString().url(MyUrl.photoOrderUrl)
                .mediaType(com.squareup.okhttp.MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The handler, when present, gets message 0 in both callbacks, before any
                        // parsing.
                        if (handler != null){
                            handler.sendEmptyMessage(0);
                        }
                        // An error closes the dialog without a toast, so the user gets no message
                        // on this path.
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null){
                            handler.sendEmptyMessage(0);
                        }
                        // Parses the raw string into PhotoOrderBean and uses the same success code
                        // as the Retrofit path in onUpdateComment.
                        PhotoOrderBean bean = gson.fromJson(response,PhotoOrderBean.class);
                        if (bean.getCode() == 100000){
                            // Success leaves through MainActivity rather than returning to the
                            // caller. finish() ends this screen, the "tiao" preference is written,
                            // and then MainActivity opens with the id extra.
                            finish();
                            sendBroadcast(new Intent("refresh"));
                            Intent intent = new Intent(GivePhotoActivity.this,MainActivity.class);
                            intent.putExtra("id","wait2222");
                            SharedPreferenceUtil.SaveData("tiao","wait2");
                            startActivity(intent);
                            DialogUtil.closeLoadingDialog(dialog);
                        }else{
                            // A failure code shows the server message only when one is present,
                            // and the screen stays open.
                            if (bean.getMessage() != null){
                                ToastUtils.showToast(GivePhotoActivity.this,bean.getMessage());
                            }
                        }
                    }
                });





    }

    /**
     * Shows a two-item chooser: camera at index 0, gallery for any other index, with camera
     * preselected. Each chosen image is shown in one of the three ImageViews and uploaded in its
     * own request, with the requests running at the same time. Each success writes its name into
     * photo.
     */
    public void tackPhoto() {
        checkCamDialog = new android.app.AlertDialog.Builder(GivePhotoActivity.this)
                .setSingleChoiceItems(new String[]{"相机", "相册"}, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == 0) {
                                    // Camera route: the first result goes to the center image and
                                    // is uploaded. Only that upload's success closes the loading
                                    // dialog.
                                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                        @Override
                                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                            Glide.with(GivePhotoActivity.this).load(resultList.get(0).getPhotoPath()).into(givePhotoCenterImg);
                                            // The chooser is dismissed before the upload starts,
                                            // and the loading dialog takes its place on screen.
                                            checkCamDialog.dismiss();
                                            dialog = DialogUtil.createLoadingDialog(GivePhotoActivity.this, "图片正在上传中...");
                                            if (resultList.size() != 0) {
                                                final File file = new File(resultList.get(0).getPhotoPath());
                                                if (file.exists()) {
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                    MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file",
                                                            file.getName(), requestBody);
                                                    ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"),
                                                            requestImgPart,false,0,0).enqueue(new Callback<UpLodeBean>() {
                                                        @Override
                                                        public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                            // Success stores the name in photo. Any other
                                                            // outcome leaves photo as it was, and a failure only
                                                            // shows the throwable's message.
                                                            if (response.body() != null) {
                                                                if (response.body().getCode() == 100000) {
                                                                    final UpLodeBean bean = response.body();
                                                                    DialogUtil.closeLoadingDialog(dialog);
                                                                    photo = bean.getData().getFullName();


                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                            ToastUtils.showToast(GivePhotoActivity.this, t.getMessage());
                                                        }
                                                    });


                                                } else {
                                                    ToastUtils.showToast(GivePhotoActivity.this, "文件不存在");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onHanlderFailure(int requestCode, String errorMsg) {
                                            // A cancelled or failed capture just closes the
                                            // chooser.
                                            checkCamDialog.dismiss();
                                        }
                                    });
                                } else {
                                    // Gallery route: result indexes 0, 1 and 2 go to the center,
                                    // right and left images, each uploaded separately. The right
                                    // and left views are made visible only when an image is put
                                    // into them.
                                    GalleryFinal.openGalleryMuti(1, 3, new GalleryFinal.OnHanlderResultCallback() {
                                        @Override
                                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                            // One loading dialog covers all uploads, and only the
                                            // success callback for the first image closes it.
                                            dialog = DialogUtil.createLoadingDialog(GivePhotoActivity.this, "图片上传中...");
                                            if (resultList.size() >= 1) {
                                                if (resultList.get(0).getPhotoPath() != null) {
                                                    Glide.with(GivePhotoActivity.this).load(resultList.get(0).getPhotoPath()).into(givePhotoCenterImg);
                                                    if (resultList.size() != 0) {
                                                        final File file = new File(resultList.get(0).getPhotoPath());
                                                        if (file.exists()) {
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file",
                                                                    file.getName(), requestBody);
                                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"),
                                                                    requestImgPart,false,0,0).enqueue(new Callback<UpLodeBean>() {
                                                                @Override
                                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                                    if (response.body() != null) {
                                                                        if (response.body().getCode() == 100000) {
                                                                            final UpLodeBean bean = response.body();
                                                                            DialogUtil.closeLoadingDialog(dialog);
                                                                            photo = bean.getData().getFullName();
                                                                            Log.i("photo", "onResponse: " + photo);


                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                                    ToastUtils.showToast(GivePhotoActivity.this, t.getMessage());
                                                                }
                                                            });


                                                        } else {
                                                            ToastUtils.showToast(GivePhotoActivity.this, "文件不存在");
                                                        }
                                                    }
                                                }
                                            }
                                            // The second image is uploaded the same way as index
                                            // 0. Its success does not close the dialog, and its
                                            // name overwrites photo if it arrives later.
                                            if (resultList.size() >= 2) {
                                                if (resultList.get(1).getPhotoPath() != null) {
                                                    givePhotoRightImg.setVisibility(View.VISIBLE);
                                                    Glide.with(GivePhotoActivity.this).load(resultList.get(1).getPhotoPath()).into(givePhotoRightImg);
                                                    if (resultList.size() != 0) {
                                                        final File file = new File(resultList.get(1).getPhotoPath());
                                                        if (file.exists()) {
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file",
                                                                    file.getName(), requestBody);
                                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"),
                                                                    requestImgPart,false,0,0).enqueue(new Callback<UpLodeBean>() {
                                                                @Override
                                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                                    if (response.body() != null) {
                                                                        if (response.body().getCode() == 100000) {
                                                                            final UpLodeBean bean = response.body();
                                                                            photo = bean.getData().getFullName();
                                                                            Log.i("photo", "onResponse1: " + photo);

                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                                    ToastUtils.showToast(GivePhotoActivity.this, t.getMessage());
                                                                }
                                                            });


                                                        } else {
                                                            ToastUtils.showToast(GivePhotoActivity.this, "文件不存在");
                                                        }
                                                    }
                                                }
                                            }
                                            // The third image is handled like the second and shown
                                            // in the left view.
                                            if (resultList.size() >= 3) {
                                                if (resultList.get(2).getPhotoPath() != null) {
                                                    givePhotoLeftImg.setVisibility(View.VISIBLE);
                                                    Glide.with(GivePhotoActivity.this).load(resultList.get(2).getPhotoPath()).into(givePhotoLeftImg);
                                                    if (resultList.size() != 0) {
                                                        final File file = new File(resultList.get(2).getPhotoPath());
                                                        if (file.exists()) {
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file",
                                                                    file.getName(), requestBody);
                                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"),
                                                                    requestImgPart,false,0,0).enqueue(new Callback<UpLodeBean>() {
                                                                @Override
                                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                                    if (response.body() != null) {
                                                                        if (response.body().getCode() == 100000) {
                                                                            final UpLodeBean bean = response.body();
                                                                            photo = bean.getData().getFullName();
                                                                            Log.i("photo", "onResponse2: " + photo);

                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                                    ToastUtils.showToast(GivePhotoActivity.this, t.getMessage());
                                                                }
                                                            });


                                                        } else {
                                                            ToastUtils.showToast(GivePhotoActivity.this, "文件不存在");
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs as soon as the uploads are queued, not after
                                            // they finish, because the requests are asynchronous.
                                            checkCamDialog.dismiss();
                                        }

                                        @Override
                                        public void onHanlderFailure(int requestCode, String errorMsg) {
                                            // A cancelled or failed gallery pick just closes the
                                            // chooser, and nothing is uploaded.
                                            checkCamDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }).show();
    }
}
