/*
 * Fills a filter popup with three sections, industry, financing stage and city, each a
 * BaseFilterLayout added to mParent from FilterWindow. The constructor starts a network request
 * for the filter words with this window as callback, and onResponse converts each returned model
 * list into FilterEntry items for its section. Reset and confirm apply to all three sections
 * together; confirm passes the three id strings to OnFilterConfirmListener and dismisses the
 * popup.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AndroidRuntimeException;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.model.FilterEntry;
import com.mivatro.zhenghaoapp.model.response.FilterWordsResponse;
import com.mivatro.zhenghaoapp.model.response.QueryResponse;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 按项目展示的过滤PopupWindow</p>
 */
public class ProjectFilterWindow extends FilterWindow implements OnResponseListener {
    private Context mContext;
    private Resources mResources;
    private OnFilterConfirmListener mListener;
    private BaseFilterLayout industryLayout; // 选择行业
    private BaseFilterLayout stageLayout; // 选择融资阶段
    private BaseFilterLayout cityLayout; // 选择地区

    public ProjectFilterWindow(Context context) {
        super(context);
        this.mContext = context;
        mResources = mContext.getResources();
        initial();
    }

    /**
     * 初始化布局
     */
    private void initial() {
        industryLayout = new BaseFilterLayout(mContext);
        stageLayout = new BaseFilterLayout(mContext);
        cityLayout = new BaseFilterLayout(mContext);

        // 设置标题
        industryLayout.setTitle(mResources.getString(R.string.according_industry));
        stageLayout.setTitle(mResources.getString(R.string.according_stage));
        cityLayout.setTitle(mResources.getString(R.string.according_location));

        // Sections appear in this order: industry, stage, city. They are created and added before
        // the request starts, so each exists by the time onResponse fills it.
        mParent.addView(industryLayout);
        mParent.addView(stageLayout);
        mParent.addView(cityLayout);

        // 获取初始数据
        NetworkManager.getInstance(mContext).doGetFilterWords(this);
    }

    @Override
    public void resetClick() {
        industryLayout.resetSelected();
        stageLayout.resetSelected();
        cityLayout.resetSelected();
    }

    @Override
    public void confirmClick() {
        String iIdstr = industryLayout.getFilterString();
        String pIdstr = stageLayout.getFilterString();
        // City ids come from getFilterStringCity rather than getFilterString, the only section
        // read that way.
        String cIdstr = cityLayout.getFilterStringCity();

        // The popup closes whether or not a listener is set.
        if (mListener != null) {
            mListener.onFilterConfirm(iIdstr, pIdstr, cIdstr);
        }

        dismiss();
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public void onResponse(int requestCode, Object t) {
        // Only the filter-words request code is handled; its payload is cast to FilterWordsModel,
        // and any other code is ignored.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_FILTER_WORDS: {
                FilterWordsResponse.FilterWordsModel model = (FilterWordsResponse.FilterWordsModel) t;
                List<QueryResponse.IndustryModel> industryList = model.getIndustry();
                // Each list goes through transformList, so every section starts with its first
                // entry selected.
                industryLayout.setDataSource(transformList(industryList));

                List<QueryResponse.CompanyStageModel> stageList = model.getProStage();

                stageLayout.setDataSource(transformList(stageList));

                List<QueryResponse.CityModel> cityList = model.getCity();

                cityLayout.setDataSource(transformList(cityList));
            }
            break;

            default: {
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String errorString) {

    }

    /**
     * 将实体类转为FilterEntry对象
     *
     * @param list 需要转换的实体类集合
     * @return FilterEntry对象集合
     */
    private <T> List<FilterEntry> transformList(List<T> list) {
        // Builds com.mivatro.zhenghaoapp.model.FilterEntry objects. The first entry is
        // preselected, and an empty list stays empty.
        List<FilterEntry> result = new ArrayList<>();
        for (T element : list) {
            result.add(createFilterEntry(element));
        }
        if (!result.isEmpty()) {
            result.get(0).setSelected(true);
        }
        return result;
    }

    /**
     * 创建FilterEntry对象
     *
     * @param t 需要转换的对象
     * @param <T> 对象的类型
     * @return  FilterEntry对象
     */
    private <T> FilterEntry createFilterEntry(T t) {
        // Picks the display name by the element's runtime type, while id and step come from
        // same-named getters on all three types. An element of any other type throws, which aborts
        // the whole transformList call and the onResponse that made it.
        FilterEntry entry;
        if (t instanceof QueryResponse.IndustryModel) {
            QueryResponse.IndustryModel model = (QueryResponse.IndustryModel) t;
            // Created unselected; transformList marks the first entry afterwards.
            entry = new FilterEntry(model.getId(), model.getIndName(), model.getStep(), false);
        } else if (t instanceof QueryResponse.CompanyStageModel) {
            QueryResponse.CompanyStageModel model = (QueryResponse.CompanyStageModel) t;
            entry = new FilterEntry(model.getId(), model.getProStageName(), model.getStep(), false);
        } else if (t instanceof QueryResponse.CityModel) {
            QueryResponse.CityModel model = (QueryResponse.CityModel) t;
            entry = new FilterEntry(model.getId(), model.getCityName(), model.getStep(), false);
        } else {
            throw new AndroidRuntimeException("invalid model");
        }
        return entry;
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(String industryIds, String stageIds, String cityIds);
    }
}
