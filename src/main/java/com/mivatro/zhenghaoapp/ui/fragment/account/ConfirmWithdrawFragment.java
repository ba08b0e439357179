/*
 * Shows a withdrawal summary passed in through the arguments and, on confirmation, submits it to
 * the server. initViews reads the ResultBean from the confirmInfo argument, fills the nine text
 * views, and subscribes to taps on the confirm button, letting at most one through per second.
 * Each accepted tap reformats the arrival date and sends the withdrawal request with the bean's
 * amounts. The reply returns to onResponse, because this fragment is the request's listener; there
 * the message is toasted and the host returns to the account main page through
 * BindBankCardFragment's listener interface.
 */
package com.mivatro.zhenghaoapp.ui.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.CheckWithDrawInfoResponse;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.StringUtil;
import com.mivatro.zhenghaoapp.utils.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * Description:确认提现信息的页面
 */
public class ConfirmWithdrawFragment extends Fragment implements OnResponseListener {


    @Bind(R.id.info_bank_card)
    TextView mInfoBankCard;
    @Bind(R.id.info_points_balance)
    TextView mInfoPointsBalance;
    @Bind(R.id.info_name)
    TextView mInfoName;
    @Bind(R.id.info_phone)
    TextView mInfoPhone;
    @Bind(R.id.info_points_withdraw)
    TextView mInfoPointsWithdraw;
    @Bind(R.id.info_fee)
    TextView mInfoFee;
    @Bind(R.id.info_real_arrival)
    TextView mInfoRealArrival;
    @Bind(R.id.info_points_rest)
    TextView mInfoPointsRest;
    @Bind(R.id.info_arrival_time)
    TextView mInfoArrivalTime;
    @Bind(R.id.button_confirm_withdraw)
    RelativeLayout mButtonConfirmWithdraw;
    /**
     * Set only when the argument has the expected type; the click handler reads its fields to
     * build the request.
     */
    private CheckWithDrawInfoResponse.ResultBean bean;
    /**
     * Reuses the bind-card listener interface; it is null when the host does not implement it, and
     * then no navigation follows a reply.
     */
    private BindBankCardFragment.OnBindSucessListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindBankCardFragment.OnBindSucessListener) {
            this.mListener = (BindBankCardFragment.OnBindSucessListener) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_withdraw, container, false);
        // Binding must come before initViews, because initViews writes into the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The fragment must be created with an arguments Bundle, because getArguments is
        // dereferenced directly.
        Serializable info = getArguments().getSerializable("confirmInfo");
        if (info instanceof CheckWithDrawInfoResponse.ResultBean) {
            this.bean = (CheckWithDrawInfoResponse.ResultBean) info;
            mInfoBankCard.setText(bean.getBankCard());
            mInfoPointsBalance.setText(bean.getRedAccount() + "元");
            mInfoName.setText(bean.getUserName());
            mInfoPhone.setText(bean.getMobile());
            mInfoPointsWithdraw.setText(bean.getExAccount() + "元");
            // The fee and the actual arrival are printed with two decimals, so 1.5 gives 1.50元,
            // while the other amounts are joined to 元 exactly as the bean returns them.
            mInfoFee.setText(String.format("%.2f元", bean.getPoundage()));
            mInfoRealArrival.setText(String.format("（实际到账%.2f元）", bean.getActualArrival()));
            mInfoPointsRest.setText(bean.getSurplusAccount() + "元");
            mInfoArrivalTime.setText(bean.getArrivalTime());
        }

        RxView.clicks(mButtonConfirmWithdraw)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Converts the arrival time from "yyyy年MM月dd日" to "yyyy-MM-dd". If the time is
                        // missing or parsing fails, time stays "" and the request is still sent with it.
                        SimpleDateFormat shownFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        SimpleDateFormat sentFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String time = "";
                        try {
                            Log.d("GifHeaderParser", "onClick: " + bean.getArrivalTime());
                            Date date = shownFormat.parse(StringUtil.getDefaultString(bean.getArrivalTime()));
                            time = sentFormat.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The member id defaults to -1 when none is stored; exAccount is widened
                        // to double for the call, and the other amounts pass through as the bean
                        // returns them.
                        NetworkManager.getInstance(getContext()).doAddIntegralExtract(ConfirmWithdrawFragment.this
                                , Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1)
                                , bean.getUserName()
                                , bean.getMobile()
                                , (double) bean.getExAccount()
                                , bean.getPoundage()
                                , bean.getActualArrival()
                                , bean.getSurplusAccount()
                                , time);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_ADD_INTEGRAL_EXTRACT:
                // Every StringResponse reply is toasted for a long duration and then leads to
                // navigation whatever its status; other reply types do nothing.
                if (response instanceof StringResponse) {
                    StringResponse rp = (StringResponse) response;
                    ToastUtils.showLongToastSafe(getContext(),rp.getMessage());
                    if (mListener != null) {
                        mListener.goToAccountMainPage();
                    }
                }
                break;
        }
    }
}
