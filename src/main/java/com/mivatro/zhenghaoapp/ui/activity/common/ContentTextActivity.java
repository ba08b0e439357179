package com.mivatro.zhenghaoapp.ui.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * Title bar with a single text, plus one fragment placed in a FrameLayout inside the container.
 */
public abstract class ContentTextActivity extends BaseWrapperActivity {
    private TextView tvContent;
    private FrameLayout fragmentContainer;
    private Fragment mFragment;
    private static final String FRAGMENT_TAG = "content_fragment";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        View view = attachToTitle(R.layout.base_title_content_text);
        tvContent = (TextView) view.findViewById(R.id.base_title_content_text);
        // generateFragment is called from here, so any subclass field it assigns stays null until
        // initViews runs, and stays null after a recreation, which keeps the restored fragment.
        initFragment();
    }

    protected void setContentText(String content){
        tvContent.setText(content);
    }


    /**
     * Inflates into the fragment's FrameLayout. It is only usable after initFragment has set
     * fragmentContainer.
     */
    public View attachToFragment(int layoutId){
        return mInflater.inflate(layoutId, fragmentContainer, true);
    }

    /**
       向fragment container中添加fragment
     */
    private void initFragment(){
        // After a recreation the manager has restored the fragment under its tag; that one is
        // kept, and generateFragment runs only when there is none.
        mFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // attachToContainer returns containerView, so this lookup searches the whole container for
        // fragment_container.
        fragmentContainer = (FrameLayout) attachToContainer(R.layout.display_fragment_layout).findViewById(R.id.fragment_container);
        if (mFragment == null) {
            mFragment = generateFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(fragmentContainer.getId(), mFragment, FRAGMENT_TAG);
            ft.commit();
        }
    }
    public Fragment getFragment(){
        return mFragment;
    }

    protected abstract Fragment generateFragment();

}
