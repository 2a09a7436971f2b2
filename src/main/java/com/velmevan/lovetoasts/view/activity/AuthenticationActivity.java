/*
 * Collects a name, ID number and phone number, plus two photos that are uploaded as soon as they
 * are chosen, then submits them together as one profile-edit JSON request. onViewClicked
 * dispatches: each photo view passes through a camera-permission request to tackPhoto or
 * givePhoto. Those show a camera/album chooser, put the image into its view and upload it, and on
 * success they store the returned name and set a flag to 0. The confirm button validates the text
 * fields and both flags before initAuthenticationData sends the request. On success it opens
 * MainActivity and finishes. The dialog field is shared by every network call as the loading
 * indicator that their callbacks close, so each new call replaces the one the earlier callbacks
 * will close.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.app.ApiInterface;
import com.velmevan.lovetoasts.model.EditMineMessageBean;
import com.velmevan.lovetoasts.model.LodePersonMessage;
import com.velmevan.lovetoasts.model.UpLodeBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.EditTextNumUtils;
import com.velmevan.lovetoasts.utils.PersonMissUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.utils.UtilBox;
import com.velmevan.lovetoasts.view.widget.ChineseEditText;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;

import java.io.File;
import java.text.ParseException;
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

public class AuthenticationActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.authentication_name_tv)
    ChineseEditText authenticationNameTv;
    @Bind(R.id.authentication_idcard_tv)
    EditText authenticationIdcardTv;
    @Bind(R.id.authentication_phone_tv)
    EditText authenticationPhoneTv;
    @Bind(R.id.authentication_img1)
    ImageView authenticationImg1;
    @Bind(R.id.authentication_img2)
    ImageView authenticationImg2;
    @Bind(R.id.authentication_ok_btn)
    Button authenticationOkBtn;

    private List<LodePersonMessage.DataBean> list = new ArrayList<>();
    /**
     * Holds whichever loading dialog was created most recently, whether by submit or by an upload.
     * Every callback closes whatever this field holds when it runs.
     */
    private Dialog dialog;
    /**
     * Kept in a field so the picker callbacks, which run after the chooser was shown, can dismiss
     * it; each tackPhoto or givePhoto call overwrites it.
     */
    private AlertDialog checkCamDialog;
    private String phoneNumber;
    private String name;
    private String idCard;
    private Handler handler;
    /**
     * Set from the upload started by tackPhoto and sent as idCardGroup on submit.
     */
    private String takeName;
    /**
     * Set from the upload started by givePhoto and sent as idCardFront on submit.
     */
    private String givefull;
    /**
     * Checked before submit: 1 until a successful upload callback writes 0 here.
     */
    private int takePhotonum = 1;
    /**
     * Same rule as takePhotonum, but for the upload started by givePhoto. Submit needs both flags
     * at 0.
     */
    private int givePhotonum = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("身份验证");
    }


    @OnClick({R.id.authentication_img1, R.id.authentication_img2, R.id.authentication_ok_btn, R.id.image_goback})
    public void onViewClicked(View view) {

        // The four ids handled here match the four views the binder gives click listeners; other
        // ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.authentication_img1:
                // The picker opens only after the permission helper reports a grant. Both photo
                // views use request code CODE_CAMERA, so the listener passed here, not the code,
                // decides which photo is taken.
                PersonMissUtil.requestPermission(this, PersonMissUtil.CODE_CAMERA, new PersonMissUtil.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        tackPhoto();
                    }
                });

                break;
            case R.id.authentication_img2:
                PersonMissUtil.requestPermission(this, PersonMissUtil.CODE_CAMERA, new PersonMissUtil.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        givePhoto();
                    }
                });

                break;
            case R.id.authentication_ok_btn:
                // Snapshot of the inputs taken at the moment of the click; the checks below read
                // these fields.
                name = authenticationNameTv.getText().toString();
                idCard = authenticationIdcardTv.getText().toString();
                phoneNumber = authenticationPhoneTv.getText().toString();
                try {
                    // Checks run in a fixed order and stop at the first failure. For example, a
                    // bad phone and an empty name together show only the phone message.
                    if (!EditTextNumUtils.isMobileNO(phoneNumber)) {
                        Toast.makeText(this, "您输入的手机号格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(phoneNumber)) {
                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(name)) {
                        Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(idCard)) {
                        Toast.makeText(this, "证件号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The ID number must pass UtilBox.IDCardValidate as well as being non-empty.
                    if (!UtilBox.IDCardValidate(idCard)) {
                        Toast.makeText(this, "您输入的身份证号格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Both photo flags start at 1 and become 0 only inside a successful upload
                    // callback, so the button refuses to submit until both uploads have come back
                    // with the success code.
                    if (takePhotonum != 0) {
                        Toast.makeText(this, "您尚未上传手持身份证的照片，请重新上传", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (givePhotonum != 0) {
                        Toast.makeText(this, "您尚未上传身份证的正面照片，请重新上传", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Submit reads the EditTexts again instead of the name, idCard and phoneNumber
                    // fields just filled.
                    initAuthenticationData();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    /**
     * Builds an eleven-key map: the three typed values, the two upload names, and six profile keys
     * sent as empty strings. Gson turns the map into the body of one asynchronous edit call.
     */
    private void initAuthenticationData() {
        // The loading dialog is closed once the reply or the failure arrives.
        dialog = DialogUtil.createLoadingDialog(AuthenticationActivity.this, "正在加载数据中...");
        Gson gson = new Gson();
        final Map<String, Object> map = new HashMap<>();
        map.put("nickname", "");
        map.put("fullName", authenticationNameTv.getText().toString());
        map.put("gender", "");
        map.put("birthday", "");
        map.put("hometown", "");
        map.put("authentication", authenticationIdcardTv.getText().toString());
        map.put("healthCertificate", "");
        map.put("healthExpire", "");
        map.put("idCardGroup", takeName);
        map.put("idCardFront", givefull);
        map.put("mobile", authenticationPhoneTv.getText().toString());
        String json = gson.toJson(map);
        // The body is the JSON text with this media type, sent as-is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), json);
        // The token is read from shared preferences at call time. Retrofit on Android runs these
        // callbacks on the main thread, so they may touch views and start activities.
        ApiInterface.ApiFactory.createApi().onEditMineMessage(SharedPreferenceUtil.getStringData("token"), body).enqueue(new Callback<EditMineMessageBean>() {

            @Override
            public void onResponse(Call<EditMineMessageBean> call, Response<EditMineMessageBean> response) {
                DialogUtil.closeLoadingDialog(dialog);
                // A null body, as with a non-2xx reply, ends here with the dialog closed and no
                // message shown.
                if (response.body() != null) {
                    EditMineMessageBean bean = response.body();
                    // Only the code 100000 counts as success; any other code shows the server's
                    // message and leaves the user on this screen to retry.
                    if (bean.getCode() == 100000) {
                        DialogUtil.closeLoadingDialog(dialog);
                        // Success moves to MainActivity and finishes this activity, so back
                        // navigation does not return to the form.
                        Intent intent = new Intent(AuthenticationActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(AuthenticationActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<EditMineMessageBean> call, Throwable t) {
                // Network or conversion failures show the throwable's message, and the photo flags
                // and fields stay as they were.
                DialogUtil.closeLoadingDialog(dialog);
                ToastUtils.showToast(AuthenticationActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Shows a two-item chooser with index 0 preselected. Tapping an item fires onClick at once
     * with which = 0 for the camera and any other value for the album. Both paths feed
     * authenticationImg1, takeName and takePhotonum.
     */
    public void tackPhoto() {

        checkCamDialog = new AlertDialog.Builder(this).setSingleChoiceItems(new String[]{"相机", "相册"},
                0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {


                        if (which == 0) {
                            // Request code 0 for the camera; the result arrives in this callback
                            // rather than through onActivityResult.
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {

                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    checkCamDialog.dismiss(); // 关闭选择对话框
                                    // The chosen image is shown locally before the upload starts,
                                    // so it stays visible even if the upload later fails.
                                    Glide.with(AuthenticationActivity.this).load(resultList.get(0).getPhotoPath()).into(authenticationImg1);
                                    Log.i("sssss", "onResponse: " + resultList.size());

                                    // Replaces the dialog field. The upload's reply or failure, or a
                                    // missing file, closes this instance.
                                    dialog = DialogUtil.createLoadingDialog(AuthenticationActivity.this, "正在加载数据中...");


                                    if (resultList.size() != 0) {
                                        File file1 = new File(resultList.get(0).getPhotoPath());

                                        if (file1.exists()) {
                                            // The file is streamed as the request body and sent as
                                            // the form field "file" under its on-disk name.
                                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                                            MultipartBody.Part part1 = MultipartBody.Part.createFormData("file", file1.getName(), body);


                                            // The upload uses the same stored token as the submit
                                            // call; its result alone decides the flag below.
                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), part1, false, 0, 0).enqueue(new Callback<UpLodeBean>() {


                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            // Once set to 0 the flag is never reset here, so a
                                                            // later failed retry keeps the earlier takeName and
                                                            // still allows submit.
                                                            takePhotonum = 0;
                                                            // The data object's fullName from the reply is what
                                                            // submit sends as idCardGroup.
                                                            takeName = body.getData().getFullName();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            Log.i("sssss", "onResponse: " + takeName);
                                                        } else {
                                                            ToastUtils.showToast(AuthenticationActivity.this, response.body().getMessage());
                                                            Log.i("sssss", "onResponse: " + response.body().getMessage().toString());
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(AuthenticationActivity.this, t.getMessage());
                                                }
                                            });


                                        } else {
                                            // A path that no longer exists closes the dialog and
                                            // shows a message without contacting the server.
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(AuthenticationActivity.this, "文件不存在");
                                        }
                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    // A cancelled or failed pick only closes the chooser; the
                                    // flags and stored names are untouched.
                                    checkCamDialog.dismiss(); // 关闭选择对话框

                                }
                            });
                        } else {
                            // Album path: request code 1, limited to one selection, then the same
                            // display-and-upload steps as the camera path.
                            GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    checkCamDialog.dismiss(); // 关闭选择对话框
                                    Glide.with(AuthenticationActivity.this).load(resultList.get(0).getPhotoPath()).into(authenticationImg1);
                                    dialog = DialogUtil.createLoadingDialog(AuthenticationActivity.this, "正在加载数据中...");


                                    if (resultList.size() != 0) {
                                        File file1 = new File(resultList.get(0).getPhotoPath());

                                        if (file1.exists()) {
                                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                                            MultipartBody.Part part1 = MultipartBody.Part.createFormData("file", file1.getName(), body);


                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), part1, false, 0, 0).enqueue(new Callback<UpLodeBean>() {


                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {

                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            // Both branches write the same state, so the flag
                                                            // and name reflect the most recent successful
                                                            // upload, whichever source it came from.
                                                            takePhotonum = 0;
                                                            takeName = body.getData().getFullName();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            Log.i("sssss", "bbbb: " + takeName);
                                                        } else {
                                                            ToastUtils.showToast(AuthenticationActivity.this, response.body().getMessage());
                                                            Log.i("sssss", "onResponse: " + response.body().getMessage().toString());
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(AuthenticationActivity.this, t.getMessage());
                                                }
                                            });


                                        } else {
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(AuthenticationActivity.this, "文件不存在");
                                        }
                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    checkCamDialog.dismiss(); // 关闭选择对话框

                                }
                            });

                        }
                    }
                }).show();

    }


    /**
     * Mirrors tackPhoto, but the result goes to authenticationImg2, givefull (sent as idCardFront)
     * and givePhotonum.
     */
    public void givePhoto() {

        checkCamDialog = new AlertDialog.Builder(this).setSingleChoiceItems(new String[]{"相机", "相册"},
                0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {


                        if (which == 0) {
                            // Camera path with request code 0, as in tackPhoto.
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {

                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    checkCamDialog.dismiss(); // 关闭选择对话框
                                    // Shown in the second photo view before uploading.
                                    Glide.with(AuthenticationActivity.this).load(resultList.get(0).getPhotoPath()).into(authenticationImg2);
                                    dialog = DialogUtil.createLoadingDialog(AuthenticationActivity.this, "正在加载数据中...");


                                    if (resultList.size() != 0) {
                                        File file1 = new File(resultList.get(0).getPhotoPath());

                                        if (file1.exists()) {
                                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                                            MultipartBody.Part part1 = MultipartBody.Part.createFormData("file", file1.getName(), body);


                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), part1, false, 0, 0).enqueue(new Callback<UpLodeBean>() {


                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            // Sets the second flag that submit checks,
                                                            // independently of takePhotonum.
                                                            givePhotonum = 0;
                                                            // The reply's data fullName is what submit sends as
                                                            // idCardFront.
                                                            givefull = body.getData().getFullName();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            Log.i("sssss", "mi: " + givefull);
                                                        } else {
                                                            // A non-success code shows the server message, and
                                                            // givePhotonum keeps its previous value.
                                                            ToastUtils.showToast(AuthenticationActivity.this, response.body().getMessage());
                                                        }


                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(AuthenticationActivity.this, t.getMessage());
                                                }
                                            });


                                        } else {
                                            // A missing file skips the upload and closes the
                                            // dialog.
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(AuthenticationActivity.this, "文件不存在");
                                        }
                                    }


                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    checkCamDialog.dismiss(); // 关闭选择对话框

                                }
                            });
                        } else {
                            // Album path for the second photo: request code 1, one selection.
                            GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    checkCamDialog.dismiss(); // 关闭选择对话框
                                    Glide.with(AuthenticationActivity.this).load(resultList.get(0).getPhotoPath()).into(authenticationImg2);
                                    dialog = DialogUtil.createLoadingDialog(AuthenticationActivity.this, "正在加载数据中...");


                                    if (resultList.size() != 0) {
                                        File file1 = new File(resultList.get(0).getPhotoPath());

                                        if (file1.exists()) {
                                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                                            MultipartBody.Part part1 = MultipartBody.Part.createFormData("file", file1.getName(), body);


                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), part1, false, 0, 0).enqueue(new Callback<UpLodeBean>() {


                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            // Same state update as the camera branch above, so
                                                            // the last successful upload wins.
                                                            givePhotonum = 0;
                                                            givefull = body.getData().getFullName();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            Log.i("sssss", "kkk: " + givefull);
                                                        } else {
                                                            ToastUtils.showToast(AuthenticationActivity.this, response.body().getMessage());
                                                        }


                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    // Failure closes the loading dialog and shows the
                                                    // error, with no change to the flag or name.
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(AuthenticationActivity.this, t.getMessage());
                                                }
                                            });


                                        } else {
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(AuthenticationActivity.this, "文件不存在");
                                        }
                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    // Dismissing here leaves any earlier upload result for the
                                    // second photo in place.
                                    checkCamDialog.dismiss(); // 关闭选择对话框

                                }
                            });

                        }
                    }
                }).show();

    }
}
