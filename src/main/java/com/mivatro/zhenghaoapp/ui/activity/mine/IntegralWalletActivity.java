/*
 * Shows the member's points balance and three tabs (gift exchange, exchange records, account
 * detail), each a fragment placed in one container and switched by hiding and showing. initViews
 * builds or recovers the three fragments in tab order and requests the member account. The reply
 * in onResponse fills the balance, passes it to the exchange list fragment and selects tab 0, so
 * no tab appears until that reply arrives. A gift verification reply either opens the exchange
 * dialog or shows a centered custom toast, and a successful exchange comes back through
 * onChangeSuccess, which requests the account again.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GetMemAcountResponse;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.AccountDetailedListFragment;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.GiftExChangeRecordListFragment;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.GiftExchangeListFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;
import com.mivatro.zhenghaoapp.ui.view.ExchangeGiftDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分钱包Activity
 */
public class IntegralWalletActivity extends BaseActivity implements OnResponseListener, ExchangeGiftDialog.OnGiftExChangeSuccessListener {
    @Bind(R.id.btn_back)
    BaseTextView mBtnBack;
    @Bind(R.id.btn_how_to_get_points)
    TextView mBtnHowToGetPoints;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.info_points_balance)
    TextView mInfoPointsBalance;
    @Bind(R.id.withdraw_btn)
    TextView mWithdrawBtn;
    @Bind(R.id.m_fragmentlayout)
    FrameLayout mMFragmentlayout;
    @Bind(R.id.activity_integral_wallet)
    RelativeLayout mActivityIntegralWallet;

    /**
     * Position-indexed lists used by setCheck; the i-th icon, label and row belong to the same tab
     * and to mFragments.get(i).
     */
    @Bind({R.id.iv_points_change, R.id.iv_change_record, R.id.iv_points_detail})
    List<ImageView> mImageViews;
    @Bind({R.id.tv_points_change, R.id.tv_change_record, R.id.tv_points_detail})
    List<TextView> mTextViews;
    @Bind({R.id.points_change_btn, R.id.change_record_btn, R.id.points_detail_btn})
    List<RelativeLayout> mBtns;
    /**
     * Tab fragments in position order; each position is also the tag a fragment is added under,
     * which initViews looks up after a recreation.
     */
    private List<Fragment> mFragments;
    private FragmentManager mManager;
    private GiftExchangeListFragment mGiftExchangeListFragment;
    private GiftExChangeRecordListFragment mGiftExChangeRecordListFragment;
    private AccountDetailedListFragment mAccountDetailedListFragment;//账户明细
    private boolean showMakeInteral;
    private String accExplain;
    private ExchangeGiftDialog mAddGiftDialog;
    /**
     * Currently selected tab; -1 means none yet, so the first setCheck call has no previous tab to
     * reset.
     */
    private int prePosition = -1;
    private Handler mHandler = new Handler();
    /**
     * Built on the first failed verification and reused with tvContent, so later failures only
     * swap the text before showing it again.
     */
    private Toast tast;
    private TextView tvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_integral_wallet);
    }

    @Override
    public void initViews() {
        mManager = getSupportFragmentManager();
        mFragments = new ArrayList<>();
        // After a recreation the manager has restored the tabs already added, under their
        // positions as tags; those are reused, and only the others are made new.
        mGiftExchangeListFragment = (GiftExchangeListFragment) mManager.findFragmentByTag("0");
        if (mGiftExchangeListFragment == null)
            mGiftExchangeListFragment = new GiftExchangeListFragment();
        mGiftExChangeRecordListFragment = (GiftExChangeRecordListFragment) mManager.findFragmentByTag("1");
        if (mGiftExChangeRecordListFragment == null)
            mGiftExChangeRecordListFragment = new GiftExChangeRecordListFragment();
        mAccountDetailedListFragment = (AccountDetailedListFragment) mManager.findFragmentByTag("2");
        if (mAccountDetailedListFragment == null)
            mAccountDetailedListFragment = new AccountDetailedListFragment();
        // Read once and not cleared, so every handled account reply opens the points description
        // screen while this extra is true.
        showMakeInteral = getIntent().getBooleanExtra("show_make_integral", false);

        mFragments.add(mGiftExchangeListFragment);
        mFragments.add(mGiftExChangeRecordListFragment);
        mFragments.add(mAccountDetailedListFragment);

        // The tabs stay empty until this request's reply reaches onResponse and calls setCheck(0).
        getMemAccount();
    }


    /**
     * Reads the member id from default preferences, sending -1 when none is stored, and passes
     * this activity as the listener for the reply.
     */
    private void getMemAccount() {
        NetworkManager.getInstance(this).
                doGainMemAccount(this,
                        Preferences.getDefaultPreferences(this).getLong("member_id", -1));
    }

    @OnClick({R.id.btn_back, R.id.withdraw_btn, R.id.btn_how_to_get_points,
            R.id.points_change_btn, R.id.change_record_btn, R.id.points_detail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.withdraw_btn:
                Intent intent = new Intent(this, MineAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_how_to_get_points:
                showHowToGetPointsDialog();
                break;


            // Positions 0, 1 and 2 follow the order of the bound lists and of mFragments.
            case R.id.points_change_btn://积分兑换
                setCheck(0);
                break;

            case R.id.change_record_btn://兑换记录
                setCheck(1);
                break;

            case R.id.points_detail_btn://积分明细
                setCheck(2);
                break;

        }
    }

    private void showHowToGetPointsDialog() {
        Intent intent = new Intent(this, IntegralDescActivity.class);
        startActivity(intent);
    }

    /**
     * The dialog is created once and reused; each call sets the gift url and id before showing it
     * under the tag exchange_gift_dialog.
     */
    private void showExchangeGiftDialog(String giftUrl, int giftId) {
        if (mAddGiftDialog == null) {
            mAddGiftDialog = new ExchangeGiftDialog();
        }
        mAddGiftDialog.setGiftUrl(giftUrl).setGiftId(giftId).show(getSupportFragmentManager(), "exchange_gift_dialog");
    }


    /**
     * A new position re-enables the previous tab's icon and row and restores its grey label, then
     * disables the chosen row so it cannot be tapped again and whites its label. In one
     * transaction it hides every added fragment before showing or adding the chosen one. Example:
     * going from tab 0 to tab 2 when tab 2 was never opened hides fragment 0 and adds fragment 2
     * under tag "2". Calling with the current position does nothing.
     */
    private void setCheck(int position) {
        if (prePosition != position) {
            if (prePosition != -1) {
                mImageViews.get(prePosition).setEnabled(true);
                mTextViews.get(prePosition).setTextColor(getResources().getColor(R.color.deepgrey));
                mBtns.get(prePosition).setEnabled(true);
            }
            mBtns.get(position).setEnabled(false);
            mImageViews.get(position).setEnabled(false);
            mTextViews.get(position).setTextColor(Color.WHITE);

            FragmentTransaction ts = mManager.beginTransaction();
            if (position == prePosition) {
                ts.commit();
                return;
            }
            hideAll(ts);
            // isAdded separates tabs already held by the manager, including ones restored by tag,
            // from tabs that must be added for the first time.
            if (mFragments.get(position).isAdded()) {
                ts.show(mFragments.get(position));
            } else {
                ts.add(R.id.m_fragmentlayout, mFragments.get(position), String.valueOf(position));
            }
            ts.commit();
            prePosition = position;
        }

    }

    /**
     * Only fragments already added can be hidden; the rest are not yet in the manager.
     */
    private void hideAll(FragmentTransaction ts) {
        for (Fragment fragment : mFragments
                ) {
            if (fragment.isAdded()) {
                ts.hide(fragment);
            }
        }
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GAIN_MEMACCOUNT:
                if (response instanceof GetMemAcountResponse.MemAcountBean) {
                    GetMemAcountResponse.MemAcountBean acountBean =
                            (GetMemAcountResponse.MemAcountBean) response;
                    mInfoPointsBalance.setText(acountBean.getMemAccount() + "");
                    accExplain = acountBean.getAccExplain();

                    mGiftExchangeListFragment.setMemPoints(acountBean.getMemAccount());
                    // After a refresh from onChangeSuccess this switches back to tab 0 if another
                    // tab is open; if tab 0 is already selected, setCheck changes nothing.
                    setCheck(0);
                    if (showMakeInteral) {
                        showHowToGetPointsDialog();
                    }
                }
                break;
            case HttpConstants.REQUEST_CODE_VERIFI_GIFT:
                if (response instanceof StringResponse) {
                    mGiftExchangeListFragment.getId();
                    StringResponse strResponse = (StringResponse) response;
                    // On NORMAL_STATUS the dialog opens for whatever gift url and id the exchange
                    // fragment currently reports.
                    if (HttpConstants.NORMAL_STATUS.equals(strResponse.getStatus())) {
                        showExchangeGiftDialog(mGiftExchangeListFragment.getGiftUrl(), mGiftExchangeListFragment.getGiftId());
                    } else {

                        if (null != tast) {
                            tvContent.setText(strResponse.getMessage());
                        } else {
                            // The activity root is passed only to resolve layout params, and false
                            // keeps the toast view from being attached to it; the view then gets
                            // 70% opacity and the toast is centered.
                            View toast_dialog = getLayoutInflater().inflate(R.layout.toast_dialog_layout, (ViewGroup) findViewById(R.id.activity_integral_wallet), false);
                            tast = Toast.makeText(this, strResponse.getMessage(), Toast.LENGTH_SHORT);

                            tvContent = (TextView) toast_dialog.findViewById(R.id.toast_content);
                            toast_dialog.setAlpha(0.7f);
                            tvContent.setText(strResponse.getMessage());
                            tast.setView(toast_dialog);
                            tast.setGravity(Gravity.CENTER, 0, 0);

                        }
                        tast.show();

                    }
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    @Override
    public void onChangeSuccess() {
        // Fetches the account again after an exchange, so the shown balance and the exchange
        // fragment's points are refreshed through onResponse.
        getMemAccount();
    }
}
