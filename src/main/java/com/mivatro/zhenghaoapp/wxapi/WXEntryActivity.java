/*
 * Receives results the WeChat SDK delivers to this activity, relays them to the rest of the app,
 * then closes. Both onCreate and onNewIntent pass the current intent through initData, which makes
 * the SDK call back onResp. A successful login broadcasts its authorization code within the app's
 * package, a successful share is reported to the server using ids from default preferences, and a
 * cancel or denial broadcasts a stop-loading action.
 */
package com.mivatro.zhenghaoapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private String headImg;
    private String memberName;
    private String mOpenId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that initData's getIntent returns this new intent instead
        // of the one that started the activity.
        setIntent(intent);
        initData();
    }

    private void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent parses the intent and dispatches to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than these three skip every broadcast and go straight to finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sResp = (SendAuth.Resp) resp;
                    String code = sResp.code;
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.mivatro.zhenghaoapp.action.wx_login_callback_action");
                        // Limits delivery to receivers in this app's own package.
                        intent.setPackage(getPackageName());
                        intent.putExtra("wx_login_access_code", code);
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (resp instanceof SendMessageToWX.Resp) {
                    final long proId = Preferences.getDefaultPreferences(this).getLong("proId", -1);
                    // -1 is the default when no proId was saved, so no share is reported and the
                    // activity closes early.
                    if (proId == -1){
                        finish();
                        return;
                    }
                    int shareType = Preferences.getDefaultPreferences(this).getInt("shareType", -1);
                    int shareToType = Preferences.getDefaultPreferences(this).getInt("shareToType", 0);
                    NetworkManager.getInstance(this).doAddShareInfo(null, Preferences.getDefaultPreferences(this).getLong("member_id", -1), proId, shareType, shareToType);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                sendStopLoadingBroadcast();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                sendStopLoadingBroadcast();
                break;
        }
        finish();
    }




    /**
     * Sent for both cancel and denial, so a receiver cannot tell the two apart from this intent.
     */
    private void sendStopLoadingBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.mivatro.zhenghaoapp.action.login_stop_loading_action");
        sendBroadcast(intent);
    }


}
