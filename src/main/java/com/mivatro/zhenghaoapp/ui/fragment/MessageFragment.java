/*
 * Hosts MessageDisplayFragment in a child container and forwards calls to it: doLoad starts its
 * first load, and refresh reloads page one.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.utils.ActivityUtils;

public class MessageFragment extends LazyLoadFragment {
    private MessageDisplayFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, parent, false);
        // The child fragment manager is checked first so that a restored child is reused instead
        // of a second one being added.
        fragment = (MessageDisplayFragment) getChildFragmentManager().findFragmentById(R.id.message_container);
        if (fragment == null) {
            fragment = new MessageDisplayFragment();
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(),
                    fragment,
                    R.id.message_container);
        }
        return view;
    }

    @Override
    protected void doLoad() {
        // fragment is assigned in onCreateView, so this call relies on the view having been
        // created.
        fragment.setLoaded();
    }

    public void refresh() {
        fragment.refresh();
    }
}
