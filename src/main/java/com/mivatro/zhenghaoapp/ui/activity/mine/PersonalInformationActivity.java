/*
 * Shows and edits the profile of the member whose id is stored in preferences. initViews reads
 * that id and requests the user info, and onResponse fills the fields from the reply. onClick
 * dispatches taps: EditText taps focus the field and record it in position, while other actions
 * first call removeFocusForPosition to drop that focus and hide the keyboard. A new head image
 * arrives in two onActivityResult steps, pick then crop, and ends as Base64 in fileContent. Save
 * runs check, then editUserInfo, and a normal status in the edit reply sets the result and
 * finishes the screen.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.BaseResponse;
import com.mivatro.zhenghaoapp.model.response.UserInfoResponse;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;
import com.mivatro.zhenghaoapp.utils.ImageUtil;
import com.mivatro.zhenghaoapp.utils.InputCheckUtil;
import com.mivatro.zhenghaoapp.utils.StringUtil;
import com.mivatro.zhenghaoapp.utils.ToastUtils;
import com.mivatro.zhenghaoapp.utils.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 编辑信息界面
 */

public class PersonalInformationActivity extends BaseActivity implements OnResponseListener {

    private static final String TAG = "PersonalInfoActivity";
    @Bind(R.id.bar_title)
    TextView mBarTitle;
    @Bind(R.id.btn_back)
    BaseTextView mBtnBack;
    @Bind(R.id.currency_tool_bar)
    RelativeLayout mCurrencyToolBar;
    @Bind(R.id.information_edit_header)
    CircleImageView mInformationEditHeader;
    @Bind(R.id.infomation_edit_nickname)
    EditText mInfomationEditNickname;
    @Bind(R.id.information_edit_sex)
    TextView mInformationEditSex;
    @Bind(R.id.information_edit_phone)
    TextView mInformationEditPhone;
    @Bind(R.id.information_edit_dateofbirth_tv)
    TextView mInformationEditDateofbirthTv;
    @Bind(R.id.information_edit_dateofbirth)
    RelativeLayout mInformationEditDateofbirth;
    @Bind(R.id.information_edit_company_name)
    EditText mInformationEditCompanyName;
    @Bind(R.id.information_edit_occupation)
    EditText mInformationEditOccupation;
    @Bind(R.id.information_edit_signature)
    EditText mInformationEditSignature;
    @Bind(R.id.information_edit_save)
    CardView mInformationEditSave;
    @Bind(R.id.activity_personal_information)
    LinearLayout mActivityPersonalInformation;
    /**
     * Request code of the album pick; the crop result comes back under 512 instead, so the two
     * values must stay distinct in onActivityResult.
     */
    public static final int SELECT_PIC_KITKAT = 0;
    /**
     * Stays -1 when no member_id preference exists; that -1 is then sent in both requests and used
     * in the image file name.
     */
    private long memId;
    /**
     * Formats picked dates, e.g. 5 March 1990 becomes "1990年03月05日"; that displayed text is what
     * editUserInfo sends as birthTime.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Null until a cropped photo is returned, and editUserInfo adds the image keys only when it is
     * non-null.
     */
    private String fileContent = null;
    private String fileName;
    private AlertDialog.Builder mSexDialog;
    private InputMethodManager mInputMethodManager;
    /**
     * Index 0 to 3 of the EditText last focused; it starts at 0, so removeFocusForPosition before
     * any EditText tap acts on the nickname field.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    public void initViews() {
        memId = Preferences.getDefaultPreferences(this).getLong("member_id", -1);
        // This activity is passed as the listener, so the user info arrives later in onResponse
        // and overwrites whatever is in the fields.
        NetworkManager.getInstance(this).doGetUserInfo(PersonalInformationActivity.this, memId);
        // For memId 42 this gives "42.jpg", the name sent alongside the Base64 image.
        fileName = memId + ".jpg";

        // Only occupation and company name get the TYPE_NAME input limit; nickname and signature
        // are left unrestricted.
        InputCheckUtil.addTextLimit(mInformationEditOccupation, InputCheckUtil.TYPE_NAME);
        InputCheckUtil.addTextLimit(mInformationEditCompanyName, InputCheckUtil.TYPE_NAME);

        // mInputMethodManager is assigned here, and both focus helpers dereference it, so this
        // call has to happen before any click is handled.
        initUtil();
    }

    @OnClick({R.id.btn_back, R.id.information_edit_header, R.id.infomation_edit_nickname, R.id.information_edit_sex,
            R.id.information_edit_phone, R.id.information_edit_dateofbirth, R.id.information_edit_company_name,
            R.id.information_edit_occupation, R.id.information_edit_signature, R.id.information_edit_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.information_edit_header:
                // Taking focus off the last edited field first keeps the keyboard from staying
                // open over the picker or dialog.
                removeFocusForPosition();
                changeHeadImg();
                break;
            case R.id.infomation_edit_nickname:
                // position is recorded before focusing so a later non-EditText tap clears focus
                // from this same field.
                position = 0;
                getEtViewFocus(mInfomationEditNickname);
                break;
            case R.id.information_edit_sex:
                removeFocusForPosition();
                // A new dialog is built on each tap; item 0 writes "男" and any other index writes
                // "女", and that text is what editUserInfo later sends as sex.
                mSexDialog = new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mInformationEditSex.setText(which == 0 ? "男" : "女");
                        dialog.dismiss();
                    }
                });
                mSexDialog.show();
                break;
            case R.id.information_edit_dateofbirth:
                removeFocusForPosition();
                showTimePicker();
                break;
            case R.id.information_edit_company_name:
                position = 1;
                getEtViewFocus(mInformationEditCompanyName);
                break;
            case R.id.information_edit_occupation:
                position = 2;
                getEtViewFocus(mInformationEditOccupation);
                break;
            case R.id.information_edit_signature:
                position = 3;
                getEtViewFocus(mInformationEditSignature);
                break;
            case R.id.information_edit_save:
                removeFocusForPosition();
                // When check fails it has already shown a toast naming the empty field, and
                // nothing is sent.
                if (check()) {
                    editUserInfo();
                }
                break;
        }
    }

    private void getEtViewFocus(EditText et) {
        // Focusable is turned back on because removeEtViewFocus turns it off; SHOW_FORCED then
        // opens the keyboard for the field.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();
        mInputMethodManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    private void removeFocusForPosition() {
        // Any position outside 0 to 3 matches no case, so nothing is cleared.
        switch (position) {
            case 0:
                removeEtViewFocus(mInfomationEditNickname);
                break;
            case 1:
                removeEtViewFocus(mInformationEditCompanyName);
                break;
            case 2:
                removeEtViewFocus(mInformationEditOccupation);
                break;
            case 3:
                removeEtViewFocus(mInformationEditSignature);
                break;
        }
    }

    private void removeEtViewFocus(EditText et) {
        et.setFocusable(false);
        // The keyboard is hidden through the field's window token, and only while the input method
        // reports itself active.
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    private void editUserInfo() {
        // Every value is the current view text as a string, so birthTime and sex carry exactly
        // what is displayed, whether picked here or loaded from the server.
        HashMap<String, String> map = new HashMap<>();
        map.put("memId", String.valueOf(memId));
        map.put("memName", mInfomationEditNickname.getText().toString());
        map.put("career", mInformationEditOccupation.getText().toString());
        map.put("birthTime", mInformationEditDateofbirthTv.getText().toString());
        map.put("companyName", mInformationEditCompanyName.getText().toString());
        map.put("sex", mInformationEditSex.getText().toString());
        map.put("signature", mInformationEditSignature.getText().toString());
        // Without a newly cropped photo the image keys are left out of the request.
        if (fileContent != null) {
            map.put("fileHeadImg", fileName);
            map.put("fileContentHeadImg", fileContent);
        }
        NetworkManager.getInstance(PersonalInformationActivity.this).goEditUserInfo(PersonalInformationActivity.this, map);
    }

    private void changeHeadImg() {
        Intent getImageByalbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Below KitKat the picker is never started, so tapping the header does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4 及以上
            startActivityForResult(getImageByalbum, SELECT_PIC_KITKAT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous image and fileContent
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC_KITKAT:
                    // Step one passes the picked image's path and uri to imgTailor with 512, and
                    // the next case handles requestCode 512 as the cropped result.
                    String imgPath = ImageUtil.getImgPath(this, data);
                    ImageUtil.imgTailor(this, data.getData(), imgPath, 512);
                    break;
                case 512:
                    // Step two shows the cropped bitmap in the header view and keeps its Base64
                    // form for the next save.
                    Bitmap bitmap = ImageUtil.setPhoto(data, mInformationEditHeader);
                    fileContent = ImageUtil.bitmapToBase64(bitmap);
                    fileName = memId + ".jpg";
                    break;
            }
        }
    }

    private void showTimePicker() {
        // The allowed range runs from 1 January 1900 (Calendar months start at 0) to yesterday,
        // and the picker opens on yesterday.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_YEAR, -1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mInformationEditDateofbirthTv.setText(sdf.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setDate(endCalendar)
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private boolean check() {
        boolean flag = false;
        // Each value passes through StringUtil.getDefaultString before the empty comparison; the
        // fields are checked in order nickname, company, occupation, and only the first empty one
        // is toasted.
        String nickname = StringUtil.getDefaultString(UiUtils.getText(mInfomationEditNickname));
        String companyName = StringUtil.getDefaultString(UiUtils.getText(mInformationEditCompanyName));
        String occupation = StringUtil.getDefaultString(UiUtils.getText(mInformationEditOccupation));
        // Sex, birth date and signature are not checked, so they may be sent empty.
        if ("".equals(nickname)) {
            ToastUtils.showShortToastSafe(PersonalInformationActivity.this, getString(R.string.nickname_is_null));
        } else if ("".equals(companyName)) {
            ToastUtils.showShortToastSafe(PersonalInformationActivity.this, getString(R.string.company_name_is_null));
        } else if ("".equals(occupation)) {
            ToastUtils.showShortToastSafe(PersonalInformationActivity.this, getString(R.string.occupation_is_null));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_USER_DETAIL:
                // The cast depends on the request code telling which response type arrived.
                UserInfoResponse userInfoResponse = (UserInfoResponse) response;
                UserInfoResponse.ResultBean result = userInfoResponse.getResult();
                mInfomationEditNickname.setText(result.getMemName());
                mInformationEditCompanyName.setText(result.getCompanyName());
                mInformationEditSex.setText(result.getSex());
                mInformationEditPhone.setText(result.getMobile());
                String time = result.getBirthTime();
                // An empty or missing birth time leaves the date text as it was instead of
                // blanking it.
                if (time != null && !"".equals(time)) {
                    mInformationEditDateofbirthTv.setText(time);
                }
                mInformationEditSignature.setText(result.getSignature());
                mInformationEditOccupation.setText(result.getCareer());
                String resultHeadImg = result.getHeadImg();
                Log.d(TAG, "onResponse: " + resultHeadImg);
                // A head image path without an http or https scheme is prefixed with the base
                // address; full URLs are used as given, with default_head_img as the placeholder.
                if (!resultHeadImg.contains("http://") && !resultHeadImg.contains("https://")) {
                    ImageUtil.glideDisplay(this, "https://app.example/" + resultHeadImg, R.drawable.default_head_img, mInformationEditHeader);
                } else {
                    ImageUtil.glideDisplay(this, resultHeadImg, R.drawable.default_head_img, mInformationEditHeader);
                }
                break;
            case HttpConstants.REQUEST_CODE_EDIT_USER_DETAIL:
                BaseResponse baseResponse = (BaseResponse) response;
                ToastUtils.showShortToastSafe(this, baseResponse.getMessage());
                // The server message is toasted either way, but only a normal status sets the
                // result and closes the screen; otherwise the user stays to retry.
                if (HttpConstants.NORMAL_STATUS.equals(baseResponse.getStatus())) {
                    setResult(Constants.RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    private void initUtil() {
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }
}
