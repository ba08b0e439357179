package com.mivatro.zhenghaoapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.utils.EmailFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.ToastUtils;

/**
 * The form that creates or edits the business card. Values may be set before the view exists.
 * The picture opens the gallery for the host (request code 0, which crops it and shows it here);
 * saving hands the form to the host with "1", the code that sends the card to the server.
 */
public class BusinessCardEditFragment extends Fragment {
    private static final int[] EDIT_IDS = {R.id.card_edit_name, R.id.card_edit_company,
            R.id.card_edit_job_title, R.id.card_edit_phone, R.id.card_edit_address,
            R.id.card_edit_weixin, R.id.card_edit_email, R.id.card_edit_motto};
    private static final int NAME = 0, COMPANY = 1, JOB_TITLE = 2, PHONE = 3, ADDRESS = 4,
            WEIXIN = 5, EMAIL = 6, MOTTO = 7;
    /** Asks the host to upload the card (BusinessCardActivity.makeBusinessCard). */
    private static final String UPLOAD = "1";

    public ImageView mUploadBusinessPicture;
    private final String[] values = new String[EDIT_IDS.length];
    private final EditText[] editTexts = new EditText[EDIT_IDS.length];
    private BusinessCardEditListener mListener;

    public interface BusinessCardEditListener {
        void makeBusinessCard(String name, String company, String jobTitle, String phone,
                              String address, String weixin, String email, String motto, String inviteNum);

        void initPic(ImageView iv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BusinessCardEditListener) {
            mListener = (BusinessCardEditListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_card_edit, container, false);
        for (int i = 0; i < EDIT_IDS.length; i++) {
            editTexts[i] = (EditText) view.findViewById(EDIT_IDS[i]);
            editTexts[i].setText(values[i]);
        }
        mUploadBusinessPicture = (ImageView) view.findViewById(R.id.card_edit_picture);
        if (mListener != null) {
            mListener.initPic(mUploadBusinessPicture);
        }
        mUploadBusinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
        String[] form = new String[editTexts.length];
        for (int i = 0; i < editTexts.length; i++) {
            form[i] = editTexts[i].getText().toString().trim();
        }
        if (TextUtils.isEmpty(form[NAME]) || TextUtils.isEmpty(form[PHONE])) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.card_name_phone_empty));
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(form[PHONE])) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.phone_is_wrong));
        } else if (!TextUtils.isEmpty(form[EMAIL]) && !EmailFormatCheckUtils.isValidEmail(form[EMAIL])) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.invalid_email_tip));
        } else if (mListener != null) {
            System.arraycopy(form, 0, values, 0, form.length);
            mListener.makeBusinessCard(form[NAME], form[COMPANY], form[JOB_TITLE], form[PHONE],
                    form[ADDRESS], form[WEIXIN], form[EMAIL], form[MOTTO], UPLOAD);
        }
    }

    private void setValue(int index, String value) {
        values[index] = value;
        if (editTexts[index] != null) {
            editTexts[index].setText(value);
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
