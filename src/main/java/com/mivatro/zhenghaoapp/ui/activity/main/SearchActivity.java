/*
 * Search entry screen with a free-text box, six category labels and a flow layout of hot keywords
 * loaded from the server. Exactly one label is highlighted at a time. Picking a label records its
 * search type constant and its label text, and both travel with every search started here. A
 * search starts either from the search button, carrying the typed text, or from a keyword tag,
 * carrying that tag's text. Each search opens SearchDisplayActivity.
 */
package com.mivatro.zhenghaoapp.ui.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.model.response.KeywordResponse;
import com.mivatro.zhenghaoapp.ui.activity.home.SearchDisplayActivity;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

    private static final String TAG = "SearchActivity";
    private static final int NUM_OF_COLUMN = 4;
    private ImageView ivBack;
    private TextView tvSearch;
    private ClearEditText etSearch;
    private TagFlowLayout mFlowLayout;

    /**
     * Backing list shared with the adapter; keyword replies are appended to it in place, and the
     * adapter shows them after notifyDataChanged.
     */
    private List<KeywordResponse.KeywordModel> mDatas;
    private TagAdapter mAdapter;

    private TextView[] textViews;
    private int[] textIds;
    private Drawable textBg;
    private Drawable textDrawable;
    /**
     * Set by switchBackground; it starts as the project type because initViews selects index 0.
     */
    private int searchType;
    private String searchTitle;

    /**
     * The keyword request goes out right after super.onCreate, and its reply fills the tag list
     * once it arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkManager.getInstance(this).doGetKeyword(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.search_back);
        ivBack.setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.search_tv);
        tvSearch.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        etSearch = (ClearEditText) findViewById(R.id.search_clear_et);
        Drawable drawable = getResources().getDrawable(R.drawable.search_img);
        // The icon is drawn at half its minimum size, so 48 by 48 becomes bounds 0,0,24,24;
        // setCompoundDrawables needs bounds set for the icon to show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        etSearch.setCompoundDrawables(drawable, null, null, null);

        mDatas = new ArrayList<>();
        mFlowLayout = (TagFlowLayout) findViewById(R.id.hot_search_fl);
        // Inflates a fresh item view for each keyword and shows the keyword's name.
        mAdapter = new TagAdapter<KeywordResponse.KeywordModel>(mDatas) {
            @Override
            public View getView(FlowLayout parent, int position, KeywordResponse.KeywordModel keywordModel) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.hot_serch_item_layout, null, false);
                TextView textView = (TextView) view.findViewById(R.id.hot_search_item);
                textView.setText(keywordModel.getName());
                return view;
            }
        };
        mFlowLayout.setAdapter(mAdapter);
        // Returning true marks the click as handled; the search uses the tag's own text together
        // with the currently selected category.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(SearchActivity.this, SearchDisplayActivity.class);
                intent.putExtra("search_type", searchType);
                intent.putExtra("search_title", searchTitle);
                intent.putExtra("search_content", ((TextView)view).getText().toString());
                startActivity(intent);
                return true;
            }
        });

        // The order here fixes the index that getSearchType maps: 0 is project and 5 is activity.
        textIds = new int[] {R.id.search_project, R.id.search_dreamsail, R.id.search_roadshow, R.id.search_partner, R.id.search_course, R.id.search_activity};
        textViews = new TextView[textIds.length];
        for (int i = 0; i < textViews.length; i++) {
            textViews[i] = (TextView)findViewById(textIds[i]);
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textSwitch(view);
                }
            });
        }

        textDrawable = getResources().getDrawable(R.drawable.search_classify_item_bg);
        textBg = getResources().getDrawable(R.drawable.search_classify_item_obg);

        switchBackground(0);
    }

    public void textSwitch(final View view) {
        int index = indexOf(view.getId());
        // An id not in textIds throws rather than leaving the selection unchanged.
        if (index < 0) {
            throw new RuntimeException(
                    "Contact Activity not match id");
        }
        switchBackground(index);
    }

    /**
     * Gives each label the unselected background and the chosen label the selected one, then
     * copies that label's type and text. For example, index 3 sets the partner type and that
     * label's text.
     */
    private void switchBackground(final int index) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setBackgroundDrawable(textBg);
        }
        textViews[index].setBackgroundDrawable(textDrawable);
        searchType = getSearchType(index);
        searchTitle = textViews[index].getText().toString();
    }

    /**
     * Any index outside 0 to 5 yields -1.
     */
    private int getSearchType(int index) {
        int searchType = -1;
        switch (index) {
            case 0:
                searchType = Constants.PROJECT_SEARCH;
                break;

            case 1:
                searchType = Constants.DREAMSAIL_SEARCH;
                break;

            case 2:
                searchType = Constants.ROADSHOW_SEARCH;
                break;

            case 3:
                searchType = Constants.PARTNER_SEARCH;
                break;

            case 4:
                searchType = Constants.COURSE_SEARCH;
                break;

            case 5:
                searchType = Constants.ACTIVITY_SEARCH;
                break;

            default:
                break;
        }

        return searchType;
    }

    /**
     * 根据id找到索引
     *
     * @param id
     * @return
     */
    private int indexOf(int id)
    {
        // Returns -1 when the id is not one of the six labels.
        for (int i = 0; i < textIds.length; i++)
        {
            if (id == textIds[i])
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;

            // The typed text is sent as it is, so an empty box still starts a search with an empty
            // string.
            case R.id.search_tv:
                Intent intent = new Intent(this, SearchDisplayActivity.class);
                intent.putExtra("search_type", searchType);
                intent.putExtra("search_title", searchTitle);
                intent.putExtra("search_content", etSearch.getText().toString());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_KEYWORD:
                // Expects the reply to be a non-null list; its entries are appended to the
                // existing ones, not substituted for them.
                List<KeywordResponse.KeywordModel> keywordModels = (List<KeywordResponse.KeywordModel>) response;
                mDatas.addAll(keywordModels);
                mAdapter.notifyDataChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }
}
