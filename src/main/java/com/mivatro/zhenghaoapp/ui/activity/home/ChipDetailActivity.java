/*
 * Shows one instant fundraising project's detail with an "immediately chip" footer. The chip_type
 * extra decides whether the footer is shown, and onNewIntent refreshes the memco id and collection
 * state without recreating the screen. A footer click opens one of two follow-up screens, chosen
 * by isCollection().
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.FooterWebViewActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.AgreementActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.UploadCertActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 即时筹资详情
 */
public class ChipDetailActivity extends FooterWebViewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String czType = getIntent().getStringExtra("chip_type");
        // Only a chip_type other than "1" hides the footer; if the extra is missing, the footer
        // stays visible. For example, "2" hides it and "1" keeps it.
        if (czType!=null && !czType.equals("1"))
            hideFooter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        // memco_id falls back to 0 when the new intent lacks it, and collection falls back to
        // false.
        setMemCoId(intent.getLongExtra("memco_id", 0));
        changeCollectionBg(intent.getBooleanExtra("collection", false));
    }

    @Override
    protected int getFooterImageId() {
        return R.drawable.immediately_chip;
    }

    @Override
    protected int getFooterTextId() {
        return R.string.immediately_chip;
    }

    @Override
    protected void onFooterDialogClick() {
        Intent intent;
        // When isCollection() is true the user goes to certificate upload, otherwise to the
        // agreement. Both screens receive the project id, the collection flag and the memco id.
        if (isCollection())
            intent = new Intent(ChipDetailActivity.this, UploadCertActivity.class);
        else
            intent = new Intent(ChipDetailActivity.this, AgreementActivity.class);
        intent.putExtra("pro_id", itemId);
        intent.putExtra("collection", isCollection());
        intent.putExtra("memco_id", getMemcoId());
        startActivity(intent);
    }

    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetChipDetail(this, memberId, itemId);
    }

    @Override
    protected int getCollectionType() {
        return Constants.CHIP_COLLECTION;
    }
}
