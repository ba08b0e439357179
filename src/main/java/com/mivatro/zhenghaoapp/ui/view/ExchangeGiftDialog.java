/*
 * A dialog fragment where a member enters recipient name, phone, province, city, address and zip
 * code to exchange one gift. onCreate loads the province and city data from a bundled JSON asset
 * before onCreateDialog inflates the form and loads the gift image. Because of that order,
 * setGiftUrl and setGiftId must be called before the fragment is shown. Picking a province
 * rebuilds the city list that the second drop-down shows. Confirm validates the form and sends it
 * through NetworkManager; a StringResponse for the add-gift request is toasted, the host is
 * notified, and the dialog closes.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ProvinceDatas;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.InputCheckUtil;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 填写信息兑换礼品Dialog
 */


public class ExchangeGiftDialog extends DialogFragment implements View.OnClickListener, OnResponseListener {

    private View btnSelectProvince, btnSelectCity;
    private TextView tvProvince, tvCity;
    private View mDownCity, mDownProvince;

    private EditText etName, etPhone, etAddress, etZipCode;//收件人名字、电话、地址、邮编

    //礼品URL参数
    private String giftUrl;
    private int giftId;//礼品Id
    /**
     * Filled by parseJson. Each province's index here matches its position in proList and in the
     * province drop-down, which initCitys relies on.
     */
    private List<ProvinceDatas> provinces;//保存省市
    /**
     * Built lazily from provinces the first time the province drop-down opens.
     */
    private ArrayList<String> proList;
    /**
     * Starts empty and is refilled by initCitys. The city button does nothing while it is empty,
     * that is, before any province is picked.
     */
    private ArrayList<String> cityList = new ArrayList<>();

    private PopupWindow mProvinceWindow, mCityWindow;
    private OnGiftExChangeSuccessListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is notified only when the attached context implements the listener; otherwise a
        // successful exchange just dismisses.
        if (context instanceof OnGiftExChangeSuccessListener) {
            mListener = (OnGiftExChangeSuccessListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.release_dialog_style);
        View windowView = getActivity().getLayoutInflater().inflate(R.layout.exchange_gift_window, null);
        initListener(windowView);
        CircleImageView civGift = (CircleImageView) windowView.findViewById(R.id.civ_gift);
        // giftUrl is read here, so it has to be set before the dialog is created.
        Glide.with(getActivity()).load(giftUrl).into(civGift);
        dialog.setContentView(windowView);
        return dialog;
    }

    private void initListener(View windowView) {
        ImageView btnCancel = (ImageView) windowView.findViewById(R.id.get_points_dialog_cancel);
        btnCancel.setOnClickListener(this);

        btnSelectProvince = windowView.findViewById(R.id.btn_select_province);
        btnSelectProvince.setOnClickListener(this);

        btnSelectCity = windowView.findViewById(R.id.btn_select_city);
        btnSelectCity.setOnClickListener(this);

        tvProvince = (TextView) windowView.findViewById(R.id.tv_province);
        tvCity = (TextView) windowView.findViewById(R.id.tv_city);

        mDownCity = windowView.findViewById(R.id.down_city);
        mDownProvince = windowView.findViewById(R.id.down_province);

        etName = (EditText) windowView.findViewById(R.id.tv_contacts_name);
        etPhone = (EditText) windowView.findViewById(R.id.tv_phone_num);
        etAddress = (EditText) windowView.findViewById(R.id.tv_address);
        etZipCode = (EditText) windowView.findViewById(R.id.tv_zip_code);
        // Only the name field gets an input limit while typing; the other fields are checked only
        // on confirm.
        InputCheckUtil.addTextLimit(etName, InputCheckUtil.TYPE_NAME);

        windowView.findViewById(R.id.btn_confirm_exchange).setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProvince();
    }

    private void initProvince() {
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        try {
            br = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("provinceJson.txt")));
            String str;
            // Lines are joined without line breaks before parsing. If reading fails partway,
            // whatever text was read so far is still parsed.
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        parseJson(sb.toString());//将json文件数据解析并封装实体类中
    }

    private void parseJson(String s) {
        // A fresh list on each call. On a JSONException, provinces parsed before the failing
        // element stay in the list and the rest are dropped.
        provinces = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            /**------ 从 1 开始跳过 "0"---*/
            for (int i = 1; i < jsonArray.length(); i++) {//加载省对象
                //Json对象数组中的省级对象
                JSONObject proObj = jsonArray.getJSONObject(i);//{"sub":[],"name":"南京","code":"1"}
                //创建ProvinceDatas实体，用来保存每个省级对象
                ProvinceDatas pro = new ProvinceDatas();
                pro.setName(proObj.getString("name"));
                List<ProvinceDatas.SubBean> subList = new ArrayList<>();
                //解析对象中的市级数组
                JSONArray cityArray = proObj.getJSONArray("sub");
                // Cities also start at index 1, so the first entry of each sub array is skipped,
                // just as the first province is.
                for (int j = 1; j < cityArray.length(); j++) {//遍历一个省下的市级对象
                    JSONObject cityObj = cityArray.getJSONObject(j);
                    //创建SubBean对象，用来保存每个市级对象
                    ProvinceDatas.SubBean  city = new ProvinceDatas.SubBean();
                    city.setName(cityObj.getString("name"));
                    subList.add(city);
                }
                pro.setSub(subList);
                provinces.add(pro);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_points_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_select_province://选择省市
                showSelectProvince();
                break;
            case R.id.btn_select_city:
                // Keeps the city drop-down from opening with nothing to show before a province has
                // been chosen.
                if (cityList.size() != 0) {
                    showSelectCity();
                }
                break;
            case R.id.btn_confirm_exchange:
                if (check()) {
                    // The member id falls back to -1 when none is stored; note that city is passed
                    // before province in the argument list.
                    NetworkManager.getInstance(getActivity())
                            .doAddGift(this, Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                                    giftId, etName.getText().toString(), etPhone.getText().toString(), tvCity.getText().toString(),
                                    tvProvince.getText().toString(), etAddress.getText().toString(), etZipCode.getText().toString());
                }
                break;
        }
    }


    /**
     * Runs the checks in order and stops at the first failure, toasting its message. The order is:
     * empty name, phone, address or zip; a city label still holding the literal placeholder text;
     * then the phone format. Returns true only when every check passes.
     */
    private boolean check() {
        if ("".equals(etName.getText().toString())) {
            ToastUtils.showShortToastSafe(getActivity(), getString(R.string.input_contacts_name));
        } else if ("".equals(etPhone.getText().toString())) {
            ToastUtils.showShortToastSafe(getActivity(), getString(R.string.input_contacts_mobile));
        } else if ("".equals(etAddress.getText().toString())) {
            ToastUtils.showShortToastSafe(getActivity(), getString(R.string.input_detail_address));
        } else if ("".equals(etZipCode.getText().toString())) {
            ToastUtils.showShortToastSafe(getActivity(), getString(R.string.input_zipcode));
        } else if ("选择市".equals(tvCity.getText().toString())) {
            ToastUtils.showShortToastSafe(getActivity(), "请选择省市");
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
            ToastUtils.showShortToastSafe(getActivity(), getString(R.string.phone_is_wrong));
        } else {
            return true;
        }
        return false;
    }

    private void showSelectProvince() {
        if (proList == null){
            proList = new ArrayList<>();
            for (ProvinceDatas pro : provinces) {
                proList.add(pro.getName());
            }
        }
        if (mProvinceWindow == null) {
            View provinceItems = getActivity().getLayoutInflater().inflate(R.layout.window_select_province, null);
            // Width is 5/18 of the screen and height one fifth, in integer pixels; a 1080 by 1920
            // screen gives 300 by 384. Multiplying before dividing keeps the fraction from being
            // truncated to zero.
            mProvinceWindow = new PopupWindow(provinceItems,
                    getResources().getDisplayMetrics().widthPixels * 5 / 18, getResources().getDisplayMetrics().heightPixels / 5);
            // An empty background together with outside-touchable lets a tap outside close the
            // window, and focusable lets the popup receive key events such as back.
            mProvinceWindow.setBackgroundDrawable(new BitmapDrawable());
            mProvinceWindow.setOutsideTouchable(true);
            mProvinceWindow.setFocusable(true);
        }
        ListView lv = (ListView) mProvinceWindow.getContentView().findViewById(R.id.lv);
        // A new adapter and click listener are attached on every open, while the window itself is
        // created once and reused.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, proList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvProvince.setText(proList.get(position));
                if (mDownProvince.getVisibility() == View.VISIBLE) {
                    mDownProvince.setVisibility(View.INVISIBLE);
                }
                // Rebuilds the city list before the window closes, so the next city drop-down
                // shows the chosen province's cities.
                initCitys(position);
                mProvinceWindow.dismiss();
            }
        });
        mProvinceWindow.showAsDropDown(btnSelectProvince);
    }

    private void showSelectCity() {
        if (mCityWindow == null) {
            View cityItems = getActivity().getLayoutInflater().inflate(R.layout.window_select_province, null);//市级Item
            mCityWindow = new PopupWindow(cityItems,
                    getResources().getDisplayMetrics().widthPixels * 5 / 18, getResources().getDisplayMetrics().heightPixels / 5);
            mCityWindow.setBackgroundDrawable(new BitmapDrawable());
            mCityWindow.setOutsideTouchable(true);
            mCityWindow.setFocusable(true);
        }

        ListView lv = (ListView) mCityWindow.getContentView().findViewById(R.id.lv);
        // Uses the same item layout as the province picker. cityList is the live list that
        // initCitys last filled.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, cityList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvCity.setText(cityList.get(position));
                if (mDownCity.getVisibility() == View.VISIBLE) {
                    mDownCity.setVisibility(View.INVISIBLE);
                }
                mCityWindow.dismiss();
            }
        });
        mCityWindow.showAsDropDown(btnSelectCity);
    }

    /**
     * Index of the last province passed to initCitys. It is -1 until the first pick, so the first
     * call always rebuilds the city list.
     */
    private int prePosition = -1;

    /**
     * Rebuilds cityList only when the chosen province index differs from the last one. For
     * example, picking province 3, then city 5, then province 3 again leaves city 5 on the label;
     * picking province 4 refills the list and resets the label to its first city. The chosen
     * province must have at least one city after parsing, since get(0) is read.
     */
    private void initCitys(int position) {
        //根据市级数据初始化市级的下拉
        if (prePosition != position) {//初始化市级数据
            List<ProvinceDatas.SubBean> cities = provinces.get(position).getSub();
            cityList.clear();
            for (ProvinceDatas.SubBean city : cities) {
                cityList.add(city.getName());
            }
            tvCity.setText(cityList.get(0));
        }
        prePosition = position;
    }

    /**
     * Setter returning this for chaining; it must be called before the dialog is created, because
     * onCreateDialog reads giftUrl.
     */
    public ExchangeGiftDialog setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
        return this;
    }

    public ExchangeGiftDialog setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_ADD_GIFT:
                // Any other response type for this request code is ignored and leaves the dialog
                // open.
                if (response instanceof StringResponse) {
                    StringResponse res = (StringResponse) response;
                    ToastUtils.showShortToastSafe(getActivity(), res.getMessage());
                    if (mListener != null) {
                        mListener.onChangeSuccess();
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    /**
     * Implemented by the host context to hear of a successful gift exchange.
     */
    public interface OnGiftExChangeSuccessListener {
        void onChangeSuccess();
    }

}
