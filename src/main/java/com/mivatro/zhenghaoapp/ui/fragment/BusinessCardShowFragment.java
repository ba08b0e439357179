package com.mivatro.zhenghaoapp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.SharePopupWindow;

/**
 * The member's business card, read-only. Values may be set before the view exists; they are shown
 * when it is made. The edit button hands the shown values to the host's editor, and the share
 * button shares the card as a picture through the share window.
 */
public class BusinessCardShowFragment extends Fragment {
    private static final int[] TEXT_IDS = {R.id.card_show_name, R.id.card_show_company,
            R.id.card_show_job_title, R.id.card_show_phone, R.id.card_show_address,
            R.id.card_show_weixin, R.id.card_show_email, R.id.card_show_motto, R.id.card_show_invite_num};
    private static final int NAME = 0, COMPANY = 1, JOB_TITLE = 2, PHONE = 3, ADDRESS = 4,
            WEIXIN = 5, EMAIL = 6, MOTTO = 7, INVITE_NUM = 8;

    private final String[] values = new String[TEXT_IDS.length];
    private final TextView[] textViews = new TextView[TEXT_IDS.length];
    private DoChangeBusinessCardListener mListener;
    private View cardView;

    public interface DoChangeBusinessCardListener {
        void goToChangeBusiness(String name, String company, String jobTitle, String phone,
                                String address, String weixin, String email, String motto);

        void initShowPic(ImageView iv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DoChangeBusinessCardListener) {
            mListener = (DoChangeBusinessCardListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_card_show, container, false);
        cardView = view.findViewById(R.id.card_show_card);
        for (int i = 0; i < TEXT_IDS.length; i++) {
            textViews[i] = (TextView) view.findViewById(TEXT_IDS[i]);
            textViews[i].setText(values[i]);
        }
        if (mListener != null) {
            mListener.initShowPic((ImageView) view.findViewById(R.id.card_show_picture));
        }
        view.findViewById(R.id.card_show_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.goToChangeBusiness(values[NAME], values[COMPANY], values[JOB_TITLE],
                            values[PHONE], values[ADDRESS], values[WEIXIN], values[EMAIL], values[MOTTO]);
                }
            }
        });
        view.findViewById(R.id.card_show_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // shown again after an edit: the picture may have changed
        if (!hidden && mListener != null && getView() != null) {
            mListener.initShowPic((ImageView) getView().findViewById(R.id.card_show_picture));
        }
    }

    /** Draws the card into a picture and offers it to WeChat. */
    private void share() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cardView.getWidth()),
                Math.max(1, cardView.getHeight()), Bitmap.Config.ARGB_8888);
        cardView.draw(new Canvas(bitmap));
        SharePopupWindow window = new SharePopupWindow(getActivity());
        window.setBitmap(bitmap);
        window.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    private void setValue(int index, String value) {
        values[index] = value;
        if (textViews[index] != null) {
            textViews[index].setText(value);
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

    public void setInviteNum(String inviteNum) {
        setValue(INVITE_NUM, inviteNum);
    }
}
