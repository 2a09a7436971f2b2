/*
 * Shows and edits the signed-in user's profile: name, gender, birthday, hometown, health
 * certificate expiry, and two photos, one of an ID card and one of a health certificate.
 * onInitialization sets the title, and getInitData fills the views plus the gender, cityId,
 * idCardFront and healthFront fields from the server; onInitData2Remote builds the hometown
 * picker's parallel index lists from a bundled asset. onViewClicked sends each tap to a dialog or
 * picker that writes straight into the views and fields, while a chosen photo is uploaded at once
 * and only its returned name is kept. The OK button checks four boxes, then initUpData sends their
 * text together with those fields and closes the screen on the accepted code. Every request
 * carries the stored token, and the shared dialog field holds the most recently opened loading
 * dialog.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.app.ApiInterface.ApiFactory;
import com.velmevan.lovetoasts.model.DeleteFileBean;
import com.velmevan.lovetoasts.model.EditMineMessageBean;
import com.velmevan.lovetoasts.model.JsonBean;
import com.velmevan.lovetoasts.model.LodePersonMessage;
import com.velmevan.lovetoasts.model.UpLodeBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.GetJsonDataUtil;
import com.velmevan.lovetoasts.utils.PersonMissUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.view.widget.ChineseEditText;
import com.velmevan.lovetoasts.view.widget.CustomDatePicker;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息
 */

public class PersonInformationActivity extends BaseActivity {

    @Bind(R.id.person_information_sex_edt)
    EditText personInformationSexEdt;
    @Bind(R.id.person_information_birthday_edt)
    EditText personInformationBirthdayEdt;
    @Bind(R.id.person_information_home_edt)
    EditText personInformationHomeEdt;
    @Bind(R.id.person_information_health_edt)
    EditText personInformationHealthEdt;
    @Bind(R.id.person_name_edt)
    ChineseEditText personNameEdt;
    @Bind(R.id.person_information_sex_rela)
    RelativeLayout personInformationSexRela;
    @Bind(R.id.person_information_birthday_rela)
    RelativeLayout personInformationBirthdayRela;
    @Bind(R.id.person_information_home_rela)
    RelativeLayout personInformationHomeRela;
    @Bind(R.id.person_information_health_rela)
    RelativeLayout personInformationHealthRela;
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.person_information_submit_tv)
    TextView personInformationSubmitTv;
    /**
     * The height of this title bar is used as the top offset of every dialog opened from this
     * screen, so each one sits just below it.
     */
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.person_information_idcard_img)
    ImageView personInformationIdcardImg;
    @Bind(R.id.person_information_health_card_img)
    ImageView personInformationHealthCardImg;
    @Bind(R.id.person_information_ok_btn)
    Button personInformationOkBtn;

    /**
     * Holds the camera-or-gallery chooser so that the GalleryFinal callbacks can dismiss it once a
     * result or failure comes back; both photo flows reuse this one field.
     */
    private AlertDialog checkCamDialog;
    /**
     * Stored names returned by the upload replies; initUpData sends them as healthCertificate and
     * idCardFront. They start null and are set only by a successful upload, never from the loaded
     * profile.
     */
    private String healthPhoto;
    private String idcardPhoto;
    /**
     * Sent unchanged on submit: sexSelect sets 0 or 1, the loaded profile may set any value, and
     * it is 0 before either runs.
     */
    private int gender;
    /**
     * Hometown id sent on submit: first the profile's hometown, then the city-level id of the
     * latest picker choice.
     */
    private int cityId;
    private int upCityId;
    /**
     * Scratch date parts shared by both date dialogs. Right after a dialog opens, mMonth is
     * Calendar's 0-based month; after a change it holds the 1-based month written into the text.
     */
    private int mYear, mMonth, mDay;
    /**
     * File names from the loaded profile; the two delete requests send them as fileName.
     */
    private String healthFront;
    private String idCardFront;
    /**
     * Whichever loading dialog was created last. Each request overwrites this reference, and its
     * callbacks close whatever it points to when they run, so with overlapping requests the first
     * reply closes the newest dialog.
     */
    private Dialog dialog;
    private int id;
    private Handler handler;
    private RequestManager glideRequest;

    /**
     * Read once when the activity object is constructed; maxMonth adds 1 to turn Calendar's
     * 0-based month into 1 to 12.
     */
    private final Calendar c = Calendar.getInstance();
    int maxYear = c.get(Calendar.YEAR);
    int maxMonth = c.get(Calendar.MONTH) + 1;
    int maxDay = c.get(Calendar.DAY_OF_MONTH);

    /**
     * Layout resource handed to BaseActivity through this override.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_person_information;
    }

    /**
     * Sets the title text, then starts the profile load; the form stays empty until the reply
     * arrives.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("个人信息");
        getInitData();
    }

    /**
     * Loads the current profile and fills every field; the loading dialog closes once the reply
     * or the failure arrives.
     */
    private void getInitData() {
        // Shows the loading dialog before the call and stores it in the shared field so that
        // either callback can close it.
        dialog = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        // The profile request carries no real parameters; the map holds a single entry with an
        // empty key, giving a minimal JSON object with no meaningful fields.
        map.put("", "");
        String json = gson.toJson(map);
        // The same JSON media type string is used by every JSON request in this class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), json);
        // The stored token is the first argument of every API call here. Retrofit's enqueue runs
        // the call in the background and, on Android, delivers the callback on the main thread, so
        // the callbacks may touch views directly.
        ApiFactory.createApi().onPersonMessage(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new Callback<LodePersonMessage>() {
            @Override
            public void onResponse(Call<LodePersonMessage> call, Response<LodePersonMessage> response) {
                // Closed first, so every outcome with a reply, including a null body, removes the
                // dialog.
                DialogUtil.closeLoadingDialog(dialog);
                if (response.body() != null) {
                    LodePersonMessage body = response.body();
                    // Only code 100000 fills the form; any other code shows the server's message
                    // and a null body leaves the fields empty.
                    if (body.getCode() == 100000) {
                        DialogUtil.closeLoadingDialog(dialog);
                        personNameEdt.setText(body.getData().getFullName().toString());
                        // Both dates go into their boxes in the form the server sends them; the
                        // date dialogs later overwrite them as year-month-day text without zero
                        // padding.
                        String healthDta = body.getData().getHealthExpire();
                        String birthDta = body.getData().getBirthday();
                        personInformationHealthEdt.setText(healthDta);
                        personInformationBirthdayEdt.setText(birthDta);

                        // Only 0 and 1 change the text; any other code leaves the field empty, but
                        // gender still takes the value.
                        if (body.getData().getGender() == 0) {
                            personInformationSexEdt.setText("男");
                        } else if (body.getData().getGender() == 1) {
                            personInformationSexEdt.setText("女");
                        }
                        gender = body.getData().getGender();
                        // The loaded hometown id becomes cityId, so a submit without opening the
                        // picker sends the same id back unchanged.
                        cityId = body.getData().getHometown();
                        // Base path for images read from preferences; each URL is base + "/" +
                        // stored name, so a base R with the name a.jpg gives R/a.jpg.
                        String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                        // Kept only for the delete requests; these names are not copied into
                        // idcardPhoto or healthPhoto, which only uploads set.
                        idCardFront = body.getData().getIdCardFront().toString();
                        healthFront = body.getData().getHealthCertificate().toString();

                        // Shows the server's hometown name until a picker choice overwrites it
                        // with the concatenated province, city and area names.
                        personInformationHomeEdt.setText(body.getData().getHometownName());

                        Log.i("nimei", "nimade: " + body.getData());


                        // Glide loads both images asynchronously and ties each request to this
                        // activity's lifecycle.
                        Glide.with(PersonInformationActivity.this).load(imgUrl + "/" + body.getData().getIdCardFront()).into(personInformationIdcardImg);
                        Glide.with(PersonInformationActivity.this).load(imgUrl + "/" + body.getData().getHealthCertificate()).into(personInformationHealthCardImg);

                    } else {
                        // For any other code, only the server's message is shown and the form is
                        // left empty.
                        ToastUtils.showToast(PersonInformationActivity.this, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LodePersonMessage> call, Throwable t) {
                // On a network or conversion failure the dialog closes and the throwable's message
                // is shown.
                DialogUtil.closeLoadingDialog(dialog);
                ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
            }
        });
    }


    /**
     * 初始化数据
     */
    @Override
    protected void onInitData2Remote() {
        // Fills the hometown picker's lists after the base class's own remote initialisation.
        // Until this has run, options1Items is empty and the hometown click shows a retry toast
        // instead of the picker.
        super.onInitData2Remote();
        getHomeTown();
    }

    /**
     * 获取城市名称
     */
    private void getHomeTown() {
        // Reads the bundled province.json asset as text; parseData turns its top-level array into
        // one JsonBean per province.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBeen = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBeen;

        // For province i, this appends entry i to each of four parallel lists: city names
        // (options2Items), city ids (options4Items), per-city area names (options3Items) and
        // per-city area ids (options5Items). These lists are appended to and never reset, so the
        // method must run once to keep index i aligned with options1Items. Example: two cities A
        // and B, where A has three areas and B has none, give names [A, B], ids [idA, idB], areas
        // [[a1, a2, a3], [""]] and area ids [[x1, x2, x3], [null]].
        for (int i = 0; i < jsonBeen.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<Integer> cityListId = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<Integer>> provinceId = new ArrayList<>();

            //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
            if (jsonBeen.get(i).getList() == null || jsonBeen.get(i).getList().size() == 0) {
                CityList.add("");//添加城市
                // Null id placeholder keeps the id list the same length as the name list beside
                // it; the placeholder city gets an empty area and the province its entries below.
                cityListId.add(null);
                Province_AreaList.add(new ArrayList<>(Collections.singletonList("")));
                // The cast makes singletonList build a List<Integer> holding one null.
                provinceId.add(new ArrayList<>(Collections.singletonList((Integer) null)));
            }


            //遍历该省份的所有城市
            for (int c = 0; jsonBeen.get(i).getList() != null && c < jsonBeen.get(i).getList().size(); c++) {
                String CityName = jsonBeen.get(i).getList().get(c).getName();
                // Stored as int, so every real city id in options4Items is non-null; only
                // placeholders are null, which the picker callback tests for.
                int id = jsonBeen.get(i).getList().get(c).getId();

                cityListId.add(id);


                //添加城市
                CityList.add(CityName);


                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<Integer> areaId = new ArrayList<>();

                //如果该城市没有地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBeen.get(i).getList().get(c).getList() == null || jsonBeen.get(i).getList().get(c).getList().size() == 0) {
                    City_AreaList.add("");
                    areaId.add(null);
                } else {


                    //添加该城市所有地区数据
                    for (int d = 0; d < jsonBeen.get(i).getList().get(c).getList().size(); d++) {
                        String AreaName = jsonBeen.get(i).getList().get(c).getList().get(d).getName();
                        int areaid = jsonBeen.get(i).getList().get(c).getList().get(d).getId();
                        areaId.add(areaid);

                        City_AreaList.add(AreaName);
                    }
                }



                /*
                添加该城市的地区数据*/

                Province_AreaList.add(City_AreaList);
                // City c's area names and ids are added at index c, matching its slot in CityList
                // and cityListId.
                provinceId.add(areaId);
            }

            /*
            添加该省的城市和地区数据*/

            options2Items.add(CityList);
            // The id lists are not given to the picker; the selection callback indexes
            // options4Items with the positions the picker reports.
            options4Items.add(cityListId);

            options3Items.add(Province_AreaList);
            options5Items.add(provinceId);
        }

    }


    /**
     * options1Items holds the provinces. options2Items[p] holds their city names,
     * options3Items[p][c] the area names, options4Items[p][c] the city ids and
     * options5Items[p][c][a] the area ids, so all five share the picker's positions.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> options4Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Integer>>> options5Items = new ArrayList<>();

    /**
     * Parses result as a JSON array and maps each element to a JsonBean with Gson, keeping the
     * array's order.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        JSONArray data = null;
        try {
            data = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        for (int i = 0; i < data.length(); i++) {
            // Each element is turned back into JSON text because Gson is given a string here, not
            // an org.json object.
            JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
            detail.add(entity);
        }


        return detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through the generated binder;
        // every bound id has to be present in the activity's views at this point, or binding
        // throws.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all twelve listed ids. An edit box and its enclosing row share a branch,
     * so tapping either opens the same dialog.
     */
    @OnClick({R.id.image_goback, R.id.person_information_sex_edt, R.id.person_information_birthday_edt, R.id.person_information_home_edt, R.id.person_information_health_edt, R.id.person_information_sex_rela, R.id.person_information_birthday_rela, R.id.person_information_home_rela, R.id.person_information_health_rela, R.id.person_information_ok_btn, R.id.person_information_idcard_img, R.id.person_information_health_card_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.person_information_submit_tv:
                if ("".equals(personNameEdt.getText().toString())) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(personInformationSexEdt.getText().toString())) {
                    Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(personInformationBirthdayEdt.getText().toString())) {
                    Toast.makeText(this, "生日不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(personInformationHomeEdt.getText().toString())) {
                    Toast.makeText(this, "家乡不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    initUpData();
                }
                break;
            case R.id.person_information_sex_edt:
            case R.id.person_information_sex_rela:
                sexSelect();
                break;
            case R.id.person_information_birthday_edt:
            case R.id.person_information_birthday_rela:
                birthdaySelect();
                break;
            case R.id.person_information_home_edt:
            case R.id.person_information_home_rela:
                // The lists are filled in onInitData2Remote; until then a toast asks the user to
                // retry instead of opening an empty picker.
                if (options1Items.size() != 0 && options1Items != null) {
                    // A new picker is built on each click; only the index lists are shared between
                    // clicks.
                    OptionsPickerView pvOptionView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String tx = options1Items.get(options1).getPickerViewText()
                                    + options2Items.get(options1).get(options2)
                                    + options3Items.get(options1).get(options2).get(options3);

                            // The three names are joined with no separator, and placeholder levels
                            // add nothing: province P, city C and area A show PCA, while a
                            // province without cities shows only its own name.
                            personInformationHomeEdt.setText(tx);
                            // Stores the city level id; the chosen area changes only the text, not
                            // the id sent on submit. A province without cities has no id to store.
                            if (options4Items.get(options1).get(options2) != null) {
                                cityId = options4Items.get(options1).get(options2);
                            }

                        }
                    }).setTitleText("城市选择").setDividerColor(R.color.color_666666)
                            .setTextColorCenter(Color.BLACK).setContentTextSize(18)
                            .setTitleColor(Color.BLACK).setOutSideCancelable(true).build();

                    // Three linked levels: the picker shows options2Items and options3Items for
                    // the currently selected province and city.
                    pvOptionView.setPicker(options1Items, options2Items, options3Items);//三级
                    pvOptionView.show();
                } else {
                    ToastUtils.showToast(PersonInformationActivity.this, "数据获取中，请稍后重试!");
                }

                break;
            case R.id.person_information_idcard_img:
                // The photo chooser opens only from this grant callback, after PersonMissUtil
                // reports the camera permission as granted.
                PersonMissUtil.requestPermission(this, PersonMissUtil.CODE_CAMERA, new PersonMissUtil.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        idCardPhoto();
                    }
                });

                break;
            case R.id.person_information_health_card_img:
                PersonMissUtil.requestPermission(this, PersonMissUtil.CODE_CAMERA, new PersonMissUtil.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        healthCardPhoto();
                    }
                });
                break;
            case R.id.person_information_health_edt:
            case R.id.person_information_health_rela:
                healthCardSelect();
                break;
            // Checks name, gender, birthday and hometown in that order; the first empty one is
            // reported and nothing is sent. The health expiry date and the photos are not checked.
            case R.id.person_information_ok_btn:
                if ("".equals(personNameEdt.getText().toString())) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(personInformationSexEdt.getText().toString())) {
                    Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(personInformationBirthdayEdt.getText().toString())) {
                    Toast.makeText(this, "生日不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(personInformationHomeEdt.getText().toString())) {
                    Toast.makeText(this, "家乡不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    initUpData();
                }
                break;
        }
    }

    /**
     * 上传已有数据数据
     */
    private void initUpData() {
        // Opens the loading dialog and replaces the shared reference, which the callbacks then
        // close.
        dialog = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
        // Both dates are sent as the text in their boxes, in whatever form the server or the date
        // dialog left it.
        String healthExpire = personInformationHealthEdt.getText().toString();
        String birthday = personInformationBirthdayEdt.getText().toString();

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        // fullName, birthday and healthExpire come from the views; gender, hometown and the two
        // photo names come from fields.
        map.put("fullName", personNameEdt.getText().toString());
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("hometown", cityId);
        // healthPhoto and idcardPhoto stay null unless an upload on this screen succeeded; with
        // Gson's default settings, a null map value drops its key from the JSON.
        map.put("healthCertificate", healthPhoto);
        map.put("healthExpire", healthExpire);
        map.put("idCardFront", idcardPhoto);
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), json);
        ApiFactory.createApi().onEditMineMessage(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new Callback<EditMineMessageBean>() {
            @Override
            public void onResponse(Call<EditMineMessageBean> call, Response<EditMineMessageBean> response) {
                DialogUtil.closeLoadingDialog(dialog);
                if (response.body() != null) {
                    EditMineMessageBean body = response.body();
                    // Code 100000 shows the server's message and closes the screen.
                    if (body.getCode() == 100000) {
                        ToastUtils.showToast(PersonInformationActivity.this, body.getMessage().toString());
                        Log.i("mk", "onResponse: " + response.body());
                        finish();
                    } else if (body.getCode() == 200100 || body.getCode() == 200200 || body.getCode() == 200300 || body.getCode() == 200400) {
                        SharedPreferenceUtil.SaveData("token", "");
                        SharedPreferenceUtil.SaveData("unlogin", false);
                        Intent intent = new Intent(PersonInformationActivity.this, QuickSignInActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }


            }

            @Override
            public void onFailure(Call<EditMineMessageBean> call, Throwable t) {
                // On failure the dialog closes and the form stays as filled, so the user can press
                // OK again.
                DialogUtil.closeLoadingDialog(dialog);
                ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
            }
        });

    }



    /**
     * 健康证有效期选择
     */
    private void healthCardSelect() {
        // Any exception while building the dialog is printed and swallowed, so the click then has
        // no further effect.
        try {
            // Inflated without a parent; the dialog window receives it below through
            // setContentView. This is the same layout the birthday dialog uses.
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.dialog_person_information_birthday, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            // A tap outside the dialog dismisses it, as does the OK text below.
            dialog.setCanceledOnTouchOutside(true);
            // show() comes before the window is configured, so the AlertDialog has already
            // installed its own content and the later setContentView replaces it rather than being
            // overwritten.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, pinned to the top and pushed down by the title bar's height, so
            // the dialog sits right under the title.
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.y = title.getHeight();
            lp.gravity = Gravity.TOP;
            TextView okBtn = (TextView) view.findViewById(R.id.person_information_ok_tv);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog. The date is written by the change listener, not on
                    // confirm, so confirming an untouched picker leaves the box as it was.
                    dialog.dismiss();
                }
            });

            CustomDatePicker customDatePicker = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker);
            customDatePicker.setDividerColor(Color.WHITE);//选时的线的颜色
            customDatePicker.setPickerMargin(15);//修改时间间距
            CustomDatePicker customDatePicker1 = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker1);
            customDatePicker1.setDividerColor(Color.WHITE);//选时的线的颜色
            customDatePicker1.setPickerMargin(15);//修改时间间距
            //日期选择
            Calendar c = Calendar.getInstance();
            // The picker starts on today; this local c shadows the field of the same name.
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            //初始化
            customDatePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    // monthOfYear is 0-based, hence the +1, and the text has no zero padding:
                    // monthOfYear 8 with day 5 makes the text end in -9-5.
                    mMonth = monthOfYear + 1;
                    mDay = dayOfMonth;

                    personInformationHealthEdt.setText(mYear + "-" + mMonth + "-" + mDay);

                }
            });

            // Applied after show() so the width, gravity and y offset take effect on the window
            // already on screen.
            window.setAttributes(lp);
            window.setContentView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生日选择
     */
    private void birthdaySelect() {
        // As in healthCardSelect, a failure while building is printed and swallowed.
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.dialog_person_information_birthday, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.y = title.getHeight();
            lp.gravity = Gravity.TOP;
            TextView okBtn = (TextView) view.findViewById(R.id.person_information_ok_tv);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming only closes the dialog; the birthday box changes only when the
                    // date changes.
                    dialog.dismiss();
                }
            });

            CustomDatePicker customDatePicker = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker);
            customDatePicker.setDividerColor(Color.WHITE);//选时的线的颜色
            customDatePicker.setPickerMargin(15);//修改时间间距
            CustomDatePicker customDatePicker1 = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker1);
            customDatePicker1.setDividerColor(Color.WHITE);//选时的线的颜色
            customDatePicker1.setPickerMargin(15);//修改时间间距
            // Both pickers are capped at one second before now, so no future date can be chosen;
            // the expiry dialog sets no such cap.
            customDatePicker.setMaxDate(System.currentTimeMillis() - 1000);//最大日期选择
            customDatePicker1.setMaxDate(System.currentTimeMillis() - 1000);//同上
            //日期选择
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            //初始化
            customDatePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear + 1;
                    mDay = dayOfMonth;

                    // Writes the birthday box on each change, in the same unpadded year-month-day
                    // format as the expiry box.
                    personInformationBirthdayEdt.setText(mYear + "-" + mMonth + "-" + mDay);
                }
            });

            window.setAttributes(lp);
            window.setContentView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 性别选择弹窗
     */
    private void sexSelect() {
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.dialog_person_information_sex, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.y = title.getHeight();
            lp.gravity = Gravity.TOP;
            // Here the attributes and content are set straight after show(), before the two rows
            // get their listeners.
            window.setAttributes(lp);
            window.setContentView(view);

            // The first row picks gender 0 and the second gender 1; each writes its label, sets
            // the field sent on submit and closes the dialog.
            final LinearLayout kaigong = (LinearLayout) view.findViewById(R.id.dialog_kaigong);
            final LinearLayout shougong = (LinearLayout) view.findViewById(R.id.dialog_shougong);
            final TextView kaigongTv = (TextView) view.findViewById(R.id.kaigong_tv);
            final TextView shougongTv = (TextView) view.findViewById(R.id.shougong_tv);


            kaigong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    personInformationSexEdt.setText("男");
                    gender = 0;
                    // The highlight goes onto views inflated afresh on every call, so it is not
                    // shown the next time the dialog opens.
                    shougongTv.setTextColor(Color.BLACK);
                    kaigongTv.setTextColor(Color.RED);
                    dialog.dismiss();
                }
            });
            shougong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    personInformationSexEdt.setText("女");
                    shougongTv.setTextColor(Color.RED);
                    kaigongTv.setTextColor(Color.BLACK);
                    gender = 1;
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 健康证
     */
    private void healthCardPhoto() {
        // Two-item single-choice dialog with the first item preselected. A tap on item 0 opens the
        // camera, any other index opens the gallery, and the dialog is kept in checkCamDialog so
        // the result callbacks can close it.
        checkCamDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{"相机", "相册"}, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            // Request code 0; GalleryFinal hands the taken photo's path to
                            // onHanlderSuccess.
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    // The local photo is previewed before the upload starts, so it
                                    // stays on screen even if the upload fails, and healthPhoto
                                    // then keeps its earlier value.
                                    Glide.with(PersonInformationActivity.this).load(resultList.get(0).getPhotoPath()).into(personInformationHealthCardImg);
                                    checkCamDialog.dismiss();
                                    // The upload's progress dialog replaces the shared dialog
                                    // reference.
                                    dialog = DialogUtil.createLoadingDialog(PersonInformationActivity.this, "图片正在上传中...");

                                    if (resultList.size() != 0) {
                                        File file = new File(resultList.get(0).getPhotoPath());
                                        if (file.exists()) {
                                            // The file is sent as a multipart part named file
                                            // under its own file name; the remaining upload
                                            // arguments are fixed at false, 0 and 0.
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0).enqueue(new Callback<UpLodeBean>() {
                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            // The returned name is what initUpData later sends
                                                            // as healthCertificate; the profile itself changes
                                                            // only when OK is pressed.
                                                            healthPhoto = body.getData().getFullName();

                                                        } else {
                                                            ToastUtils.showToast(PersonInformationActivity.this, response.body().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
                                                }
                                            });
                                        } else {
                                            // If the chosen path is no longer on disk, the dialog
                                            // closes and this is reported without any request.
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(PersonInformationActivity.this, "文件不存在");
                                        }
                                    }
                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    // On a picker failure only the chooser closes; no loading
                                    // dialog has been opened yet.
                                    checkCamDialog.dismiss();
                                }
                            });
                        } else {
                            // Gallery branch with request code 1 and at most one picture; the rest
                            // follows the camera branch.
                            GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    Glide.with(PersonInformationActivity.this).load(resultList.get(0).getPhotoPath()).into(personInformationHealthCardImg);
                                    checkCamDialog.dismiss();
                                    dialog = DialogUtil.createLoadingDialog(PersonInformationActivity.this, "图片正在上传中...");

                                    if (resultList.size() != 0) {
                                        File file = new File(resultList.get(0).getPhotoPath());
                                        if (file.exists()) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0).enqueue(new Callback<UpLodeBean>() {
                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            healthPhoto = body.getData().getFullName();

                                                            Log.i("nimei", "onResponse: " + response.body().getMessage());
                                                        } else {
                                                            ToastUtils.showToast(PersonInformationActivity.this, response.body().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    // Unlike the other upload failures, a throwable
                                                    // without a message shows no toast here.
                                                    if (t.getMessage() != null) {
                                                        ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
                                                    }
                                                }
                                            });
                                        } else {
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(PersonInformationActivity.this, "文件不存在");
                                        }
                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    checkCamDialog.dismiss();
                                }
                            });
                        }
                    }
                }).show();
    }

    /**
     * 健康证照片删除
     */
    private void initDelData() {
        // Asks the server to delete the health certificate file named in the loaded profile. The
        // reply's message is shown whatever the code, and no loading dialog is used.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fileName", healthFront);
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), json);
        ApiFactory.createApi().onDelFile(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new Callback<DeleteFileBean>() {
            @Override
            public void onResponse(Call<DeleteFileBean> call, Response<DeleteFileBean> response) {
                if (response.body() != null) {
                    DeleteFileBean body = response.body();
                    if (body.getCode() == 100000) {
                        ToastUtils.showToast(PersonInformationActivity.this, body.getMessage());
                        Log.i("nimei", "ni: " + body.getMessage());

                    } else {
                        ToastUtils.showToast(PersonInformationActivity.this, body.getMessage());
                        Log.i("nimei", "nima: " + body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteFileBean> call, Throwable t) {
                ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
            }
        });
    }

    /**
     * 身份证照
     */
    private void idCardPhoto() {
        // Same chooser and upload flow as healthCardPhoto, but the preview goes into the ID card
        // view and the returned name into idcardPhoto.
        checkCamDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{"相机", "相册"}, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    // The preview is shown before the upload, so a failed upload
                                    // leaves the new image displayed while idcardPhoto keeps its
                                    // earlier value.
                                    Glide.with(PersonInformationActivity.this).load(resultList.get(0).getPhotoPath()).into(personInformationIdcardImg);
                                    checkCamDialog.dismiss();
                                    dialog = DialogUtil.createLoadingDialog(PersonInformationActivity.this, "图片正在上传中...");

                                    if (resultList.size() != 0) {
                                        File file = new File(resultList.get(0).getPhotoPath());
                                        if (file.exists()) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0).enqueue(new Callback<UpLodeBean>() {
                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            // Sent as idCardFront on the next submit.
                                                            idcardPhoto = body.getData().getFullName();
                                                        } else {
                                                            ToastUtils.showToast(PersonInformationActivity.this, response.body().getMessage());
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
                                                }
                                            });
                                        } else {
                                            // A missing file closes the dialog and shows a message
                                            // without sending anything.
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(PersonInformationActivity.this, "文件不存在");
                                        }
                                    }
                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    checkCamDialog.dismiss();
                                }
                            });
                        } else {
                            // Gallery branch with at most one picture, otherwise the same as the
                            // camera branch above.
                            GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    Glide.with(PersonInformationActivity.this).load(resultList.get(0).getPhotoPath()).into(personInformationIdcardImg);
                                    checkCamDialog.dismiss();
                                    dialog = DialogUtil.createLoadingDialog(PersonInformationActivity.this, "图片正在上传中...");

                                    if (resultList.size() != 0) {
                                        File file = new File(resultList.get(0).getPhotoPath());
                                        if (file.exists()) {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0).enqueue(new Callback<UpLodeBean>() {
                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            DialogUtil.closeLoadingDialog(dialog);
                                                            // Same assignment as the camera branch; whichever
                                                            // upload succeeds last decides the name that is
                                                            // submitted.
                                                            idcardPhoto = body.getData().getFullName();
                                                        } else {
                                                            ToastUtils.showToast(PersonInformationActivity.this, response.body().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(dialog);
                                                    ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
                                                }
                                            });
                                        } else {
                                            DialogUtil.closeLoadingDialog(dialog);
                                            ToastUtils.showToast(PersonInformationActivity.this, "文件不存在");
                                        }
                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    checkCamDialog.dismiss();
                                }
                            });
                        }
                    }
                }).show();
    }

    /**
     * 身份证照片删除
     */
    private void initDelIdData() {
        // Same delete request as initDelData, but naming the ID card file from the loaded profile.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fileName", idCardFront);
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charSet=UTF-8"), json);
        ApiFactory.createApi().onDelFile(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new Callback<DeleteFileBean>() {
            @Override
            public void onResponse(Call<DeleteFileBean> call, Response<DeleteFileBean> response) {
                if (response.body() != null) {
                    DeleteFileBean body = response.body();
                    if (body.getCode() == 100000) {
                        // Both outcomes show the server's message; they differ only in the log
                        // line.
                        Log.i("shanchu", "onResponse: chenggong");
                        ToastUtils.showToast(PersonInformationActivity.this, body.getMessage());

                    } else {
                        ToastUtils.showToast(PersonInformationActivity.this, body.getMessage());
                        Log.i("shanchu", "onResponse: shibai");
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteFileBean> call, Throwable t) {
                ToastUtils.showToast(PersonInformationActivity.this, t.getMessage());
            }
        });

    }
}
