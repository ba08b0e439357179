/*
 * Shows the signed-in member's business card and lets the member edit it, swapping a display
 * fragment and an edit fragment inside one frame layout. initViews reads the member id and
 * requests the card. onResponse then either opens the editor to create a card or fills the display
 * through makeBusinessCard. Saving from the editor goes through makeBusinessCard, which posts the
 * fields; the reply triggers another fetch. A cropped photo is kept as a bitmap plus Base64 text,
 * and both fragments read it through initShowPic and initPic. isEditShow records which fragment is
 * visible, so back can return from the editor to the display.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GetBusinessResponse;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.BusinessCardEditFragment;
import com.mivatro.zhenghaoapp.ui.fragment.BusinessCardShowFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.ImageUtil;
import com.mivatro.zhenghaoapp.utils.ToastUtils;

public class BusinessCardActivity extends BaseActivity implements BusinessCardShowFragment.DoChangeBusinessCardListener
        , BusinessCardEditFragment.BusinessCardEditListener, OnResponseListener {
    @Bind(R.id.activity_business_card)
    RelativeLayout mActivityBusinessCard;
    @Bind(R.id.m_fragmentlayout)
    FrameLayout mMFragmentlayout;
    /**
     * Both fragments are created on first use and kept for the activity's life; once added, they
     * are toggled with hide and show rather than recreated.
     */
    private BusinessCardShowFragment mBusinessCardShowFragment;
    private BusinessCardEditFragment mBusinessCardEditFragment;
    private FragmentManager mManager;
    /**
     * Set from the crop result. While it is non-null it takes priority over bitmapUrl for both
     * preview images.
     */
    private Bitmap bitmap;
    private long memId;
    /**
     * Stays null until a photo is cropped; makeBusinessCard uses that null to choose between
     * uploading fileContent and resending bitmapUrl.
     */
    private String fileName;
    private String fileContent = null;
    /**
     * Built from the fetched card, so it is null until the first successful fetch.
     */
    private String bitmapUrl;
    private static final String TAG = "BusinessCardActivity";
    /**
     * True while the edit fragment is the visible one; backPress reads it to decide whether back
     * leaves the activity.
     */
    private boolean isEditShow = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_business_card);
    }

    @Override
    public void initViews() {
        SharedPreferences sharedPreferences = Preferences.getDefaultPreferences(this);
        // -1 is the fallback when no member id is stored, and the request below is still made with
        // it.
        memId = sharedPreferences.getLong("member_id", -1L);

        mManager = getSupportFragmentManager();
        // The card is fetched once here; the reply in onResponse decides which fragment appears
        // first.
        NetworkManager.getInstance(this).doGainMemBusinessCard(this, memId);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // backPress returns true when it switched from the editor back to the display, and
                // in that case the activity stays open.
                if (!backPress()) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops are ignored, so any earlier photo stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // Request 0 carries the picked image, which is passed on to cropping rather
                    // than used directly.
                    String picPath = ImageUtil.getImgPath(this, data);
                    //由裁剪方法调用startActivityForResult设置的
                    ImageUtil.imgTailor(this, data.getData(), picPath, 512, 410, 600, 257, 375);
                    break;
                }

                case 512: {
                    // The cropped image goes into the edit fragment's picture view and is tagged
                    // "1", as initPic does for a local bitmap. It is kept as Base64 under a name
                    // built from the member id, so member 42 gives "42.jpg".
                    bitmap = ImageUtil.setPhoto(data, mBusinessCardEditFragment.mUploadBusinessPicture);
                    mBusinessCardEditFragment.mUploadBusinessPicture.setTag("1");
                    fileContent = ImageUtil.bitmapToBase64(bitmap);
                    fileName = memId + ".jpg";
                    break;
                }
            }
        }
    }

    /**
     * Called by the display fragment to open editing. It adds the edit fragment on first use and
     * copies the current values into it. It hides the display fragment only if that fragment is
     * resumed, then shows the editor.
     */
    @Override
    public void goToChangeBusiness(String name, String company, String jobTitle, String phone, String address, String
            weixin, String email, String motto) {
        Log.d(TAG, "goToChangeBusiness: ");
        FragmentTransaction ts = mManager.beginTransaction();
        if (mBusinessCardEditFragment == null) {
            mBusinessCardEditFragment = new BusinessCardEditFragment();
            ts.add(R.id.m_fragmentlayout, mBusinessCardEditFragment);
        }
        mBusinessCardEditFragment.setName(name);
        mBusinessCardEditFragment.setCompany(company);
        mBusinessCardEditFragment.setJobTitle(jobTitle);
        mBusinessCardEditFragment.setPhone(phone);
        mBusinessCardEditFragment.setAddress(address);
        mBusinessCardEditFragment.setWeixin(weixin);
        mBusinessCardEditFragment.setEmail(email);
        mBusinessCardEditFragment.setMotto(motto);
        if (mBusinessCardShowFragment != null && mBusinessCardShowFragment.isResumed()) {
            ts.hide(mBusinessCardShowFragment);
        }
        ts.show(mBusinessCardEditFragment);
        // A plain commit fits here because this runs from a user action, unlike the network-driven
        // switches that allow state loss.
        ts.commit();
        isEditShow = true;
    }

    @Override
    public void initShowPic(ImageView iv) {
        // A freshly cropped bitmap wins over the server image. With neither, the view is left
        // untouched.
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        } else {
            if (bitmapUrl != null) {
                Glide.with(this).load(bitmapUrl).into(iv);
            }
        }
    }

    @Override
    public void initPic(ImageView iv) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            iv.setTag("1");
        } else {
            if (bitmapUrl != null) {
                Glide.with(this).load(bitmapUrl).error(R.drawable.ic_business_edit_camera).into(iv);
            }
        }
    }


    /**
     * Fills and shows the display fragment in every case. An inviteNum of "1" also sends the
     * fields to the server. Any other value that is not null, empty or the text "null" is shown as
     * the invite number.
     */
    @Override
    public void makeBusinessCard(String name, String company, String jobTitle, String phone, String address, String
            weixin, String email, String motto, String inviteNum) {
        FragmentTransaction ts = mManager.beginTransaction();
        if (mBusinessCardShowFragment == null) {
            mBusinessCardShowFragment = new BusinessCardShowFragment();
            ts.add(R.id.m_fragmentlayout, mBusinessCardShowFragment);
        }
        mBusinessCardShowFragment.setName(name);
        mBusinessCardShowFragment.setCompany(company);
        mBusinessCardShowFragment.setJobTitle(jobTitle);
        mBusinessCardShowFragment.setPhone(phone);
        mBusinessCardShowFragment.setAddress(address);
        mBusinessCardShowFragment.setWeixin(weixin);
        mBusinessCardShowFragment.setEmail(email);
        mBusinessCardShowFragment.setMotto(motto);

        Log.d(TAG, "makeBusinessCard: id = " + memId);
        if ("1".equals(inviteNum)) {
            // With a cropped photo, its name and Base64 content are sent. Otherwise the name is
            // null and the current remote URL goes in the content slot.
            if (fileName != null) {
                NetworkManager.getInstance(this).doEditMemBusinessCard(this, memId, name, company, jobTitle, phone,
                        address, weixin, email, motto, fileName, fileContent);
            } else {
                NetworkManager.getInstance(this).doEditMemBusinessCard(this, memId, name, company, jobTitle, phone,
                        address, weixin, email, motto, null, bitmapUrl);
            }
        } else if (inviteNum != null && !"".equals(inviteNum) && !"null".equals(inviteNum)) {
            mBusinessCardShowFragment.setInviteNum(inviteNum);
        }
        if (mBusinessCardEditFragment != null && mBusinessCardEditFragment.isResumed()) {
            ts.hide(mBusinessCardEditFragment);
        }
        ts.show(mBusinessCardShowFragment);
        // Allows state loss because this also runs from a network reply, which may arrive after
        // the activity has saved its state.
        ts.commitAllowingStateLoss();
        isEditShow = false;

    }

    /**
     * Dispatches replies by request code. An edit reply is followed by a fresh fetch, whose reply
     * comes back through the second case.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_EDIT_MEMBUSINESS_CARD: {
                // Reports 201 to the caller, then fetches the card again so the display reflects
                // what the server stored. A non-2xx reply (null) reports nothing.
                if (response != null) {
                    setResult(Constants.RESULT_OK);
                    ToastUtils.showShortToastSafe(this, ((StringResponse) response).getMessage());
                }
                // The refetch runs even when the edit reply was null.
                NetworkManager.getInstance(this).doGainMemBusinessCard(this, memId);
                break;
            }
            case HttpConstants.REQUEST_CODE_GAIN_MEMBUSINESS_CARD: {
                GetBusinessResponse r = (GetBusinessResponse) response;
                // A null reply is ignored, leaving whatever fragment is currently shown.
                if (r != null) {
                    // Status "600" opens the editor to create a card, and the normal status fills
                    // the display. Any other status changes nothing.
                    if ("600".equals(r.getStatus())) {
                        goToCreateBusinessCard();
                    } else if (HttpConstants.NORMAL_STATUS.equals(r.getStatus())) {
                        GetBusinessResponse.ResultBean result = r.getResult();
                        // String concatenation turns a null image path into the text "null", so
                        // bitmapUrl is never null after a normal reply.
                        bitmapUrl = "https://app.example/" + result.getMpHeadImg();
                        Log.d(TAG, "onResponse: url = " + bitmapUrl);
                        makeBusinessCard(result.getMpMemName(),
                                result.getMpCompanyName(),
                                result.getMpCareer(),
                                result.getMpMobile(),
                                result.getMpAddress(),
                                result.getMpWeChat(),
                                result.getMpEmail(),
                                result.getMpMotto(),
                                result.getInviteNum());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    /**
     * Uses replace rather than add, so whatever is in the frame is removed. The display fragment
     * is not created here and may stay null.
     */
    private void goToCreateBusinessCard() {
        if (mBusinessCardEditFragment == null) {
            mBusinessCardEditFragment = new BusinessCardEditFragment();
        }
        FragmentTransaction ts = mManager.beginTransaction();
        ts.replace(R.id.m_fragmentlayout, mBusinessCardEditFragment);
        // Runs from a network reply, which can come after the activity state is saved.
        ts.commitAllowingStateLoss();
        isEditShow = true;
    }

    /**
     * Back swaps fragments only when the display fragment exists and the editor is showing. In the
     * create-card flow the display fragment is null, so back leaves the activity.
     */
    private boolean backPress() {
        boolean handled = false;
        FragmentTransaction ts = mManager.beginTransaction();
        if (mBusinessCardShowFragment != null) {
            if (isEditShow) {
                if (mBusinessCardShowFragment != null) {
                    ts.hide(mBusinessCardEditFragment);
                    ts.show(mBusinessCardShowFragment);
                    ts.commit();
                    isEditShow = false;
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * Sends the system back key through the same swap as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        if (!backPress()) {
            super.onBackPressed();
        }
    }
}
