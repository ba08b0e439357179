/*
 * Shows the card's nine texts, bound from TEXT_IDS. The host fills them through the setters,
 * before or after the view exists. Tapping edit passes the first eight kept values to the host,
 * leaving out the invite number. When a hide/show transaction shows the fragment again, the host
 * reloads the picture. Tapping share draws only the card's own view into a bitmap and opens the
 * share window with it.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.SharePopupWindow;

/**
 * The member's business card, read-only. The edit button hands the shown values to the host's
 * editor, and the share button shares the card as a picture through the share window.
 */
public class BusinessCardShowFragment extends BusinessCardFragment {
    /**
     * The order must match the base class's index constants, with the invite number ninth.
     */
    private static final int[] TEXT_IDS = {R.id.card_show_name, R.id.card_show_company,
            R.id.card_show_job_title, R.id.card_show_phone, R.id.card_show_address,
            R.id.card_show_weixin, R.id.card_show_email, R.id.card_show_motto, R.id.card_show_invite_num};
    /**
     * Follows MOTTO (7), so setValue and bindFields both use the ninth text view.
     */
    private static final int INVITE_NUM = 8;

    private DoChangeBusinessCardListener mListener;

    public BusinessCardShowFragment() {
        // Sizes the value and field arrays to nine.
        super(TEXT_IDS.length);
    }
    /**
     * The card area set in onCreateView. Share draws only this view, not the whole page.
     */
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
        bindFields(view, TEXT_IDS);
        if (mListener != null) {
            // The host fills the picture, as it does again in onHiddenChanged.
            mListener.initShowPic((ImageView) view.findViewById(R.id.card_show_picture));
        }
        view.findViewById(R.id.card_show_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends the kept values, not the views' text. A value the host never set is
                    // passed as null.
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
        // Each size is at least 1 because Bitmap.createBitmap throws for a zero width or height,
        // as before layout. An unlaid card gives a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cardView.getWidth()),
                Math.max(1, cardView.getHeight()), Bitmap.Config.ARGB_8888);
        // Renders the card and its children at their current size into the bitmap.
        cardView.draw(new Canvas(bitmap));
        SharePopupWindow window = new SharePopupWindow(getActivity());
        window.setBitmap(bitmap);
        // Anchored to this fragment's root view, at the bottom of the window.
        window.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shown in the ninth text view. The edit button does not pass it to the editor.
     */
    public void setInviteNum(String inviteNum) {
        setValue(INVITE_NUM, inviteNum);
    }
}
