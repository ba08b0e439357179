/*
 * Shows the points rules text from the server. doLoad gets the member id and asks NetworkManager
 * for the member's account. onResponse then renders the account's explanation HTML into a
 * TextView, and failures leave the text unchanged.
 */
package com.mivatro.zhenghaoapp.ui.fragment.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GetMemAcountResponse;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 积分规则展示页面
 */
public class IntegralDescFragment extends LazyLoadFragment implements OnResponseListener {

    private TextView tvDesc;
    private long memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_desc, container, false);
        tvDesc = (TextView) view.findViewById(R.id.integral_desc_text);
        return view;
    }

    @Override
    protected void doLoad() {
        // 0 is the field's default, so preferences are read on the first load only; a missing id
        // gives -1, which is not 0, so it is not read again.
        if (memberId == 0) {
            memberId = Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1);
        }
        NetworkManager.getInstance(getActivity()).doGainMemAccount(this, memberId);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // Only the account request is handled, and any other request code is ignored.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GAIN_MEMACCOUNT:
                GetMemAcountResponse.MemAcountBean bean = (GetMemAcountResponse.MemAcountBean) response;
                // Html.fromHtml turns the explanation markup into styled text; tvDesc is set in
                // onCreateView, so the view must exist before a response arrives.
                tvDesc.setText(Html.fromHtml(bean.getAccExplain()));
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, String message) {

    }
}
