/*
 * Fields are found from EDIT_IDS in the base class's index order, and any values the host set
 * beforehand are shown in them. Tapping save trims every field and checks that name and phone are
 * filled. It then checks the phone format, and the e-mail format only when an e-mail is given. The
 * first failed check shows its toast and stops. On success the texts are copied into the kept
 * values and passed to the host. The host is the attaching activity, but only when it implements
 * BusinessCardEditListener; otherwise the picture is not set up and a valid save does nothing.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.utils.EmailFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.ToastUtils;

/**
 * The form that creates or edits the business card. The picture opens the gallery for the host
 * (request code 0, which crops it and shows it here); saving hands the form to the host with "1",
 * the code that sends the card to the server.
 */
public class BusinessCardEditFragment extends BusinessCardFragment {
    /**
     * The order must match the NAME to MOTTO constants of BusinessCardFragment. There are eight
     * ids, with no invite number.
     */
    private static final int[] EDIT_IDS = {R.id.card_edit_name, R.id.card_edit_company,
            R.id.card_edit_job_title, R.id.card_edit_phone, R.id.card_edit_address,
            R.id.card_edit_weixin, R.id.card_edit_email, R.id.card_edit_motto};
    /** Asks the host to upload the card (BusinessCardActivity.makeBusinessCard). */
    private static final String UPLOAD = "1";

    /**
     * Public, so code holding the fragment can reach the picture view.
     */
    public ImageView mUploadBusinessPicture;
    private BusinessCardEditListener mListener;

    /**
     * Sizes the base class's value and field arrays to the eight edit ids.
     */
    public BusinessCardEditFragment() {
        super(EDIT_IDS.length);
    }

    public interface BusinessCardEditListener {
        void makeBusinessCard(String name, String company, String jobTitle, String phone,
                              String address, String weixin, String email, String motto, String inviteNum);

        void initPic(ImageView iv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the activity does not implement the interface; each use below checks for
        // that.
        if (context instanceof BusinessCardEditListener) {
            mListener = (BusinessCardEditListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_card_edit, container, false);
        // Must run before the save listener is set, because save reads fields.
        bindFields(view, EDIT_IDS);
        mUploadBusinessPicture = (ImageView) view.findViewById(R.id.card_edit_picture);
        if (mListener != null) {
            mListener.initPic(mUploadBusinessPicture);
        }
        mUploadBusinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Started from the activity, so the picked image comes back to the activity's
                // onActivityResult with request code 0, not to this fragment.
                getActivity().startActivityForResult(intent, 0);
            }
        });
        view.findViewById(R.id.card_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        // Trimmed, so a field holding only spaces counts as empty.
        String[] form = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            form[i] = fields[i].getText().toString().trim();
        }
        if (TextUtils.isEmpty(form[NAME]) || TextUtils.isEmpty(form[PHONE])) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.card_name_phone_empty));
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(form[PHONE])) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.phone_is_wrong));
        } else if (!TextUtils.isEmpty(form[EMAIL]) && !EmailFormatCheckUtils.isValidEmail(form[EMAIL])) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.invalid_email_tip));
        } else if (mListener != null) {
            // The kept values then match what was sent, so a recreated view shows the saved texts.
            System.arraycopy(form, 0, values, 0, form.length);
            // UPLOAD fills the host method's last parameter, named inviteNum.
            mListener.makeBusinessCard(form[NAME], form[COMPANY], form[JOB_TITLE], form[PHONE],
                    form[ADDRESS], form[WEIXIN], form[EMAIL], form[MOTTO], UPLOAD);
        }
    }
}
