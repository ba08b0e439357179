/*
 * A form screen that collects a chip project (name, amount, mobile, begin and end dates, three
 * long text sections, a video link, a cover image and up to three gallery images) and submits it
 * through NetworkManager. Lookups happen in initViews and initContent; when the launching intent
 * carries "pro_id", initDatas switches to re-release mode and fetches the saved project, whose
 * answer comes back through onResponse into setDatas. Picked images arrive in onActivityResult:
 * the cover path goes into headImgPath and gallery picks go into the images list, which is shared
 * with AlbumAdapter. releaseChip reads every field, checks it unless Configuration.isDebug is set,
 * and sends the request. onResponse or onFailure then hides the loading overlay.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.ImageModel;
import com.mivatro.zhenghaoapp.model.response.ChipReleaseResponse;
import com.mivatro.zhenghaoapp.ui.activity.component.GlideImageLoader;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.listener.TextLimitWatcher;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.ReleaseDialog;
import com.mivatro.zhenghaoapp.ui.view.ReleaseInputDialog;
import com.mivatro.zhenghaoapp.ui.view.TextToast;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.mivatro.zhenghaoapp.utils.ImageUtils;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReleaseChipActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    /**
     * Placeholder texts that releaseChip treats as no value: DEFAUL_INPUT for the typed fields and
     * DETAUL_CHOOSE for the two date fields. The focus listeners in initContent also put
     * DEFAUL_INPUT back as the hint.
     */
    private static final String DEFAUL_INPUT = "请输入";
    private static final String DETAUL_CHOOSE = "请选择";
    /**
     * Project type passed to doGetChipRelease when the saved project is loaded for re-release.
     */
    private static final String PRO_TYPE = "2";

    private ImageView ivBack;
    private TextView tvRelease;
    private View containerView;
    private View getDataLoadingView;
    private CircleImageView ivUploadConver;
    private RecyclerView recyclerView;
    private View loadingView;
    private View uploadImageView;
    private View uploadLinkView;

    /**
     * Parallel id and view arrays, where the position carries the meaning: etInputs is name,
     * amount, mobile; tvChooses is begin date, end date; editTexts is brief, way, repay.
     * releaseChip and setDatas read these by fixed index.
     */
    private int[] inputItemIds;
    private int[] chooseItemIds;
    private int[] editItemIds;
    private EditText[] etInputs;
    private TextView[] tvChooses;
    private EditText[] editTexts;

    /**
     * Video link typed in the input dialog or loaded by setDatas. It is sent as-is and may stay
     * null.
     */
    private String linkUrl;
    private AlbumAdapter mAdapter;
    /**
     * Gallery entries, with at most three sent. The same list object is held by AlbumAdapter, so
     * changes made here must be followed by a notify call on mAdapter.
     */
    private ArrayList<ImageModel> images;
    private ImagePicker imagePicker;
    private ViewGroup headView;

    private InputMethodManager imm;

    /**
     * Request codes for the image picker. SINGLE_MODE marks a cover pick and MULTI_MODE a gallery
     * pick, and onActivityResult branches on them.
     */
    private final static int IMAGE_PICKER = 101;
    private final static int SINGLE_MODE = 201;
    private final static int MULTI_MODE = 202;

    /**
     * headImgUrl is the cover name the server returned in re-release mode. headImgPath is a cover
     * picked on the device. When both are set, releaseChip prefers headImgPath.
     */
    private String headImgUrl, headImgPath;

    private TimePickerView pvCustomTime;

    /**
     * Non-null only in re-release mode, where it becomes the confirmation text of the release
     * dialog.
     */
    private String republishContent;
    private static final int NUM_OF_COLUMN = 3;
    private String shType;
    /**
     * Stays 0 for a new release, because only initDatas assigns it (-1 if the extra is
     * unreadable). It is passed unchanged to doReleaseChip.
     */
    private long proId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent must run before initDatas, because initDatas inflates its banner into
        // headView, which initContent looks up.
        initContent();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // The presence of "pro_id" alone selects re-release mode.
        if (getIntent().hasExtra("pro_id")) {
            initDatas();
        }
    }

    /**
     * Re-release setup. It reads "sh_type", which must equal SH_TYPE_NOPASS or SH_TYPE_NOAUDIT;
     * any other value throws. It shows the matching banner, relabels the release button, shows the
     * data-loading overlay and requests the saved project. It uses tvRelease and
     * getDataLoadingView from initViews, so those views must already be looked up.
     */
    private void initDatas() {
        proId = getIntent().getLongExtra("pro_id", -1);
        shType = getIntent().getStringExtra("sh_type");
        republishContent = getResources().getString(R.string.confirm_release_again);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (shType.equals(Constants.SH_TYPE_NOPASS)) {
            // With attachToRoot true, inflate returns headView itself, so the findViewById calls
            // below search the whole head container.
            View view = inflater.inflate(R.layout.release_nopass_layout, headView, true);
            final View titleView = view.findViewById(R.id.release_nopass_title);
            ImageView ivCancel = view.findViewById(R.id.release_nopass_title_cancel);
            // The cancel icon only hides the not-passed title. Nothing else in the form changes.
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.setVisibility(View.GONE);
                }
            });
        } else if (shType.equals(Constants.SH_TYPE_NOAUDIT)) {
            inflater.inflate(R.layout.release_audit_layout, headView, true);
        } else {
            throw new AndroidRuntimeException("invalid sh type.");
        }
        tvRelease.setText(getResources().getString(R.string.re_release));
        getDataLoadingView.setVisibility(View.VISIBLE);
        NetworkManager.getInstance(this).doGetChipRelease(this, proId, PRO_TYPE);
    }

    /**
     * Looks up the form fields and wires focus and length handling. The focus listeners use imm,
     * which initViews assigns, so a field must not gain focus before initViews has run.
     */
    private void initContent() {
        inputItemIds = new int[]{
                R.id.release_chip_content_project_name,
                R.id.release_chip_content_project_amount,
                R.id.release_chip_content_mobile
        };
        chooseItemIds = new int[]{R.id.release_chip_content_begintime,
                R.id.release_chip_content_endtime};
        editItemIds = new int[]{R.id.release_chip_detail_brief,
                R.id.release_chip_detail_way,
                R.id.release_chip_detail_repay};
        etInputs = new EditText[inputItemIds.length];
        int i;
        for (i = 0; i < etInputs.length; i++) {
            etInputs[i] = (EditText) findViewById(inputItemIds[i]);
            // On focus, the caret moves to the end, the hint is cleared and the keyboard is
            // requested. On blur, the placeholder hint returns and the keyboard is hidden. Blur is
            // usually triggered by the container touch handler in initViews.
            etInputs[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        editText.setSelection(editText.getText().toString().length());
                        editText.setHint("");
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        editText.setHint(DEFAUL_INPUT);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            });
            // Index 2 is the mobile field, which gets a limit of 11. Name and amount get 20.
            if (i != 2) {
                etInputs[i].addTextChangedListener(new TextLimitWatcher(this, etInputs[i], 20));
            } else {
                etInputs[i].addTextChangedListener(new TextLimitWatcher(this, etInputs[i], 11));
            }
        }
        tvChooses = new TextView[chooseItemIds.length];
        for (i = 0; i < tvChooses.length; i++) {
            tvChooses[i] = (TextView) findViewById(chooseItemIds[i]);
            tvChooses[i].setOnClickListener(this);
        }
        editTexts = new EditText[editItemIds.length];
        for (i = 0; i < editTexts.length; i++) {
            editTexts[i] = (EditText) findViewById(editItemIds[i]);
            editTexts[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        editText.setSelection(editText.getText().toString().length());
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            });
            // The three long text sections share a limit of 1000.
            editTexts[i].addTextChangedListener(new TextLimitWatcher(this, editTexts[i], 1000));
        }
        loadingView = findViewById(R.id.chip_loading_view);
        headView = findViewById(R.id.release_chip_head);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_release_chip);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.release_chip_title_back);
        tvRelease = (TextView) findViewById(R.id.release_chip_title_release);
        ivBack.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        uploadImageView = findViewById(R.id.release_chip_buttom_uploadimg);
        uploadLinkView = findViewById(R.id.release_chip_buttom_uploadlink);
        uploadImageView.setOnClickListener(this);
        uploadLinkView.setOnClickListener(this);
        ivUploadConver = (CircleImageView) findViewById(R.id.release_chip_uplaod_conver_image);
        ivUploadConver.setOnClickListener(this);
        recyclerView = findViewById(R.id.release_chip_upload_image_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, NUM_OF_COLUMN, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        images = new ArrayList<>();
        mAdapter = new AlbumAdapter(this, images);
        recyclerView.setAdapter(mAdapter);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        containerView = findViewById(R.id.release_chip_container);
        // Touching empty space makes the container focusable and gives it focus. This takes focus
        // from any EditText, so that field's listener hides the keyboard. Returning false lets the
        // touch continue to normal handling.
        containerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                containerView.setFocusable(true);
                containerView.setFocusableInTouchMode(true);
                containerView.requestFocus();
                return false;
            }
        });
        getDataLoadingView = findViewById(R.id.release_get_data_loading);
    }

    /**
     * Formats as zero-padded yyyy-MM-dd. That fixed width is what lets releaseChip compare two
     * dates as plain strings.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns null when the text does not parse, after printing the stack trace.
     */
    private Date getDate(String time) {
        Date date = null;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            date = fmt.parse(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Only validates that the view is one of the two date fields, throwing otherwise. A matching
     * id does nothing further.
     */
    public void chooseItemClick(View view) {
        int index = indexOf(view.getId(), chooseItemIds);
        if (index < 0) {
            throw new RuntimeException("Activity not match id");
        }

    }

    /**
     * Linear search that returns the position of the first match, or -1 when the id is absent or
     * the array is empty.
     */
    private int indexOf(int id, int[] ids) {
        int i;
        for (i = 0; i < ids.length; i++) {
            if (id == ids[i]) return i;
        }
        return -1;
    }

    /**
     * Routes taps by view id. The date fields open the picker on their own TextView, and the link
     * button passes a null target so that the dialog result goes into linkUrl.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_chip_title_back:
                finish();
                break;
            case R.id.release_chip_title_release:
                showReleaseDialog();
                break;
            case R.id.release_chip_uplaod_conver_image:
                showAlbum(false);
                break;
            case R.id.release_chip_content_begintime:
                showTimePicker(tvChooses[0], getResources().getString(R.string.chip_begin_time));
                break;
            case R.id.release_chip_content_endtime:
                showTimePicker(tvChooses[1], getResources().getString(R.string.chip_end_time));
                break;
            case R.id.release_chip_buttom_uploadimg:
                showAlbum(true);
                break;
            case R.id.release_chip_buttom_uploadlink:
                showReleaseInputDialog(null, getResources().getString(R.string.please_input_vedio_link), linkUrl, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The selection limit is 3 minus the current gallery size in both modes. For example, with two
     * gallery images one more may be picked, and with three the limit is 0. The request code tells
     * onActivityResult whether the result is the cover or gallery images.
     */
    private void showAlbum(boolean multiMode) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        imagePicker.setMultiMode(multiMode);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(3 - images.size());
        if (multiMode) {
            startActivityForResult(intent, MULTI_MODE);
        } else {
            startActivityForResult(intent, SINGLE_MODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == SINGLE_MODE) {
                    int imageWidth = ivUploadConver.getWidth();
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    // Only the first picked item is used as the cover. Its path replaces any
                    // earlier pick and, in releaseChip, also wins over a server cover.
                    headImgPath = imageItems.get(0).path;
                    Glide.with(getApplicationContext()).load(headImgPath).into(ivUploadConver);
                } else if (requestCode == MULTI_MODE) {
                    ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // New picks are appended after existing entries, including ones loaded from
                    // the server. showAlbum's limit keeps the total at three.
                    for (int i = 0; i < addImages.size(); i++) {
                        images.add(new ImageModel(addImages.get(i)));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Confirmation before submitting. Only the positive button calls releaseChip, after dismissing
     * the dialog.
     */
    private void showReleaseDialog() {
        ReleaseDialog.Builder builder = new ReleaseDialog.Builder(this);
        builder.setImageResource(R.drawable.release_chip)
                .setPositiveButton(new ReleaseDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                        releaseChip();
                    }
                }).setNegativeButton(new ReleaseDialog.OnNegativeClickListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        if (republishContent != null) {
            builder.setContent(republishContent);
        }

        builder.create().show();
    }

    /**
     * When tvShow is null, the entered text is stored in linkUrl; otherwise it is shown in tvShow.
     * Empty input leaves the earlier value in both cases, so a link cannot be cleared here.
     */
    private void showReleaseInputDialog(final TextView tvShow, String msg, String text, int inputType) {
        ReleaseInputDialog.Builder builder = new ReleaseInputDialog.Builder(this);
        builder.setMessage(msg)
                .setText(text)
                .setPositiveButton(new ReleaseInputDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, String text) {
                        if (tvShow != null && !TextUtils.isEmpty(text)) {
                            tvShow.setText(text);
                        }
                        if (tvShow == null && !TextUtils.isEmpty(text)) {
                            linkUrl = text;
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(new ReleaseInputDialog.OnNegativeClickListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.create(inputType).show();
    }

    /**
     * Collects the form and, unless Configuration.isDebug is set, checks it in order: all required
     * fields, then the mobile format, then the date order. The first failed check shows a toast
     * and stops. On success, it shows the loading overlay and sends everything with proId; the
     * result ends in onResponse or onFailure.
     */
    private void releaseChip() {
        // The member id comes from default preferences, with -1 when none is stored.
        long memberId = Preferences.getDefaultPreferences(this).getLong("member_id", -1);
        String proName = null, nameStr = etInputs[0].getText().toString();
        // Field text equal to the placeholder is treated as absent (null), so it fails the
        // required check below.
        if (!nameStr.equals(DEFAUL_INPUT)) {
            proName = nameStr;
        }
        // An amount of 0, including an empty field or one that is no number, counts as missing in
        // the check below.
        double zcAmount = 0;
        String amountStr = etInputs[1].getText().toString();
        if (!TextUtils.isEmpty(amountStr) && !amountStr.equals(DEFAUL_INPUT)) {
            try {
                zcAmount = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                zcAmount = 0;
            }
        }
        String proMobile = null, mobileStr = etInputs[2].getText().toString();
        if (!mobileStr.equals(DEFAUL_INPUT)) {
            proMobile = mobileStr;
        }
        String zcBeginTime = null, beginTimeStr = tvChooses[0].getText().toString();
        if (!beginTimeStr.equals(DETAUL_CHOOSE)) {
            zcBeginTime = beginTimeStr;
        }
        String zcEndTime = null, endTimeStr = tvChooses[1].getText().toString();
        if (!endTimeStr.equals(DETAUL_CHOOSE)) {
            zcEndTime = endTimeStr;
        }
        String content = editTexts[0].getText().toString();
        String tzmode = editTexts[1].getText().toString();
        String tzReturn = editTexts[2].getText().toString();
        String videoUrl = linkUrl;

        // A server cover sends its file name plus the stored name as content. A device cover,
        // which overrides it because it is checked second, sends its file name plus the encoded
        // image from ImageUtils.bitmapToString.
        String fileCoverimg = null, fileContentCoverimg = null;
        if (headImgUrl != null) {
            fileCoverimg = getImageName(headImgUrl);
            fileContentCoverimg = headImgUrl;
        }
        if (headImgPath != null) {
            fileCoverimg = getImageName(headImgPath);
            fileContentCoverimg = ImageUtils.bitmapToString(headImgPath);
        }
        String fileImgUrl1 = null, fileContentImgUrl1 = null;
        String fileImgUrl2 = null, fileContentImgUrl2 = null;
        String fileImgUrl3 = null, fileContentImgUrl3 = null;
        // Fills up to three slots in list order. A device pick sends the picker item name and
        // encoded image data, while a server entry sends the name cut from its URL and the URL
        // itself. Slots beyond the list size stay null.
        if (images != null) {
            if (images.size() > 0) {
                if (images.get(0).getImageItem() != null) {
                    fileImgUrl1 = images.get(0).getImageItem().name;
                    fileContentImgUrl1 = ImageUtils.bitmapToString(images.get(0).getImageItem().path);
                } else {
                    String url = images.get(0).getUrl();
                    fileImgUrl1 = getImageName(url);
                    fileContentImgUrl1 = url;
                }
            }
            if (images.size() > 1) {
                if (images.get(1).getImageItem() != null) {
                    fileImgUrl2 = images.get(1).getImageItem().name;
                    fileContentImgUrl2 = ImageUtils.bitmapToString(images.get(1).getImageItem().path);
                } else {
                    String url = images.get(1).getUrl();
                    fileImgUrl2 = getImageName(url);
                    fileContentImgUrl2 = url;
                }
            }
            if (images.size() > 2) {
                if (images.get(2).getImageItem() != null) {
                    fileImgUrl3 = images.get(2).getImageItem().name;
                    fileContentImgUrl3 = ImageUtils.bitmapToString(images.get(2).getImageItem().path);
                } else {
                    String url = images.get(2).getUrl();
                    fileImgUrl3 = getImageName(url);
                    fileContentImgUrl3 = url;
                }
            }
        }
        // Required fields include the cover and the first gallery image, but not the video link or
        // images two and three.
        if (!Configuration.isDebug && (
                TextUtils.isEmpty(proName) ||
                        zcAmount == 0 ||
                        TextUtils.isEmpty(proMobile) ||
                        TextUtils.isEmpty(zcBeginTime) ||
                        TextUtils.isEmpty(zcEndTime) ||
                        TextUtils.isEmpty(proName) ||
                        TextUtils.isEmpty(content) ||
                        TextUtils.isEmpty(tzmode) ||
                        TextUtils.isEmpty(tzReturn) ||
                        TextUtils.isEmpty(fileCoverimg) ||
                        TextUtils.isEmpty(fileImgUrl1))) {
            Toast.makeText(this, getResources().getString(R.string.full_infornation), Toast.LENGTH_SHORT).show();

        } else if (!Configuration.isDebug && !PhoneFormatCheckUtils.isChinaPhoneLegal(proMobile) && !PhoneFormatCheckUtils.isHKPhoneLegal(proMobile)) {
            Toast.makeText(this, getResources().getString(R.string.input_format_mobile), Toast.LENGTH_SHORT).show();

        } else if (!Configuration.isDebug && zcEndTime.compareTo(zcBeginTime) < 0) {
            Toast.makeText(this, getResources().getString(R.string.endtime_bigger), Toast.LENGTH_SHORT).show();

        } else {
            loadingView.setVisibility(View.VISIBLE);
            NetworkManager.getInstance(this).doReleaseChip(this, memberId, proName, zcAmount, proMobile,
                    zcBeginTime, zcEndTime, content, tzmode, tzReturn, videoUrl, fileCoverimg, fileContentCoverimg,
                    fileImgUrl1, fileContentImgUrl1, fileImgUrl2, fileContentImgUrl2,
                    fileImgUrl3, fileContentImgUrl3, proId);
        }
    }

    /**
     * Returns the text after the last "/". For example, "a/b/c.jpg" has its last slash at index 3,
     * so the result starts at 4 and is "c.jpg". Text with no slash is returned whole, as is text
     * ending in "/", because the start index then equals the length. Null gives null.
     */
    private String getImageName(String imagePath) {
        if (imagePath != null) {
            int index = imagePath.lastIndexOf("/");
            index++;
            if (index < imagePath.length()) {
                imagePath = imagePath.substring(index);
            }
        }
        return imagePath;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_RELEASE_CHIP:
                loadingView.setVisibility(View.GONE);
                TextToast.showToast(this, getResources().getString(R.string.release_success));
                finish();
                break;
            case HttpConstants.REQUEST_CODE_GET_CHIP_RELEASE:
                ChipReleaseResponse.ChipReleaseModel model = (ChipReleaseResponse.ChipReleaseModel) response;
                setDatas(model);
                getDataLoadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_RELEASE_CHIP:
                loadingView.setVisibility(View.GONE);
                break;
            case HttpConstants.REQUEST_CODE_GET_CHIP_RELEASE:
                getDataLoadingView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies the saved project into the form. The amount is a double shown through String.valueOf,
     * so 5000 appears as "5000.0", which still parses in releaseChip. The cover name goes into
     * headImgUrl so that it is resent unless a new cover is picked, and each non-null image name
     * is appended as a URL-based gallery entry.
     */
    private void setDatas(ChipReleaseResponse.ChipReleaseModel model) {
        etInputs[0].setText(model.getProName());
        etInputs[1].setText(String.valueOf(model.getZcAmount()));
        etInputs[2].setText(model.getProMobile());
        tvChooses[0].setText(model.getZcBeginTime());
        tvChooses[1].setText(model.getZcEndTime());

        editTexts[0].setText(model.getContent());
        editTexts[1].setText(model.getTzmode());
        editTexts[2].setText(model.getTzReturn());
        linkUrl = model.getVedioUrl();
        headImgUrl = model.getCoverImg();
        // The server returns only a name, so the fixed image base address is prefixed for display.
        // releaseChip sends the bare name.
        Glide.with(getApplicationContext()).load("https://images.example/" + headImgUrl).into(ivUploadConver);
        if (model.getImgUrl() != null) {
            images.add(new ImageModel(model.getImgUrl()));
        }
        if (model.getImgUrl2() != null) {
            images.add(new ImageModel(model.getImgUrl2()));
        }
        if (model.getImgUrl3() != null) {
            images.add(new ImageModel(model.getImgUrl3()));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showTimePicker(final TextView textView, final String text) {
        // The initial date set here is replaced by the current date just before showing. The
        // selectable range runs from a fixed start date to ten years from today.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2013, 2, 29);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        // pvCustomTime must be a field because the custom layout's buttons call it after build has
        // assigned it.
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date replaces the text of the tapped date field in yyyy-MM-dd form.
                textView.setText(getTime(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.time_picker_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView ivConfirm = v.findViewById(R.id.time_picker_confirm);
                        ImageView ivCancel = v.findViewById(R.id.time_picker_cancel);
                        TextView title = v.findViewById(R.id.time_picker_title);
                        title.setText(text);
                        ivConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current value to the
                                // OnTimeSelectListener above. Cancel closes the picker without
                                // changing the field.
                                pvCustomTime.returnData(ivConfirm);
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.lightgrey))
                .build();
        if (pvCustomTime != null) {
            pvCustomTime.setDate(Calendar.getInstance());
            pvCustomTime.show();
        }

    }

    /**
     * Three-column grid over the activity's images list. Each cell shows a device pick through the
     * picker's image loader, or a server image by name, and has a remove button.
     */
    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.InnerViewHolder> {
        private Context mContext;
        private List<ImageModel> datas;

        public AlbumAdapter(Context context, List<ImageModel> list) {
            this.mContext = context;
            this.datas = list;
        }

        @Override
        public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.album_item_layout, parent, false);
            return new InnerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(InnerViewHolder holder, final int position) {
            // Device picks are drawn as squares one column wide, for example 360 pixels across
            // gives 120 by 120. Server entries are loaded by prefixing the fixed image base
            // address.
            if (datas.get(position).getImageItem() != null) {
                int size = recyclerView.getWidth() / NUM_OF_COLUMN;
                imagePicker.getImageLoader().displayImage(ReleaseChipActivity.this, datas.get(position).getImageItem().path,
                        holder.imageView, size, size);
            } else {
                Glide.with(getApplicationContext()).load("https://images.example/" + datas.get(position).getUrl()).into(holder.imageView);
            }

            // The position is captured at bind time. notifyItemRangeChanged rebinds the items that
            // shift left so their buttons get updated positions. For example, removing 0 of 3
            // rebinds the former 1 and 2 as 0 and 1. Removing also frees a slot for showAlbum's
            // limit.
            holder.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datas.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, datas.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }


        /**
         * Holds the image cell and its remove button from album_item_layout.
         */
        class InnerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView ivMinus;

            public InnerViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.album_item_image);
                ivMinus = view.findViewById(R.id.album_item_minus);
            }
        }
    }

}
