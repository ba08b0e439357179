/*
 * Shows an agreement text fetched from the server and lets the user move on to certificate upload
 * only after ticking a checkbox. onCreate starts the request. onResponse renders the returned HTML
 * into the content view with tappable links. The checkbox listener switches the confirm button on
 * and off. Confirm reopens UploadCertActivity with this screen's own launching intent, so the
 * extras that started this screen travel on.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.model.response.ChipAgreementResponse;
import com.mivatro.zhenghaoapp.ui.activity.component.SimpleTitleHandler;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

public class AgreementActivity extends BaseActivity implements
        OnResponseListener {

    private CheckBox checkBox;
    private TextView tvContent;
    // 确定按钮
    private TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestUrl();
    }

    /**
     * The reply arrives asynchronously in onResponse under REQUEST_CODE_GET_CHIP_AGREEMENT,
     * because this activity is passed as the listener.
     */
    private void requestUrl() {
        // 获取服务器上的协议内容
        NetworkManager.getInstance(this).doGetChipAgreement(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initViews() {
        tvConfirm = (TextView) findViewById(R.id.agreement_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing getIntent and only changing its target class means UploadCertActivity
                // reads its pro_id, memco_id and collection extras from whatever started this
                // screen.
                Intent intent = getIntent();
                intent.setClass(AgreementActivity.this,
                        UploadCertActivity.class);
                startActivity(intent);
            }
        });

        tvContent = (TextView) findViewById(R.id.agreement_content);

        checkBox = (CheckBox) findViewById(R.id.chip_agreement_check);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The button's enabled state follows the checkbox exactly: checking enables it,
                // unchecking disables it again.
                if (isChecked) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });

        View title = findViewById(R.id.chip_agreement_title);
        SimpleTitleHandler handler = new SimpleTitleHandler(this, title);
        handler.setContentText(getResources().getString(
                R.string.immediately_all_chip));

    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // Only the agreement request code is handled; any other code falls through the switch and
        // changes nothing.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_CHIP_AGREEMENT:
                ChipAgreementResponse.ChipAgreementModel result =
                        (ChipAgreementResponse.ChipAgreementModel) response;

                // The server text is parsed as HTML, and the LinkMovementMethod set below makes
                // links in it respond to taps instead of only being displayed.
                CharSequence richText = Html.fromHtml(result.getRichtext());
                tvContent.setText(richText);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

}
