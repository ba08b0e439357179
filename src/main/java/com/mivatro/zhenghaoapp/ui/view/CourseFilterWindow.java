/*
 * A filter window listing course types. requestFilter asks NetworkManager for the type list with
 * this window as the listener. onResponse hands the returned list to the base class, which turns
 * each item into an entry through createFilterEntry.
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
 * Description: 按课程筛选
 */


public class CourseFilterWindow extends BaseFilterWindow<QueryResponse.TypeModel> implements OnResponseListener {
    public CourseFilterWindow(Context context) {
        super(context);
        setTitleText(mContext.getResources().getString(R.string.according_course));
    }

    public void requestFilter() {
        NetworkManager.getInstance(mContext).doGetTypeFilter(this);
    }

    @Override
    FilterEntry createFilterEntry(QueryResponse.TypeModel item) {
        // Each entry carries the type's id, name and step, with its flag starting false.
        return new FilterEntry(item.getId(), item.getCtypeName(), item.getStep(), false);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_TYPE_FILTER:
                // The cast is unchecked: for this request code the response must be a List of
                // TypeModel.
                setDataResource((List<QueryResponse.TypeModel>) response);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }
}
