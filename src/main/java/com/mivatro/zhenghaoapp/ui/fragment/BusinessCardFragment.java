package com.mivatro.zhenghaoapp.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * What the business card's display and form share: the card's texts, which the host may set
 * before the view exists; they are kept and shown when it is made.
 */
public abstract class BusinessCardFragment extends Fragment {
    static final int NAME = 0, COMPANY = 1, JOB_TITLE = 2, PHONE = 3, ADDRESS = 4, WEIXIN = 5,
            EMAIL = 6, MOTTO = 7;

    final String[] values;
    final TextView[] fields;

    BusinessCardFragment(int count) {
        values = new String[count];
        fields = new TextView[count];
    }

    /** Finds the fields in the view, ids in field order, and shows the kept values in them. */
    void bindFields(View view, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            fields[i] = (TextView) view.findViewById(ids[i]);
            fields[i].setText(values[i]);
        }
    }

    void setValue(int index, String value) {
        values[index] = value;
        if (fields[index] != null) {
            fields[index].setText(value);
        }
    }

    public void setName(String name) {
        setValue(NAME, name);
    }

    public void setCompany(String company) {
        setValue(COMPANY, company);
    }

    public void setJobTitle(String jobTitle) {
        setValue(JOB_TITLE, jobTitle);
    }

    public void setPhone(String phone) {
        setValue(PHONE, phone);
    }

    public void setAddress(String address) {
        setValue(ADDRESS, address);
    }

    public void setWeixin(String weixin) {
        setValue(WEIXIN, weixin);
    }

    public void setEmail(String email) {
        setValue(EMAIL, email);
    }

    public void setMotto(String motto) {
        setValue(MOTTO, motto);
    }
}
