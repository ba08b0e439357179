/*
 * Shows one gift from the exchange list and lets the member try to redeem it. The gift bean and
 * the member's points come from the host activity's intent, and doLoad fills the views from them.
 * Pressing the exchange button records the gift's id and image address, then asks NetworkManager
 * to verify the exchange. onResponse opens ExchangeGiftDialog on the normal status and otherwise
 * shows the server's message in a centered custom toast.
 */
package com.mivatro.zhenghaoapp.ui.fragment.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GiftExchangeListResponse;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.ExchangeGiftDialog;

public class GiftExchangeDetailFragment extends LazyLoadFragment implements OnResponseListener {

    private ImageView ivGift;
    /**
     * tvContent is not part of this layout; it is the toast's text view, set the first time a
     * toast is built.
     */
    private TextView tvGiftName, tvNeedPoints, tvExchangeNum, tvExchangeTotal, tvExchangeInfo, tvContent;
    private Button btnExchange;
    private ExchangeGiftDialog mAddGiftDialog;
    /**
     * Built on the first rejected verification and reused for later ones, with only its text
     * changed.
     */
    private Toast tast;
    /**
     * giftId and giftUrl are filled on button press so the verify response can pass them to the
     * dialog.
     */
    private int giftId;
    private String giftUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_exchange_detail, container, false);
        ivGift = (ImageView) view.findViewById(R.id.exchange_item_giv);
        tvGiftName = (TextView) view.findViewById(R.id.exchange_item_gift_name);
        tvNeedPoints = (TextView) view.findViewById(R.id.exchange_item_need_points);
        tvExchangeNum = (TextView) view.findViewById(R.id.exchange_item_exchange_num);
        tvExchangeTotal = (TextView) view.findViewById(R.id.exchange_item_exchange_total_num);
        tvExchangeInfo = (TextView) view.findViewById(R.id.gift_exchange_info);
        btnExchange = (Button) view.findViewById(R.id.exchange_item_exchange_btn);
        return view;
    }

    @Override
    protected void doLoad() {
        initTitle();
    }

    private void initTitle() {
        // The intent must carry a "gift_exchange_item" bean; without it entry is null and the
        // first getter call throws.
        final GiftExchangeListResponse.GiftExchangeBean entry = (GiftExchangeListResponse.GiftExchangeBean) getActivity().getIntent().getSerializableExtra("gift_exchange_item");
        Glide.with(getContext()).load("https://app.server.example/" + entry.getImgUrl()).into(ivGift);
        tvGiftName.setText(entry.getName());
        tvNeedPoints.setText(entry.getNeedIntegral() + "");

        int memPoints = getActivity().getIntent().getIntExtra("mem_points", 0);
        // Red marks a gift the member cannot afford: a gift needing 500 with 300 points shows red,
        // and one needing 300 with 300 points does not. A missing "mem_points" extra counts as 0,
        // so any gift needing more than 0 shows red.
        tvNeedPoints.setTextColor(entry.getNeedIntegral() > memPoints ? Color.RED : getResources().getColor(R.color.transdark));
        tvExchangeNum.setText(entry.getExchangeNumber() + "");
        tvExchangeTotal.setText(entry.getTotalNumber() + "");
        // Gift info is HTML; when it is empty or null the view keeps its layout text.
        if (!TextUtils.isEmpty(entry.getGiftInfo())) {
            tvExchangeInfo.setText(Html.fromHtml(entry.getGiftInfo()));
        }

        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the request so onResponse can hand them to the dialog through the
                // getters.
                giftId = entry.getId();
                giftUrl = "https://app.server.example/" + entry.getImgUrl();
                // The member id falls back to -1 if none is stored.
                NetworkManager.getInstance(getContext()).doVerifiGift(GiftExchangeDetailFragment.this,
                        Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1), entry.getId());
            }
        });
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // Only the verify-gift code is handled; other codes and results that are not a
        // StringResponse are ignored.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_VERIFI_GIFT:
                if (response instanceof StringResponse) {
                    StringResponse strResponse = (StringResponse) response;
                    if (HttpConstants.NORMAL_STATUS.equals(strResponse.getStatus())) {
                        // The normal status opens the exchange dialog for the gift stored at
                        // button press.
                        showExchangeGiftDialog(getGiftUrl(), getGiftId());
                    } else {
                        // tast and tvContent are set together below, so a non-null toast means
                        // tvContent is ready to take the new message.
                        if (tast != null) {
                            tvContent.setText(strResponse.getMessage());
                        } else {
                            View v = getActivity().getLayoutInflater().inflate(R.layout.toast_dialog_layout,
                                    (ViewGroup) getActivity().findViewById(R.id.gift_exchange_container), false);
                            tast = Toast.makeText(getActivity(), strResponse.getMessage(), Toast.LENGTH_SHORT);
                            tvContent = (TextView) v.findViewById(R.id.toast_content);
                            // The custom view is drawn at 70% opacity, setView replaces makeText's
                            // default view, and the toast is centered on screen.
                            v.setAlpha(0.7f);
                            tvContent.setText(strResponse.getMessage());
                            tast.setView(v);
                            tast.setGravity(Gravity.CENTER, 0, 0);
                        }
                        tast.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, String errorMsg) {

    }

    private void showExchangeGiftDialog(String url, int giftId) {
        // The dialog is created once and reused, with the url and id updated before each show.
        if (mAddGiftDialog == null) {
            mAddGiftDialog = new ExchangeGiftDialog();
        }
        // The setter calls chain into show, which displays the dialog under the tag
        // "exchange_gift_dialog".
        mAddGiftDialog.setGiftUrl(url).setGiftId(giftId).show(getActivity().getSupportFragmentManager(), "exchange_gift_dialog");
    }

}
