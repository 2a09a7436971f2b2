/*
 * Shows a form to add a bank card, or to edit one, and submits it as JSON to the bank-card
 * endpoint. The mode comes from the "id" intent extra. When it is "11", the form is prefilled from
 * shared preferences and the edit request is sent. Otherwise the add request is sent. During the
 * remote-init step, getHomeTown builds nested province/city/area lists from a bundled JSON file.
 * The location picker in onViewClicked reads those lists by its selected indices. The submit
 * button validates the fields in a fixed order and then calls initIntentData or initDatas. Both of
 * those return to MyBankActivity when the server reports code 100000.
 */
package com.velmevan.lovetoasts.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.EditBankCardBean;
import com.velmevan.lovetoasts.model.JsonBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.EditTextNumUtils;
import com.velmevan.lovetoasts.utils.GetJsonDataUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.utils.UtilBox;
import com.velmevan.lovetoasts.view.widget.ChineseEditText;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.base.BaseActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout, binding and lifecycle hooks come from BaseActivity. This class supplies the layout id,
 * the initial form state and the hometown data load.
 */
public class AddBankCardActivity extends BaseActivity {

    /**
     * Card number read from the number field at submit time. It is sent as both bankCode and
     * cardNumber.
     */
    private String bankCode;
    private String name;
    private String idCardCode;
    private String bankCity;
    /**
     * Mode switch: the value "11" selects edit mode, and any other value, or no value, selects add
     * mode.
     */
    private String idExtra;
    private RecyclerAdapter<String> adapter;
    private RecyclerAdapter<String> adapter1;
    private Dialog dialog;
    /**
     * Starts as the stored "cityId" preference and is overwritten by each picker selection. The
     * edit request sends it as districtCode.
     */
    private int cityId;
    private String cityName;
    private int cityEditId;
    private List<String> list;
    private int id;
    private Handler handler;
    /**
     * Set only by the location picker, at the same moment as cityId, so it stays 0 until the user
     * picks a location. The add request sends it as districtCode.
     */
    private int upCityId;
    private List<JsonBean.ListBeanX> listbean;
    /**
     * Holds the last response parsed by the add request. The edit request parses into a local
     * variable instead.
     */
    private EditBankCardBean bean;
    private List<JsonBean.ListBeanX> beanXes;
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.add_bank_card_edt)
    EditText addBankCardEdt;
    @Bind(R.id.add_bank_card_rela)
    RelativeLayout addBankCardRela;
    @Bind(R.id.add_bank_card_plance_edt)
    EditText addBankCardPlanceEdt;
    @Bind(R.id.add_bank_local_rela)
    RelativeLayout addBankLocalRela;
    @Bind(R.id.add_bank_oppenbank_edt)
    ChineseEditText addBankOppenbankEdt;
    @Bind(R.id.add_bank_card_number_edt)
    EditText addBankCardNumberEdt;
    @Bind(R.id.add_bank_name_edt)
    ChineseEditText addBankNameEdt;
    @Bind(R.id.add_bank_id_card_edt)
    EditText addBankIdCardEdt;
    @Bind(R.id.add_bank_ok_btn)
    Button addBankOkBtn;

    /**
     * The first of five parallel lists that getHomeTown fills. At each level they share indices,
     * so the picker's options1/options2/options3 indices address all of them at once.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Per province, the city names, in the same order as options4Items holds the city ids.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Per province, per city, the area names. Cities with no areas hold a single empty string.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Per province, the city ids. The picker reads the district code from here, so the code sent
     * is a city id, not an area id.
     */
    private ArrayList<ArrayList<Integer>> options4Items = new ArrayList<>();
    /**
     * Per province, per city, the area ids. Cities with no areas hold a single null.
     */
    private ArrayList<ArrayList<ArrayList<Integer> >> options5Items = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // This is null when the activity is started without the extra, so every mode check tests
        // idExtra != null first.
        idExtra = getIntent().getStringExtra("id");

        // The stored city name and id are read in both modes. Only edit mode shows the name, but
        // cityId also seeds the edit request.
        cityName = SharedPreferenceUtil.getStringData("cityName");
        cityId = SharedPreferenceUtil.getIntData("cityId");
        // Edit mode fills every field from values stored in shared preferences and relabels the
        // title and button. The bank field is set to the fixed bank name that the bank dialog also
        // offers.
        if (idExtra!=null && idExtra.equals("11")) {
            String bankScreentone = SharedPreferenceUtil.getStringData("bankScreentone");
            String cardNumber1 = SharedPreferenceUtil.getStringData("cardNumber1");
            String cardholder = SharedPreferenceUtil.getStringData("cardholder");
            String certificateNo = SharedPreferenceUtil.getStringData("certificateNo");

            addBankCardEdt.setText("招商银行");
            addBankCardPlanceEdt.setText(cityName);
            addBankOppenbankEdt.setText(bankScreentone);
            addBankCardNumberEdt.setText(cardNumber1);
            addBankNameEdt.setText(cardholder);
            addBankIdCardEdt.setText(certificateNo);
            titleName.setText("编辑银行卡");
            addBankOkBtn.setText("编辑银行卡");

        } else {
            // Add mode leaves the fields empty and labels the title and button "Add bank card".
            titleName.setText("添加银行卡");
            addBankOkBtn.setText("添加银行卡");
        }
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Builds the picker data synchronously on the calling thread. Until options1Items is
        // filled, the location row only shows a "loading, try again" toast.
        getHomeTown();
    }

    /**
     * Sends the edit request. It reuses the stored "editBank" id as the record id and cityId as
     * the district code. The loading dialog is a local final, so each callback closes the instance
     * created by this call.
     */
    private void initIntentData() {
        final Dialog dialog = DialogUtil.createLoadingDialog(AddBankCardActivity.this,
                "提交数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        int bankId = SharedPreferenceUtil.getIntData("editBank");
        Log.i("tag", "inviteDates");
        // A JSONException from put is only logged, and the request still goes out with whatever
        // keys were added before the failure.
        JSONObject js = new JSONObject();
        try {
            js.put("id",bankId);
            js.put("bankCode", bankCode);
            js.put("cardNumber", bankCode);
            js.put("cardholder", name);
            js.put("certificateNo", idCardCode);
            js.put("bankScreentone", addBankOppenbankEdt.getText());
            js.put("districtCode", cityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is posted as a UTF-8 string with the stored login token in a "token"
        // header. The callbacks run later, after this method has returned.
        OkHttpUtils
                .postString()
                .url(MyUrl.editBankCardUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    // On a transport failure the dialog is closed and the user stays on the form
                    // with no message.
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        // The response body is parsed into the bean. Code 100000 means success:
                        // the server message is toasted, MyBankActivity is opened and this screen
                        // finishes. Any other code toasts the message and leaves the form open for
                        // another try.
                        EditBankCardBean bean = gson.fromJson(response, EditBankCardBean.class);
                        if (bean.getCode() == 100000) {
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(AddBankCardActivity.this, bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AddBankCardActivity.this,MyBankActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(AddBankCardActivity.this, bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the add request. The id is an empty string and the district code is upCityId. This
     * method stores its loading dialog in the field, so a second call replaces the reference that
     * later callbacks close.
     */
    private void initDatas() {
        dialog = DialogUtil.createLoadingDialog(AddBankCardActivity.this,
                "提交数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("id", "");
            js.put("bankCode", bankCode);
            js.put("cardNumber", bankCode);
            js.put("cardholder", name);
            js.put("certificateNo", idCardCode);
            js.put("bankScreentone", addBankOppenbankEdt.getText());
            js.put("districtCode", upCityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.editBankCardUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        // The parsed response is kept in the field bean, and the same code-100000
                        // rule decides between navigating away and staying on the form.
                        bean = gson.fromJson(response, EditBankCardBean.class);
                        if (bean.getCode() == 100000) {
                            DialogUtil.closeLoadingDialog(dialog);

                            Toast.makeText(AddBankCardActivity.this, bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AddBankCardActivity.this,MyBankActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(AddBankCardActivity.this, bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, and the @Bind fields are null until
        // then.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the bank row, location row, submit button and back arrow, and it branches
     * on the clicked view's id.
     */
    @OnClick({R.id.add_bank_card_rela, R.id.add_bank_local_rela, R.id.add_bank_ok_btn, R.id.image_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_bank_card_rela: {
                showCardDialog();
                break;
            }
            case R.id.add_bank_local_rela: {
                // The picker is built only when the province list has entries, so that every index
                // the picker can return has matching data in the parallel lists.
                if (options1Items.size() != 0 && options1Items != null) {
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddBankCardActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The location text is province, city and area concatenated with no
                            // separator. For a city without areas, the area part is the empty
                            // placeholder, giving "ProvinceCity".
                            String tx = options1Items.get(options1).getPickerViewText()
                                    + options2Items.get(options1).get(options2)
                                    + options3Items.get(options1).get(options2).get(options3);
                            addBankCardPlanceEdt.setText(tx);
                            // The city id is read with the same two indices as the city name. For
                            // example, options1=2 and options2=0 give options4Items.get(2).get(0),
                            // the id of the first city of the third province.
                            upCityId = cityId = options4Items.get(options1).get(options2);
                            Log.i("upCityId", "onOptionsSelect: "+upCityId);
                        }
                    }).
                            setTitleText("城市选择").
                            setDividerColor(R.color.color_666666).
                            setTextColorCenter(Color.BLACK).
                            setContentTextSize(18).
                            setTitleColor(Color.BLACK).
                            setOutSideCancelable(true).
                            build();
                    // Only the three name lists go to the picker. The id lists are consulted only
                    // inside the selection callback.
                    pvOptions.setPicker(options1Items, options2Items, options3Items);
                    pvOptions.show();
                } else {
                    ToastUtils.showToast(this, "数据获取中，请稍后重试!");
                }
                break;
            }
            case R.id.add_bank_ok_btn: {
                // The four fields are read into member variables before validation because the
                // request builders read those members, not the fields.
                bankCode = addBankCardNumberEdt.getText().toString();
                idCardCode = addBankIdCardEdt.getText().toString();
                bankCity = addBankOppenbankEdt.getText().toString();
                name = addBankNameEdt.getText().toString();
                // The checks run in order and stop at the first failure, showing one toast. Only
                // when all eight pass is a request sent. The ParseException catch exists because
                // one of the two validators declares it, and on that exception nothing is sent.
                try {
                    if ("".equals(bankCode)) {
                        Toast.makeText(AddBankCardActivity.this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (! EditTextNumUtils.checkBankCard(bankCode)) {
                        Toast.makeText(AddBankCardActivity.this, "您输入的银行卡号格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(bankCity)) {
                        Toast.makeText(AddBankCardActivity.this, "银行卡开户行不能为空", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(name)) {
                        Toast.makeText(AddBankCardActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(idCardCode)) {
                        Toast.makeText(AddBankCardActivity.this, "证件号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (! UtilBox.IDCardValidate(idCardCode)) {
                        Toast.makeText(AddBankCardActivity.this, "您输入的身份证号格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(addBankCardPlanceEdt.getText().toString())) {
                        Toast.makeText(AddBankCardActivity.this, "所在地不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(addBankCardEdt.getText().toString())) {
                        Toast.makeText(AddBankCardActivity.this, "银行卡不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same mode test as in onInitialization selects the request: "11"
                        // means edit, anything else means add.
                        if(idExtra!=null&&idExtra.equals("11")){
                            initIntentData();
                        }else {

                                initDatas();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.image_goback: {
                finish();
                break;
            }
        }
    }
    /**
     * Builds the five parallel lists from the bundled province.json file. Empty branches are
     * padded so that every province has at least one city and every city at least one area, which
     * keeps the picker's indices in range.
     */
    private void getHomeTown(){
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//读取province.json数据
        ArrayList<JsonBean> jsonBeen = parseData(JsonData);
        // The parsed list is assigned directly and is not appended. The nested lists below are
        // appended, so calling this method a second time would leave them longer than
        // options1Items.
        options1Items = jsonBeen;
        for (int i = 0; i < jsonBeen.size(); i++) { //遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<Integer> cityListId = new ArrayList<>();//该省的城市ID，相对应（第四级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的区域列表（第三级）
            ArrayList<ArrayList<Integer> >provinceAreaId=new ArrayList<>();//该省的区域ID，相对应（第五级）
            // A province with no cities gets one empty city name with id 0 and one empty area with
            // a null id. For example, a province with an empty city list ends up as
            // options2Items=[""], options4Items=[0] and options3Items=[[""]].
            if (jsonBeen.get(i).getList()==null||jsonBeen.get(i).getList().size()==0){
                CityList.add("");
                cityListId.add(0);
                Province_AreaList.add(new ArrayList<>(Collections.singletonList("")));
                provinceAreaId.add(new ArrayList<>(Collections.<Integer>singletonList(null)));
            }
            // The null check is inside the loop condition, so a null city list skips the loop and
            // only the padding above applies.
            for (int c = 0; jsonBeen.get(i).getList() != null && c < jsonBeen.get(i).getList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBeen.get(i).getList().get(c).getName();
                int id=jsonBeen.get(i).getList().get(c).getId();
                cityListId.add(id);
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<Integer> areaId=new ArrayList<>();      //相对应的 id
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成数据混乱
                if (jsonBeen.get(i).getList().get(c).getList() == null
                        || jsonBeen.get(i).getList().get(c).getList().size() == 0) {
                    // A city with no areas gets an empty name and a null id, keeping both area
                    // lists at length one.
                    City_AreaList.add("");
                    areaId.add(null);
                } else {
                    for (int d = 0; d < jsonBeen.get(i).getList().get(c).getList().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBeen.get(i).getList().get(c).getList().get(d).getName();
                        int areaid=jsonBeen.get(i).getList().get(c).getList().get(d).getId();
                        areaId.add(areaid);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据

                    }
                }
                // The area lists are added in the same order as the cities, so the index c of a
                // city matches its area list.
                Province_AreaList.add(City_AreaList);
                provinceAreaId.add(areaId);
            }
            // These four adds happen once per province, in province order, which keeps them
            // aligned with options1Items.
            options2Items.add(CityList);
            options4Items.add(cityListId);
            options3Items.add(Province_AreaList);
            options5Items.add(provinceAreaId);
        }
    }
    /**
     * Parses a JSON array text and converts each element to a JsonBean with Gson, through the
     * element's string form. The result keeps the array's order.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        JSONArray data = null;
        try {
            data = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // A parse failure above is only logged, so the loop runs on whatever data holds at this
        // point.
        for (int i = 0; i < data.length(); i++) {
            JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
            detail.add(entity);
        }
        return detail;
    }

    /**
     * 选择银行对话框
     */
    private void showCardDialog() {
        // The bank chooser is a dialog pinned to the bottom of the screen, as wide as the display.
        final Dialog dialog = new Dialog(AddBankCardActivity.this,
                R.style.Dialog_Fullscreen);
            View view = LayoutInflater.from(AddBankCardActivity.this).inflate(
                    R.layout.dialog_bankcard, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Passing 0 for both specs means unspecified size, so the layout reports its natural
        // height, and the window is set to exactly that height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
// 设置点击外围消失
        dialog.setCanceledOnTouchOutside(true);
        final TextView diolog2 = (TextView) view.findViewById(R.id.diolog_tv2);
        final TextView quxiao = (TextView) view
                .findViewById(R.id.bank_card_quxiao_tv);
        final TextView ok = (TextView) view.findViewById(R.id.bank_card_ok_tv);
        // The dialog offers one option whose text is fixed here. Tapping the option itself does
        // nothing, because its listener is empty.
        diolog2.setText("招商银行");
        diolog2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm copies the option's text into the bank field and closes the dialog. Cancel
        // closes it without changing the field.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    addBankCardEdt.setText(diolog2.getText().toString());
                dialog.dismiss();
            }
        });

    }
}
