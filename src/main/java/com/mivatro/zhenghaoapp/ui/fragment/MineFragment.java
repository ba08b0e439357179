/*
 * Shows the signed-in member's profile page: name, avatar, points and grade are requested through
 * NetworkManager in doLoad and written into the bound views by the onResponse callback. Taps on
 * the header and menu rows open the matching activities, and two of them are started for a result
 * so that onActivityResult can reload the profile or hide MainActivity's badge. Logout goes
 * through a popup that dims the window, and confirming clears preferences and opens the login
 * screen. Views exist only between ButterKnife.bind in onCreateView and unbind in onDestroyView,
 * so onResponse and showMineCardBadge check for null first.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.hx.MyChatActivity;
import com.mivatro.zhenghaoapp.model.response.UserInfoResponse;
import com.mivatro.zhenghaoapp.ui.activity.login.LoginActivity;
import com.mivatro.zhenghaoapp.ui.activity.lottery.LotteryPageActivity;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.BusinessCardActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralWalletActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.MineCollectionActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.MineProjectActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.PersonalInformationActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.ImageUtil;
import com.tencent.android.tpush.XGPushManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends LazyLoadFragment implements OnResponseListener {
    @Bind(R.id.btn_logout)
    LinearLayout mMineLogout;
    @Bind(R.id.mine_username)
    TextView mMineUsername;
    @Bind(R.id.mine_header)
    CircleImageView mMineHeader;
    @Bind(R.id.mine_btn_collection)
    RelativeLayout mMineBtnCollection;
    @Bind(R.id.mine_btn_business_card)
    RelativeLayout mMineBtnBusinessCard;
    @Bind(R.id.mine_btn_account)
    RelativeLayout mMineBtnAccount;
    @Bind(R.id.mine_btn_wallet)
    RelativeLayout mMineBtnWallet;
    @Bind(R.id.mine_btn_project)
    RelativeLayout mMineBtnProject;
    @Bind(R.id.mine_btn_customer_service)
    RelativeLayout mMineBtnCustomerService;
    @Bind(R.id.tv_mine_points)
    TextView mTvMinePoints;
    @Bind(R.id.tv_mine_grade)
    TextView mTvMineGrade;
    @Bind(R.id.mine_card_badge)
    ImageView ivCardBadge;
    /**
     * Last requested badge state, kept so a call made while no view exists still takes effect when
     * onCreateView binds the badge view.
     */
    private boolean showCardBadge;

    @Override
    protected void doLoad() {
        // Reads the stored member id, passing -1 when none is saved; the result is delivered to
        // onResponse because this fragment is passed as the listener.
        NetworkManager.getInstance(getActivity()).doGetUserInfo(this, Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before showMineCardBadge, otherwise ivCardBadge is still null and the
        // saved state would not be applied.
        ButterKnife.bind(this, view);
        showMineCardBadge(showCardBadge);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; a user info response that arrives after this finds
        // mMineUsername null and skips the update.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_logout, R.id.mine_username, R.id.mine_header, R.id.mine_btn_collection,
            R.id.mine_btn_business_card, R.id.mine_btn_account, R.id.mine_btn_wallet,
            R.id.mine_btn_project, R.id.mine_btn_customer_service})
    public void onClick(View view) {
        // mine_username is listed in @OnClick but has no case here, so its clicks fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.mine_header://修改个人信息
                Intent intent = new Intent(getActivity(), PersonalInformationActivity.class);
                // Started for a result so that a RESULT_OK return reloads the profile in
                // onActivityResult.
                startActivityForResult(intent, Constants.REQEUST_CODE_INFO);
                break;
            case R.id.mine_btn_collection://我的收藏
                startActivity(new Intent(getActivity(), MineCollectionActivity.class));
                break;
            case R.id.mine_btn_business_card://商务名片
                Intent intent_business = new Intent(getActivity(), BusinessCardActivity.class);
                // A RESULT_OK return from the card screen hides MainActivity's badge; the
                // transition override follows the launch so that it applies to it.
                startActivityForResult(intent_business, Constants.REQEUST_CODE_CARD);
                getActivity().overridePendingTransition(R.anim.activity_fade_in, android.R.anim.fade_out);
                break;
            case R.id.mine_btn_account://幸运抽奖
                startActivity(new Intent(getActivity(), LotteryPageActivity.class));
                break;
            case R.id.mine_btn_wallet://积分钱包
                startActivity(new Intent(getActivity(), IntegralWalletActivity.class));
                break;
            case R.id.mine_btn_project://我的项目
                startActivity(new Intent(getActivity(), MineProjectActivity.class));
                break;
            case R.id.mine_btn_customer_service://聊天
                startActivity(new Intent(getActivity(), MyChatActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof test keeps the cast from failing when the fragment is hosted by another
        // activity; there a card result is simply ignored.
        if (requestCode == Constants.REQEUST_CODE_CARD && resultCode == Constants.RESULT_OK
                && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showMineBadge(false);
        } else if (requestCode == Constants.REQEUST_CODE_INFO && resultCode == Constants.RESULT_OK) {
            // Re-requests the user info so edits made on the personal information screen appear
            // here.
            this.doLoad();
        }
    }

    /**
     * 显示退出窗口
     */
    private void showLogoutDialog() {
        // Inflated with a null parent because the popup window, not a view group, hosts the
        // layout.
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.logout_window_layout, null);
        // Sized from the screen: on a 1080 by 1920 display the popup is 1080 * 2 / 3 = 720 px wide
        // and 1920 / 5 = 384 px tall.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                getResources().getDisplayMetrics().widthPixels * 2 / 3,
                getResources().getDisplayMetrics().heightPixels / 5);
        /**
         * 监听
         */
        popupWindow_view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow_view.findViewById(R.id.btn_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        /**
         * 显示窗口
         */
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable before an outside touch will dismiss it; an
        // empty BitmapDrawable supplies one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full opacity however the popup closes, whether by confirm, cancel or an outside
        // touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //设置窗口背景透明度
                backgroundAlpha(1f);
            }
        });
        // Dimmed just before showing, so the window stays at 0.6 alpha for as long as the popup is
        // up.
        backgroundAlpha(0.6f);//设置窗口背景透明度
        // mMineLogout serves only as the parent whose window hosts the popup; Gravity.TOP with y =
        // 1920 * 2 / 7 = 548 puts its top edge 548 px down on a 1920 px tall screen.
        popupWindow.showAtLocation(mMineLogout, Gravity.TOP, 0, getResources().getDisplayMetrics().heightPixels * 2 / 7);
    }

    /**
     * 退出登录
     */
    private void logout() {
        Preferences.clear();
        XGPushManager.registerPush(getActivity().getApplicationContext(), "*");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        // Finishing the hosting activity means Back from the login screen does not return to this
        // profile page.
        getActivity().finish();
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            // Only the user detail request is handled; any other request code is ignored.
            case HttpConstants.REQUEST_CODE_GET_USER_DETAIL:
                if (response instanceof UserInfoResponse) {
                    UserInfoResponse userInfoResponse = (UserInfoResponse) response;
                    UserInfoResponse.ResultBean result = userInfoResponse.getResult();
                    // Covers a response that arrives after onDestroyView has unbound the views.
                    if (null != mMineUsername) {
                        mMineUsername.setText(result.getMemName());
                        Preferences.setValueToPrefrences("nickname", result.getMemName());
                        String headimg = result.getHeadImg();
                        // A value containing an http or https scheme anywhere is used as is;
                        // anything else is treated as a relative path, so "img/a.png" becomes the
                        // fixed base followed by "img/a.png". The same string is both displayed
                        // and saved as headurl.
                        if (headimg.contains("http://") || headimg.contains("https://")) {
                            /**
                             *  显示头像
                             */
                            ImageUtil.glideDisplay(getActivity(), headimg, R.drawable.default_head_img, mMineHeader);
                            Preferences.setValueToPrefrences("headurl", headimg);
                        } else {
                            ImageUtil.glideDisplay(getActivity(), "https://app.example/" + headimg, R.drawable.default_head_img, mMineHeader);
                            Preferences.setValueToPrefrences("headurl", "https://app.example/" + headimg);
                        }
                        // Points get a fixed suffix, so an account of 120 shows as "120积分".
                        mTvMinePoints.setText(result.getAccount() + "积分");
                        mTvMineGrade.setText(result.getGrade());
                    }
                }
                break;
        }
    }

    /**
     * Failures are ignored, so the views keep whatever they showed before.
     */
    @Override
    public void onFailure(int requestCode, int errorCode, String errorMsg) {

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just the popup; 1f restores full
        // opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The changed params take effect only once they are set back on the window.
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 显示名片badge
     */
    public void showMineCardBadge(boolean show) {
        // Kept for onCreateView, which applies it; set now only while the view is bound.
        showCardBadge = show;
        // ivCardBadge is null before onCreateView binds it and after onDestroyView unbinds it; the
        // saved flag covers both cases.
        if (ivCardBadge == null) {
            return;
        }
        if (show) {
            ivCardBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes up no space in the layout.
            ivCardBadge.setVisibility(View.GONE);
        }
    }

}
