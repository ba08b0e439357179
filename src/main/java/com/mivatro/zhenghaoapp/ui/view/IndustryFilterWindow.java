/*
 * Filter window for industries. requestFilter asks NetworkManager for the industry models, and
 * onResponse hands the returned list to setDataResource. createFilterEntry turns each model into
 * an unselected FilterEntry built from its id, name and step.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.model.response.QueryResponse;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 所属的行业 Window
 */
public class IndustryFilterWindow extends BaseFilterWindow<QueryResponse.IndustryModel>
                implements OnResponseListener{

    public IndustryFilterWindow(Context context) {
        super(context);
        // mContext is read here after super(context), so the base constructor must already have
        // set it.
        setTitleText(mContext.getResources().getString(R.string.according_industry));
    }

    public void requestFilter() {
        NetworkManager.getInstance(mContext).doGetIndustry(this,"2");
    }

    @Override
    FilterEntry createFilterEntry(QueryResponse.IndustryModel item) {
        return new FilterEntry(item.getId(), item.getIndName(),item.getStep(),false);
    }

    @Override
    public void onResponse(int code, Object obj) {
        switch (code){
            case HttpConstants.REQUEST_CODE_GET_INDUSTRY:
                setDataResource((List<QueryResponse.IndustryModel>)obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int code, int status, String message) {

    }
}
