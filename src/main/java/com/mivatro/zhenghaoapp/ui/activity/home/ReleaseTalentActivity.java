/*
 * Collects a talent profile through a form and submits it with one network call. Text fields are
 * read directly at submit time, while the choice fields go through bottom pickers. Those pickers
 * store coded values in fields: gender, student status, career objective and post id. Image slots
 * (cover, up to three certificates, up to ten works) are filled by ImagePicker via
 * startActivityForResult, and onActivityResult routes each result by request code into the shared
 * image lists behind the adapters. A confirm dialog triggers releaseTalent, which validates,
 * encodes images and calls NetworkManager. The replies come back through onResponse and onFailure,
 * keyed by HttpConstants request codes.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.ImageModel;
import com.mivatro.zhenghaoapp.model.response.QueryResponse;
import com.mivatro.zhenghaoapp.ui.activity.component.GlideImageLoader;
import com.mivatro.zhenghaoapp.ui.adapter.AlbumAdapter;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.AddImageListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.listener.TextLimitWatcher;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.ReleaseDialog;
import com.mivatro.zhenghaoapp.ui.view.TextToast;
import com.mivatro.zhenghaoapp.utils.AnimatorUtils;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.mivatro.zhenghaoapp.utils.DateUtils;
import com.mivatro.zhenghaoapp.utils.ImageUtils;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the title bar, cover image and choice rows through one switch on
 * view id. It also acts as the response listener for both the career-post lookup and the release
 * request.
 */
public class ReleaseTalentActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

    /**
     * Hint text put back on the basic inputs when they lose focus; getInputValue also compares
     * against it.
     */
    private static final String DEFAUL_INPUT = "请输入";
    /**
     * Initial text of the picker-bound rows; a row still showing it has had no choice made.
     */
    private static final String DETAUL_CHOOSE = "请选择";

    /**
     * These three values serve both as the showAlbum selector and as the startActivityForResult
     * request code, so onActivityResult can tell the image slots apart; they must stay distinct.
     */
    private static final int HEAD_TYPE = 0;
    private static final int CERTIFICATE_TYPE = 1;
    private static final int WORKS_TYPE = 2;
    /**
     * Caps the certificate adapter and the picker's select limit; releaseTalent reads at most the
     * first three certificate entries.
     */
    private static final int NUM_OF_CERTIFICATE = 3;
    private static final int NUM_OF_WORKS = 10;

    private View loadingView;

    private InputMethodManager imm;

    private ImageView ivBack;
    private TextView tvRelease;
    private CircleImageView ivUploadConver;
    private RecyclerView certificateRecycler;
    private RecyclerView worksRecycler;

    private ImagePicker imagePicker;

    /**
     * Parallel id arrays: positions here fix the indexes used later, e.g. etInputs[1] is the
     * contact field checked as a phone number and tvChooses[1] is the student row.
     */
    private int[] inputItemIds;
    private int[] chooseItemIds;

    private int[] etNotStudentIds;
    private int[] etIsStudentIds;

    private TextView[] tvChooses;
    private EditText[] etInputs;
    private EditText[] etNotStudents;
    private EditText[] etIsStudents;

    private View notStudentView;
    private View isStudentView;

    private TextView tvGraduate;
    private TextView tvObjective;
    private TextView tvPost;

    /**
     * headImgUrl is read at submit time but never assigned in this class; headImgPath is set from
     * the cover pick result.
     */
    private String headImgUrl;
    private String headImgPath;

    /**
     * The same list instance is handed to the adapter, so items appended in onActivityResult show
     * up after notifyDataSetChanged.
     */
    private ArrayList<ImageModel> certificateImages;
    private AlbumAdapter certificateAdapter;

    private ArrayList<ImageModel> worksImages;
    private AlbumAdapter worksAdapter;

    /**
     * Stays null until the gender picker confirms, and the release validation rejects a null or
     * empty value.
     */
    private String genderStr;
    /**
     * Starts at "0" and becomes "1" or "2" once the student picker confirms; it is sent as-is.
     */
    private String isStudentStr = "0";
    private String objectiveStr;

    /**
     * Kept in a field so showPickerView can skip building a second picker while one is on screen.
     */
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;
    private EditText[] editTexts;
    private int[] editItemIds;

    /**
     * Pixel heights used as the open end of the slide animations for the two student-dependent
     * panels.
     */
    private int notStudentHeight;
    private int isStudentHeight;

    /**
     * A long field defaults to 0, so the release sends 0 when no post was picked.
     */
    private long postId;
    private List<QueryResponse.PostModel> postList;
    private View containerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls super first: initContent uses findViewById, so the layout must be inflated by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        this.initContent();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());

        // getDimensionPixelOffset truncates the dimension to whole pixels.
        notStudentHeight = getResources().getDimensionPixelOffset(R.dimen.release_talent_notstudent_height);
        isStudentHeight = getResources().getDimensionPixelOffset(R.dimen.release_talent_isstudent_height);
    }

    /**
     * Looks up and wires the form fields. Focus listeners here read imm, which initViews assigns,
     * but they only run once a field gains or loses focus.
     */
    private void initContent() {
        inputItemIds = new int[]{
                R.id.release_content_name, R.id.release_content_contact_way,
                R.id.release_content_graduate_university, R.id.release_content_study_major
        };
        chooseItemIds = new int[]{
                R.id.release_content_gender, R.id.release_content_is_student
        };

        etInputs = new EditText[inputItemIds.length];
        for (int i = 0; i < etInputs.length; i++) {
            etInputs[i] = (EditText) findViewById(inputItemIds[i]);
            // On focus, moves the cursor to the end, clears the hint and asks for the soft
            // keyboard. On blur, restores the hint and hides the keyboard.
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
        }

        tvChooses = new TextView[chooseItemIds.length];
        for (int i = 0; i < tvChooses.length; i++) {
            tvChooses[i] = (TextView) findViewById(chooseItemIds[i]);
            tvChooses[i].setOnClickListener(this);
        }

        // Each basic input gets its own limit in index order: name 20, contact 13, school 10,
        // major 10.
        etInputs[0].addTextChangedListener(new TextLimitWatcher(this, etInputs[0], 20));
        etInputs[1].addTextChangedListener(new TextLimitWatcher(this, etInputs[1], 13));
        etInputs[2].addTextChangedListener(new TextLimitWatcher(this, etInputs[2], 10));
        etInputs[3].addTextChangedListener(new TextLimitWatcher(this, etInputs[3], 10));

        loadingView = findViewById(R.id.project_loading_view);

        notStudentView = findViewById(R.id.layout_not_student);
        isStudentView = findViewById(R.id.layout_is_student);

        // These rows live inside the non-student panel, so they are looked up from that subtree
        // rather than the activity.
        tvGraduate = (TextView) notStudentView.findViewById(R.id.release_content_graduate);
        tvGraduate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvGraduate, getResources().getString(R.string.graduate_date));
            }
        });

        tvObjective = (TextView) notStudentView.findViewById(R.id.release_content_objective);
        tvObjective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCareerObjective();
            }
        });

        tvPost = (TextView) notStudentView.findViewById(R.id.release_content_post);
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCareerPost();
            }
        });

        // Order matters: releaseTalent reads index 0 as work experience, 1 as personal expertise
        // and 2 as honors.
        etNotStudentIds = new int[]{
                R.id.release_talent_work_experience,R.id.release_talent_personal_expertise,R.id.release_talent_gain_honors
        };
        etNotStudents = new EditText[etNotStudentIds.length];
        for (int i=0; i < etNotStudents.length; i++) {
            etNotStudents[i] = (EditText) notStudentView.findViewById(etNotStudentIds[i]);
            setEditListener(etNotStudents[i]);
        }

        // releaseTalent reads index 0 as the profile and 1 as the self evaluation.
        etIsStudentIds = new int[] {
                R.id.release_talent_detail_profile,R.id.release_talent_self_evaluation
        };

        etIsStudents = new EditText[etIsStudentIds.length];
        for (int i=0; i < etIsStudents.length; i++) {
            etIsStudents[i] = (EditText) isStudentView.findViewById(etIsStudentIds[i]);
            setEditListener(etIsStudents[i]);
        }
    }

    /**
     * Like the basic input focus handling but leaves the hint untouched, and attaches a
     * TextLimitWatcher with limit 300 for the longer free-text fields.
     */
    private void setEditListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
        editText.addTextChangedListener(new TextLimitWatcher(this, editText, 300));
    }

    /**
     * Two options; position 0 stores objectiveStr "1" and any other position stores "2", while the
     * row shows the chosen label.
     */
    private void showCareerObjective() {
        final List<String> data = Arrays.asList(new String[]{
                getString(R.string.full_time), getString(R.string.intern)
        });

        showPickerView(data, getResources().getString(R.string.career_objective), new OnPickerListener() {
            @Override
            public void onPicker(int position) {
                tvObjective.setText(data.get(position));
                if (position == 0) {
                    objectiveStr = "1";
                } else {
                    objectiveStr = "2";
                }
            }
        });
    }

    /**
     * Only starts a request; the list arrives in onResponse under REQUEST_CODE_GET_CAREER_POST,
     * which then opens the picker. Each tap issues a fresh request.
     */
    private void showCareerPost() {
        NetworkManager.getInstance(this).doGetCareerPost(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_release_talent);
    }

    /**
     * Wires the title bar, the two image grids, the keyboard service and the container touch
     * handling.
     */
    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.release_title_back);
        tvRelease = (TextView) findViewById(R.id.release_title_release);
        ivBack.setOnClickListener(this);
        tvRelease.setOnClickListener(this);

        ivUploadConver = (CircleImageView) findViewById(R.id.release_uplaod_conver_image);
        ivUploadConver.setOnClickListener(this);

        certificateRecycler = (RecyclerView) findViewById(R.id.release_upload_certificate_rv);
        // Certificates sit in a three-column vertical grid, matching the three-image cap.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        certificateRecycler.setLayoutManager(gridLayoutManager);

        certificateImages = new ArrayList<>();
        // The adapter is told the cap of 3 and, via the listener, calls showAlbum when its add
        // slot is tapped.
        certificateAdapter = new AlbumAdapter(this, certificateImages, certificateRecycler, NUM_OF_CERTIFICATE);
        certificateAdapter.addImageLisener(new AddImageListener() {
            @Override
            public void addImage() {
                showAlbum(CERTIFICATE_TYPE);
            }
        });
        certificateRecycler.setAdapter(certificateAdapter);

        worksRecycler = (RecyclerView) findViewById(R.id.release_upload_works_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        worksRecycler.setLayoutManager(linearLayoutManager);

        worksImages = new ArrayList<>();
        // Works scroll in a single horizontal row with their own item layout, capped at ten.
        worksAdapter = new AlbumAdapter(this, worksImages, worksRecycler,
                NUM_OF_WORKS, R.layout.album_works_item_layout);
        worksAdapter.addImageLisener(new AddImageListener() {
            @Override
            public void addImage() {
                showAlbum(WORKS_TYPE);
            }
        });
        worksRecycler.setAdapter(worksAdapter);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        containerView = findViewById(R.id.release_project_container);
        // A touch on the container makes it focusable and takes focus, pulling focus off any
        // EditText so that field's listener hides the keyboard. Returning false lets the touch
        // continue to children and scrolling.
        containerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                containerView.setFocusable(true);
                containerView.setFocusableInTouchMode(true);
                containerView.requestFocus();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.release_title_back:
                finish();
                break;
            case R.id.release_title_release:
                showReleaseDialog();
                break;
            case R.id.release_uplaod_conver_image:
                showAlbum(HEAD_TYPE);
                break;
            case R.id.release_content_gender:
                showGender();
                break;
            case R.id.release_content_is_student:
                showIsStudent();
                break;
        }
    }

    /**
     * Position 0 stores genderStr "1", any other stores "2", and the row text shows the picked
     * label.
     */
    private void showGender() {
        final List<String> data = Arrays.asList(new String[]{
                getString(R.string.male), getString(R.string.female)
        });

        showPickerView(data, getResources().getString(R.string.gender), new OnPickerListener() {
            @Override
            public void onPicker(int position) {
                tvChooses[0].setText(data.get(position));
                if (position == 0) {
                    genderStr = "1";
                } else {
                    genderStr = "2";
                }
            }
        });
    }

    /**
     * Position 0 stores "1", otherwise "2", then slides in the panel for the chosen answer.
     */
    private void showIsStudent() {
        final List<String> data = Arrays.asList(new String[]{
                getString(R.string.yes), getString(R.string.no)
        });

        showPickerView(data, getResources().getString(R.string.is_student), new OnPickerListener() {
            @Override
            public void onPicker(int position) {
                tvChooses[1].setText(data.get(position));
                if (position == 0) {
                    isStudentStr = "1";
                } else {
                    isStudentStr = "2";
                }
                toggleSlideView(position == 0);
            }
        });
    }

    /**
     * Collapses the other panel (if it currently has height) and then expands the chosen one,
     * sequenced with play(...).before(...). Example: answering yes while the non-student panel is
     * open animates it from notStudentHeight to 0, then the student panel from 0 to
     * isStudentHeight. setDuration(500) on the set gives each child 500 ms, so the sequence lasts
     * about a second. If the other panel is already at height 0 only the show animation runs.
     */
    private void toggleSlideView(boolean isStudent) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator hideAnimator = null;
        Animator showAnimator;
        if (isStudent) {
            if (notStudentView.getHeight() > 0) {
                hideAnimator = AnimatorUtils.getSlideAnimator(notStudentHeight, 0, notStudentView);
            }
            showAnimator = AnimatorUtils.getSlideAnimator(0, isStudentHeight, isStudentView);
        } else {
            if (isStudentView.getHeight() > 0) {
                hideAnimator = AnimatorUtils.getSlideAnimator(isStudentHeight,0, isStudentView);
            }
            showAnimator = AnimatorUtils.getSlideAnimator(0, notStudentHeight, notStudentView);
        }
        if(hideAnimator == null){
            animatorSet.play(showAnimator);
        }else{
            animatorSet.play(hideAnimator).before(showAnimator);
        }
        animatorSet.setDuration(500).start();
    }

    /**
     * ImagePicker is a shared singleton, so each case resets multi mode and crop before launching.
     * The select limit is the number of free slots: e.g. one certificate already added gives 3 - 1
     * = 2. The type doubles as the request code read in onActivityResult.
     */
    private void showAlbum(int type) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        switch (type) {
            case HEAD_TYPE:
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                startActivityForResult(intent, HEAD_TYPE);
                break;
            case CERTIFICATE_TYPE:
                imagePicker.setMultiMode(true);
                imagePicker.setCrop(false);
                imagePicker.setSelectLimit(NUM_OF_CERTIFICATE - certificateImages.size());
                certificateAdapter.setImagePicker(imagePicker);
                startActivityForResult(intent, CERTIFICATE_TYPE);
                break;
            case WORKS_TYPE:
                imagePicker.setMultiMode(true);
                imagePicker.setCrop(false);
                imagePicker.setSelectLimit(NUM_OF_WORKS - worksImages.size());
                worksAdapter.setImagePicker(imagePicker);
                startActivityForResult(intent, WORKS_TYPE);
                break;
        }
    }

    /**
     * Confirm runs releaseTalent before dismissing, so validation toasts or the loading view
     * appear while the dialog closes.
     */
    private void showReleaseDialog() {
        ReleaseDialog.Builder builder = new ReleaseDialog.Builder(this)
                .setImageResource(R.drawable.talent_img)
                .setPositiveButton(new ReleaseDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        releaseTalent();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(new ReleaseDialog.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }

    /**
     * Gathers every field, encodes local images, validates, and on success shows the loading view
     * and sends one release request. The outcome is handled in onResponse or onFailure.
     */
    private void releaseTalent() {

        // Falls back to -1 when no member id has been stored.
        long memberId = Preferences.getDefaultPreferences(this).getLong("member_id", -1);

        String peName = getInputValue(0);
        String contact = getInputValue(1);
        String graSchool = getInputValue(2);
        String major = getInputValue(3);

        String studentStr = tvChooses[1].getText().toString();
        if(!studentStr.equals(DETAUL_CHOOSE)) {

        }

        // headImgPath is checked after headImgUrl, so a locally picked cover overrides a URL. A
        // local file is sent as its file name plus ImageUtils.bitmapToString content, a URL as its
        // last path segment plus the URL itself.
        String fileCoverimg = null;
        String fileContentCoverimg = null;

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

        // Each of the three certificate slots is filled the same way. A picked item sends its name
        // and encoded file; an entry without an item sends getImageName(url) and the raw URL.
        // Slots beyond the list size stay null.
        if (certificateImages != null) {
            if (certificateImages.size() > 0) {
                if (certificateImages.get(0).getImageItem() != null) {
                    fileImgUrl1 = certificateImages.get(0).getImageItem().name;
                    fileContentImgUrl1 = ImageUtils.bitmapToString(certificateImages.get(0).getImageItem().path);
                } else {
                    String url = certificateImages.get(0).getUrl();
                    fileImgUrl1 = getImageName(url);
                    fileContentImgUrl1 = url;
                }
            }

            if (certificateImages.size() > 1) {
                if (certificateImages.get(1).getImageItem() != null) {
                    fileImgUrl2 = certificateImages.get(1).getImageItem().name;
                    fileContentImgUrl2 = ImageUtils.bitmapToString(certificateImages.get(1).getImageItem().path);
                } else {
                    String url = certificateImages.get(1).getUrl();
                    fileImgUrl2 = getImageName(url);
                    fileContentImgUrl2 = url;
                }
            }

            if (certificateImages.size() > 2) {
                if (certificateImages.get(2).getImageItem() != null) {
                    fileImgUrl3 = certificateImages.get(2).getImageItem().name;
                    fileContentImgUrl3 = ImageUtils.bitmapToString(certificateImages.get(2).getImageItem().path);
                } else {
                    String url = certificateImages.get(2).getUrl();
                    fileImgUrl3 = getImageName(url);
                    fileContentImgUrl3 = url;
                }
            }
        }

        // Both strings list the works in the same order, so the i-th name pairs with the i-th
        // encoded image.
        String worksImgStr = getWorksImage();
        String worksImgUrlStr = getWorksImageUrl();



        // Left null unless the graduation row holds a chosen date rather than its initial text.
        String graduateDate = null;
        String graduateDateStr = tvGraduate.getText().toString();
        if(!graduateDateStr.equals(DETAUL_CHOOSE)) {
            graduateDate = graduateDateStr;
        }

        String workExperience = etNotStudents[0].getText().toString();
        String personalExpertise = etNotStudents[1].getText().toString();
        String honor = etNotStudents[2].getText().toString();

        String profile = etIsStudents[0].getText().toString();
        String selfEvaluation = etIsStudents[1].getText().toString();

        // When Configuration.isDebug is set both checks are skipped and the request is sent as
        // filled. Otherwise name, gender, contact, school and a cover file name are required. The
        // contact must then pass either the mainland or the Hong Kong phone format check.
        if((!Configuration.isDebug) && (TextUtils.isEmpty(peName) || TextUtils.isEmpty(genderStr)
                || TextUtils.isEmpty(contact) || TextUtils.isEmpty(graSchool) || TextUtils.isEmpty(fileCoverimg))) {
            Toast.makeText(this,getResources().getString(R.string.full_infornation),Toast.LENGTH_SHORT).show();
        } else if ((!Configuration.isDebug) && !PhoneFormatCheckUtils.isChinaPhoneLegal(contact) && !PhoneFormatCheckUtils.isHKPhoneLegal(contact)) {
            Toast.makeText(this,getResources().getString(R.string.input_format_mobile),Toast.LENGTH_SHORT).show();
        } else {

            // Hidden again in onResponse or onFailure for REQUEST_CODE_RELEASE_TALENT.
            loadingView.setVisibility(View.VISIBLE);

            NetworkManager.getInstance(this).doReleaseTalent(this,memberId,peName,genderStr,contact,graSchool,major,isStudentStr,
                    fileCoverimg,fileContentCoverimg,fileImgUrl1,fileContentImgUrl1,fileImgUrl2,fileContentImgUrl2,fileImgUrl3,fileContentImgUrl3
                    ,worksImgStr,worksImgUrlStr,graduateDate,objectiveStr,postId,workExperience,personalExpertise,honor,profile,selfEvaluation);

        }
    }

    /**
     * Joins the picked works' file names with commas and no trailing comma, e.g. a.jpg,b.jpg; an
     * empty list yields "". Every entry is read through getImageItem, as entries added in
     * onActivityResult always carry one.
     */
    private String getWorksImage() {

        StringBuilder sb = new StringBuilder();
        for(int i=0;i<worksImages.size() - 1;i++) {
            sb.append(worksImages.get(i).getImageItem().name + ",");
        }
        if(worksImages.size() - 1 >= 0) {
            sb.append(worksImages.get(worksImages.size() - 1).getImageItem().name);
        }
        return sb.toString();
    }

    /**
     * Same join as getWorksImage but with each file run through ImageUtils.bitmapToString, so it
     * can get large with ten images.
     */
    private String getWorksImageUrl() {

        StringBuilder sb = new StringBuilder();
        for(int i=0;i<worksImages.size() - 1;i++) {
            sb.append(ImageUtils.bitmapToString(worksImages.get(i).getImageItem().path) + ",");
        }
        if(worksImages.size() - 1 >= 0) {
            sb.append(ImageUtils.bitmapToString(worksImages.get(worksImages.size() - 1).getImageItem().path));
        }
        return sb.toString();
    }

    /**
     * Returns the part after the last '/'. For "/sdcard/DCIM/a.jpg" the index is 12 + 1 = 13,
     * giving "a.jpg". With no slash the index is -1 + 1 = 0 and the whole string is kept. A
     * trailing slash makes the index equal the length, so the path is returned unchanged, and null
     * passes through.
     */
    private String getImageName(String imagePath) {

        if (imagePath != null) {
            int index = imagePath.lastIndexOf("/") + 1;
            if (index < imagePath.length()) {
                imagePath = imagePath.substring(index);
            }
        }
        return imagePath;
    }

    /**
     * Returns the field text, or null only when it equals the hint constant; an empty field yields
     * "", which TextUtils.isEmpty then rejects.
     */
    private String getInputValue(int index) {
        String value = null;
        String str = etInputs[index].getText().toString();
        if(!str.equals(DEFAUL_INPUT)) {
            value = str;
        }
        return value;
    }

    /**
     * Only ImagePicker's RESULT_CODE_ITEMS result is handled, with picks under
     * "extra_result_items". A cover pick replaces headImgPath and loads it with Glide. Certificate
     * and works picks are appended to their lists, which the select limit set in showAlbum keeps
     * within the caps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == HEAD_TYPE) {
                    int ivWidth = ivUploadConver.getWidth();
                    ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    headImgPath = addImages.get(0).path;
                    Glide.with(getApplicationContext()).load(headImgPath).into(ivUploadConver);
                } else if (requestCode == CERTIFICATE_TYPE) {
                    ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (int i = 0; i < addImages.size(); i++) {
                        certificateImages.add(new ImageModel(addImages.get(i)));
                    }
                    certificateAdapter.notifyDataSetChanged();

                } else if (requestCode == WORKS_TYPE) {
                    ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (int i = 0; i < addImages.size(); i++) {
                        worksImages.add(new ImageModel(addImages.get(i)));
                    }
                    worksAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The post list is kept in postList because the picker callback maps the chosen position back
     * to a post id.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_CAREER_POST:
                postList = (List<QueryResponse.PostModel>) response;
                doPostResponse(postList);
                break;
            case HttpConstants.REQUEST_CODE_RELEASE_TALENT:
                loadingView.setVisibility(View.GONE);
                TextToast.showToast(this,getResources().getString(R.string.release_success));
                finish();
                break;
        }
    }

    /**
     * Labels are built in list order, so a picker position indexes postList directly.
     */
    private void doPostResponse(List<QueryResponse.PostModel> list) {
        final List<String> datas = new ArrayList<>();
        for (int i=0; i<list.size(); i++) {
            datas.add(list.get(i).getSeName());
        }

        showPickerView(datas, getResources().getString(R.string.career_objective), new OnPickerListener() {
            @Override
            public void onPicker(int position) {
                tvPost.setText(datas.get(position));
                postId = postList.get(position).getId();
            }
        });
    }

    /**
     * Only a release failure is handled, by hiding the loading view; a failed post lookup simply
     * opens no picker.
     */
    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_RELEASE_TALENT:
                loadingView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a fresh one-column picker each time unless one is already showing, which stops
     * repeated taps from stacking pickers. The custom confirm calls returnData, which fires
     * onOptionsSelect, and the first-column index is passed to the listener. Cancel dismisses
     * without a callback.
     */
    private void showPickerView(List<String> datas, final String text, final OnPickerListener listener) {

        if (pvCustomOptions == null || !pvCustomOptions.isShowing()) {
            pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    listener.onPicker(options1);
                    containerView.setFocusable(true);
                    containerView.setFocusableInTouchMode(true);
                }
            }).setLayoutRes(R.layout.picker_view_layout, new CustomListener() {
                @Override
                public void customLayout(View view) {
                    final ImageView ivConfirm = (ImageView) view.findViewById(R.id.picker_view_confirm);
                    final ImageView ivCancel = (ImageView) view.findViewById(R.id.picker_view_cancel);
                    TextView title = (TextView) view.findViewById(R.id.picker_view_title);
                    title.setText(text);
                    ivConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvCustomOptions.returnData(ivConfirm);
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvCustomOptions.dismiss();
                        }
                    });
                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.lightgrey))
                    .build();
            // The new data and title are applied to each new picker before it is shown.
            pvCustomOptions.setPicker(datas);
            pvCustomOptions.show();
        }
    }

    /**
     * Receives the index of the confirmed option within the list given to showPickerView.
     */
    public interface OnPickerListener{
        void onPicker(int position);
    }

    /**
     * Opens a year-month-day picker bounded by startDate and endDate. java.util.Calendar months
     * are zero-based, so 7 means August. The confirmed date is formatted by DateUtils.getTime into
     * textView, which releaseTalent later reads as the graduation date.
     */
    private void showTimePicker(final TextView textView, final String text) {

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2017,7,1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970,7,1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,7,1);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtils.getTime(date));
                containerView.setFocusable(true);
                containerView.setFocusableInTouchMode(true);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.time_picker_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView ivConfirm = (ImageView) v.findViewById(R.id.time_picker_confirm);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.time_picker_cancel);
                        TextView title = (TextView) v.findViewById(R.id.time_picker_title);
                        title.setText(text);
                        ivConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

        // setDate is called again with the current time, so the picker opens on today rather than
        // on selectedDate.
        if (pvCustomTime != null) {
            pvCustomTime.setDate(Calendar.getInstance());
            pvCustomTime.show();
        }
    }

}
