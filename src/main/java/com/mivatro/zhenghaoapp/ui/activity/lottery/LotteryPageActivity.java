/*
 * Shows the lottery web page inside the shared operation web view screen, loading it for the
 * stored member. showLotteryDialog opens a dialog that fits each prize type. A right-hand text
 * action opens EnvelopeActivity. Only the real-goods prize dialog is kept in mDialog, so that the
 * transfer-lottery response can confirm success and close it; the other dialogs are shown and not
 * kept.
 */
package com.mivatro.zhenghaoapp.ui.activity.lottery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.activity.common.OperationTextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.EnvelopeActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.LotteryDialogFactory;

public class LotteryPageActivity extends OperationTextWebViewActivity {
    private Dialog mDialog;

    /**
     * Zero means not yet loaded. requestUrl reads it from default preferences on first use; if no
     * entry is stored it becomes -1, and because -1 is not 0 it is not read again.
     */
    private long memberId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightText(getString(R.string.mine_envelope));
    }

    @Override
    protected String appendUrl() {
        // Suffix handed to the base class for the page request.
        return "&type=1";
    }

    @Override
    protected void onRightClick(View view) {
        Intent intent = new Intent(this, EnvelopeActivity.class);
        startActivity(intent);
    }

    @Override
    public void requestUrl() {
        if(memberId==0){
            memberId = Preferences.getDefaultPreferences(this).getLong("member_id",-1);
        }
        NetworkManager.getInstance(this).doGetEnvelopePage(this, memberId);
    }

    @Override
    protected int getCollectionType() {
        return 0;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // The base class handles the response first. This method adds only the prize-transfer
        // case, which shows the toast and dismisses the dialog only while it is still showing.
        super.onResponse(requestCode, response);
        switch (requestCode) {
            // prize delivery request sent
            case HttpConstants.REQUEST_CODE_TRANSFER_LOTTERY:
                if(mDialog!=null && mDialog.isShowing()){
                    Toast.makeText(this ,getString(R.string.send_successfully),Toast.LENGTH_SHORT).show();
                    mDialog.dismiss();
                }
                break;
        }
    }

    /**
     * msg means something different for each prize type: the points text for LACKING_INTEGRAL, a
     * url for the virtual and five-prize dialogs, and a member-prize id for ENTITY_PRIZE. A type
     * matching none of the constants shows nothing.
     */
    public void showLotteryDialog(int prizeType, String msg, String color) {
        switch (prizeType) {
            case Constants.LACKING_INTEGRAL:
                showLacingIntegralDialog(msg);
                break;
            case Constants.VERTUAL_PRIZE:
                showVertualPrizeDialog(msg, color);
                break;
            case Constants.ENTITY_PRIZE:
                showActualPrizeDialog(msg);
                break;
            case Constants.FIVE_PRIZE:
                showFivePrizeDialog(msg, color);
                break;
            default:
                break;
        }
    }

    private void showLacingIntegralDialog(String integral) {
        LotteryDialogFactory.createLackingDialog(this, integral).show();
    }

    private void showVertualPrizeDialog(String url, String color) {
        LotteryDialogFactory.createVertualDialog(this, url, color).show();
    }

    private void showActualPrizeDialog(String memprId) {
        // memprId must be a decimal long, or Long.parseLong throws NumberFormatException. The
        // dialog is stored so that onResponse can dismiss it later.
        mDialog = LotteryDialogFactory.createActualPrizeDialog(this, this, memberId, Long.parseLong(memprId));
        mDialog.show();
    }

    private void showFivePrizeDialog(String urls, String color) {
        // An IllegalArgumentException from building the dialog is shown as a toast with its
        // message instead of ending the screen.
        try {
            LotteryDialogFactory.createFivePrizeDialog(this, urls, color).show();
        } catch (IllegalArgumentException ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
