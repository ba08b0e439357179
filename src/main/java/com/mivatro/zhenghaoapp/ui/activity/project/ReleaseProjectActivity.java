/*
 * Runs the form for publishing a project, or republishing one when the launching intent carries
 * "pro_id". Five text fields, four pickers, a cover image, up to three album images and a video
 * link are gathered into fields. The industry, size and stage pickers open only after
 * NetworkManager returns their lists to onResponse, while the district picker reads a bundled
 * plist. The release button opens a confirm dialog whose positive button calls releaseProject,
 * which validates the form and sends it. The chooseId array and the fetched model lists together
 * turn picker positions into server ids, and the images list is shared with AlbumAdapter, so
 * removing a tile also changes what is submitted.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.ImageModel;
import com.mivatro.zhenghaoapp.model.response.ProjectReleaseResponse;
import com.mivatro.zhenghaoapp.model.response.QueryResponse;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReleaseProjectActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    /**
     * Request code for picking the single cover image; onActivityResult uses it to tell the cover
     * apart from album picks.
     */
    private static final int SINGLE_MODE = 201;
    /**
     * Request code for the multi-select album pick, whose results are appended to images.
     */
    private static final int MULTI_MODE = 202;
    /**
     * Hint restored on every text field when it loses focus; releaseProject treats field text
     * equal to this value as no input.
     */
    private static final String DEFAUL_INPUT = "请输入";
    /**
     * releaseProject treats district text equal to this value as no district chosen.
     */
    private static final String DETAUL_CHOOSE = "请选择";
    /**
     * Column count of the album grid, also used to size each thumbnail as one column of the
     * RecyclerView width.
     */
    private static final int NUM_OF_COLUMN = 3;
    private static final int IMAGE_PICKER = 101;
    /**
     * Project type sent with the request that fetches an existing project for republishing.
     */
    private static final String PRO_TYPE = "1";

    private View loadingView;
    private ImageView ivBack;
    private TextView tvRelease;
    private View uploadImageView;
    private View uploadLinkView;
    private ViewGroup headView;

    private ImagePicker imagePicker;
    /**
     * Text fields in the order company name, registered capital, main business, project summary,
     * mobile number; releaseProject and setDatas rely on this order by index.
     */
    private EditText[] etInputs;

    /**
     * Picker labels in the order industry, company size, company stage, district, matching
     * chooseItemIds.
     */
    private TextView[] tvChooses;
    private int[] inputItemIds;
    private int[] chooseItemIds;
    private String[] inputTexts;
    private String[] chooseTexts;
    /**
     * Picker position last chosen for industry, company size and stage, indexed 0 to 2; -1 means
     * not picked in this session, and releaseProject maps a position through the matching model
     * list to a server id.
     */
    private int[] chooseId;

    private InputMethodManager imm;

    /**
     * Album entries, holding either locally picked files or server URLs; the same list object is
     * handed to AlbumAdapter.
     */
    private ArrayList<ImageModel> images;
    private AlbumAdapter mAdapter;
    private RecyclerView recyclerView;
    private CircleImageView ivUploadConver;
    private View uploadHeadImg;

    /**
     * Server ids sent on release; -1 means unset and fails validation. setDatas fills them when
     * republishing, and a fresh pick overwrites them in releaseProject.
     */
    private long industryId = -1;
    private long companySizeId = -1;
    private long prostageId = -1;

    /**
     * Video link, set only by a non-empty confirm in the input dialog or by setDatas.
     */
    private String linkUrl;

    private OptionsPickerView pvCustomOptions;
    /**
     * Lists kept from the last picker responses, so a chosen picker position can be mapped back to
     * its id when releasing.
     */
    private List<QueryResponse.IndustryModel> industryModelList;
    private List<QueryResponse.CompanySizeModel> companySizeModelList;
    private List<QueryResponse.CompanyStageModel> companyStageModelList;

    /**
     * Parallel lists for the district picker: entry i of mCityList holds the cities of province i
     * of mProvinceList.
     */
    private ArrayList<String> mProvinceList;
    private ArrayList<ArrayList<String>> mCityList;

    /**
     * Local file path of a newly picked cover; when set, it takes precedence over headImgUrl in
     * releaseProject.
     */
    private String headImgPath;
    /**
     * Server path of the existing cover, set when republishing data is loaded.
     */
    private String headImgUrl;

    private View containerView;

    /**
     * Id of the project being republished; it stays 0 for a new release and is passed to
     * doReleaseProject either way.
     */
    private long proId;
    private String shType;
    private String republishContent;

    private View getDataLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the form views and wires the input listeners.
        this.initContent();
        // The picker is a shared instance, so the Glide loader is set here before any album screen
        // opens.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());

        // These lists are created empty and refilled by analyzeCity each time the district picker
        // opens.
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();

        // republish project
        if (this.getIntent().hasExtra("pro_id")) {
            // Republish mode: fills the header and loads the existing project into the form.
            this.initDatas();
        }
    }

    /**
     * Reads the republish extras, shows a header matching the audit state, relabels the release
     * button and requests the existing project, whose data arrives in onResponse and goes to
     * setDatas. shType must equal SH_TYPE_NOPASS or SH_TYPE_NOAUDIT, otherwise an
     * AndroidRuntimeException is thrown; a missing "sh_type" extra leaves shType null and the
     * equals call fails. headView must already be looked up, which initContent does at its end.
     */
    private void initDatas() {
        this.proId = getIntent().getLongExtra("pro_id", -1);
        this.shType = this.getIntent().getStringExtra("sh_type");

        // A non-null republishContent makes showReleaseDialog show this text instead of the
        // default content.
        this.republishContent = this.getResources().getString(R.string.confirm_release_again);

        LayoutInflater inflater = LayoutInflater.from(this);
        if (shType.equals(Constants.SH_TYPE_NOPASS)) {
            // With attachToRoot true, inflate returns headView itself, so the lookups below search
            // the whole head area.
            View view = inflater.inflate(R.layout.release_nopass_layout, headView, true);

            final View titleView = view.findViewById(R.id.release_nopass_title);
            ImageView ivCancel = (ImageView) view.findViewById(R.id.release_nopass_title_cancel);
            // The cancel icon only hides the title banner; the rest of the inflated layout stays.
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

        this.tvRelease.setText(this.getResources().getString(R.string.re_release));

        // Covers the form until the project fetch either succeeds or fails; both callbacks hide it
        // again.
        this.getDataLoadingView.setVisibility(View.VISIBLE);
        NetworkManager.getInstance(this).doGetProjectRelease(this, proId, PRO_TYPE);
    }

    /**
     * Looks up the text fields and picker labels by their ID arrays and attaches focus,
     * length-limit and click listeners. The arrays are parallel, so adding a field means adding an
     * entry to each matching array and checking the index-based code in releaseProject and
     * setDatas.
     */
    private void initContent() {
        this.inputItemIds = new int[]{R.id.release_content_company_name,
                R.id.release_content_register_capital,
                R.id.release_content_main_business,
                R.id.release_content_project_summary,
                R.id.release_content_mobile_number};

        this.chooseItemIds = new int[]{R.id.release_content_belong_industry,
                R.id.release_content_company_size,
                R.id.release_content_company_stage,
                R.id.release_content_belong_district};

        Resources resource = this.getResources();
        this.inputTexts = new String[]{resource.getString(R.string.please_input_company_name),
                resource.getString(R.string.please_input_register_capital),
                resource.getString(R.string.please_input_main_business),
                resource.getString(R.string.please_input_project_summary),
                resource.getString(R.string.please_input_mobile_number)};

        this.chooseTexts = new String[]{resource.getString(R.string.please_choose_belong_industry),
                resource.getString(R.string.please_choose_company_size),
                resource.getString(R.string.please_choose_company_stage),
                resource.getString(R.string.please_choose_belong_district)};

        this.etInputs = new EditText[inputItemIds.length];
        for (int i = 0; i < this.etInputs.length; i++) {
            this.etInputs[i] = (EditText) this.findViewById(inputItemIds[i]);
            // While a field has focus its hint is cleared, the cursor moves to the end and the
            // keyboard is requested; on losing focus, DEFAUL_INPUT returns as the hint and the
            // keyboard hides. imm is assigned in initViews, so this listener relies on that having
            // run before any focus change.
            this.etInputs[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        editText.setSelection(editText.getText().toString().length());
                        editText.setHint("");
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        editText.setHint(ReleaseProjectActivity.DEFAUL_INPUT);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            });
        }

        // Character limits per field: 15 for the name, 20 for capital and main business, 1000 for
        // the summary and 11 for the mobile number.
        this.etInputs[0].addTextChangedListener(new TextLimitWatcher(this, this.etInputs[0], 15));
        this.etInputs[1].addTextChangedListener(new TextLimitWatcher(this, this.etInputs[1], 20));
        this.etInputs[2].addTextChangedListener(new TextLimitWatcher(this, this.etInputs[2], 20));
        this.etInputs[3].addTextChangedListener(new TextLimitWatcher(this, this.etInputs[3], 1000));
        this.etInputs[4].addTextChangedListener(new TextLimitWatcher(this, this.etInputs[4], 11));

        this.tvChooses = new TextView[chooseItemIds.length];
        for (int i = 0; i < this.tvChooses.length; i++) {
            this.tvChooses[i] = (TextView) this.findViewById(chooseItemIds[i]);
            // Clicks on the picker labels go to onClick, which starts the fetch or the plist parse
            // for that picker.
            this.tvChooses[i].setOnClickListener(this);
        }

        this.uploadHeadImg = this.findViewById(R.id.release_upload_headimg);
        this.uploadImageView.setOnClickListener(this);

        // Three slots for industry, company size and stage only; the district picker writes its
        // label text instead of a position.
        this.chooseId = new int[]{-1, -1, -1};

        this.loadingView = this.findViewById(R.id.project_loading_view);

        this.headView = (ViewGroup) this.findViewById(R.id.release_project_head);
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_release_project);
    }

    /**
     * Looks up the title bar, upload buttons, cover image and album grid, and creates the images
     * list and its adapter that the rest of the activity shares.
     */
    @Override
    public void initViews() {
        this.ivBack = (ImageView) findViewById(R.id.release_title_back);
        this.tvRelease = (TextView) findViewById(R.id.release_title_release);
        this.ivBack.setOnClickListener(this);
        this.tvRelease.setOnClickListener(this);

        this.uploadImageView = this.findViewById(R.id.release_buttom_uploadimg);
        this.uploadLinkView = this.findViewById(R.id.release_buttom_uploadlink);
        this.uploadImageView.setOnClickListener(this);
        this.uploadLinkView.setOnClickListener(this);

        this.ivUploadConver = (CircleImageView) this.findViewById(R.id.release_uplaod_conver_image);
        this.ivUploadConver.setOnClickListener(this);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.release_upload_image_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, NUM_OF_COLUMN, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(gridLayoutManager);

        // Created here and never replaced, so the adapter and releaseProject always see the same
        // list.
        this.images = new ArrayList<>();
        mAdapter = new AlbumAdapter(this, this.images);
        this.recyclerView.setAdapter(mAdapter);

        this.imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.containerView = this.findViewById(R.id.release_project_container);
        // Touching the container moves focus onto it, which makes a focused text field lose focus
        // and hide the keyboard through its focus listener. Returning false leaves the touch
        // unconsumed, so other handling of the event still runs.
        this.containerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                containerView.setFocusable(true);
                containerView.setFocusableInTouchMode(true);
                containerView.requestFocus();
                return false;
            }
        });

        this.getDataLoadingView  = this.findViewById(R.id.release_get_data_loading);
    }

    public void chooseItemClick(View view) {
        int index = this.indexOf(view.getId(), chooseItemIds);
        if (index < 0)
            throw new RuntimeException("Activity not match id");

    }

    /**
     * Linear search that returns the position of id in ids, or -1 when it is absent.
     */
    private int indexOf(int id, int[] ids) {
        int index = -1;

        for (int i = 0; i < ids.length; i++) {
            if (id == ids[i]) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Routes every click: back closes, release asks for confirmation, the cover and the upload
     * button open the album, the three server-backed pickers start a fetch whose list comes back
     * to onResponse, the district label parses the bundled plist, and the link button opens an
     * input dialog with no target view, so the entered text goes to linkUrl.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_title_back:
                finish();
                break;
            case R.id.release_title_release:
                showReleaseDialog();
                break;
            case R.id.release_uplaod_conver_image:
                showAlbum(false);
                break;
            case R.id.release_content_belong_industry:
                NetworkManager.getInstance(this).doGetIndustry(this, "1");
                break;
            case R.id.release_content_company_size:
                NetworkManager.getInstance(this).doGetCompanySize(this);
                break;
            case R.id.release_content_company_stage:
                NetworkManager.getInstance(this).doGetCompanyStage(this);
                break;
            case R.id.release_content_belong_district:
                this.analyzeCity();
                break;
            case R.id.release_buttom_uploadimg:
                showAlbum(true);
                break;
            case R.id.release_buttom_uploadlink:
                this.showReleaseInputDialog(null, this.getResources().getString(R.string.please_input_vedio_link), this.linkUrl, InputType.TYPE_CLASS_TEXT);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the image grid for a single cover pick or a multi pick. The select limit is set in
     * both modes and keeps the album at three images: with one image already added, the limit is 3
     * - 1 = 2.
     */
    private void showAlbum(boolean multamode) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        imagePicker.setMultiMode(multamode);
        imagePicker.setCrop(false);
        this.imagePicker.setSelectLimit(3 - this.images.size());
        if (multamode) {
            startActivityForResult(intent, MULTI_MODE);
        } else {
            startActivityForResult(intent, SINGLE_MODE);
        }
    }

    /**
     * Handles results only when the picker reports RESULT_CODE_ITEMS with data; other result
     * codes, such as a cancelled pick, leave the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == SINGLE_MODE) {
                // process single mode
                int width = this.ivUploadConver.getWidth();
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first returned item is used as the cover; storing its path makes it
                // override any server cover in releaseProject.
                headImgPath = result.get(0).path;

                // show cover image
                Glide.with(getApplicationContext())
                        .load(headImgPath)
                        .into(ivUploadConver);

            } else if (requestCode == MULTI_MODE) {
                // process multimode
                ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Picked files are appended after any existing entries, including server images
                // loaded for republishing.
                for (int i = 0; i < addImages.size(); i++) {
                    this.images.add(new ImageModel(addImages.get(i)));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid adapter over the activity's images list. Each tile shows a local file or a server image
     * and carries a minus icon that removes its entry from that shared list.
     */
    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.InnerViewHolder> {

        private Context mContext;
        private List<ImageModel> datas;

        public AlbumAdapter(Context context, List<ImageModel> datas) {
            this.mContext = context;
            this.datas = datas;
        }

        @Override
        public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.album_item_layout, parent, false);
            return new InnerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(InnerViewHolder holder, final int position) {
            // Local picks go through the picker's loader at one column of width: a 900-pixel-wide
            // grid gives 900 / 3 = 300 pixels square. Entries without an ImageItem are server
            // images and load by URL.
            if (this.datas.get(position).getImageItem() != null) {
                int size = recyclerView.getWidth() / NUM_OF_COLUMN;
                imagePicker.getImageLoader().displayImage(ReleaseProjectActivity.this,
                        this.datas.get(position).getImageItem().path,
                        holder.imageView,
                        size,
                        size);
            } else {
                // Server images store a relative path, so the host prefix is added here, as
                // setDatas does for the cover.
                Glide.with(ReleaseProjectActivity.this.getApplicationContext())
                        .load("https://app.example/" + this.datas.get(position).getUrl())
                        .into(holder.imageView);
            }

            holder.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing from datas also removes the image from the activity's list, so it
                    // is no longer submitted; the range notice rebinds the tiles that moved up.
                    datas.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, datas.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.datas.size();
        }

        class InnerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView ivMinus;

            public InnerViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.album_item_image);
                ivMinus = (ImageView) view.findViewById(R.id.album_item_minus);
            }
        }
    }

    /**
     * Builds the confirm dialog. Confirming runs releaseProject and then dismisses, so a
     * validation toast appears as the dialog closes; cancelling only dismisses.
     */
    private void showReleaseDialog() {
        ReleaseDialog.Builder builder = new ReleaseDialog.Builder(this)
                .setPositiveButton(new ReleaseDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        releaseProject();
                        dialog.dismiss();
                    }
                }).setNegativeButton(new ReleaseDialog.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
        if (this.republishContent != null) {
            builder.setContent(this.republishContent);
        }

        builder.create().show();
    }

    /**
     * Collects every form value, validates it unless Configuration.isDebug is set, and sends it
     * with proId through doReleaseProject; the answer returns to onResponse or onFailure under
     * REQUEST_CODE_RELEASE_PROJECT. Fields left equal to DEFAUL_INPUT become null and empty fields
     * stay empty, and both fail the TextUtils.isEmpty checks.
     */
    private void releaseProject() {
        long memberId = Preferences.getDefaultPreferences(this).getLong("member_id", -1);

        // process project name
        String proName = null;
        String nameStr = this.etInputs[0].getText().toString();
        if (!nameStr.equals(DEFAUL_INPUT)) {
            proName = nameStr;
        }

        // Capital stays 0 when the field is empty or equals DEFAUL_INPUT; "500" parses to 500.0.
        double capital = 0;
        String capitalStr = this.etInputs[1].getText().toString();
        if (!TextUtils.isEmpty(capitalStr) && !capitalStr.equals(DEFAUL_INPUT)) {
            // text that is no number stays 0, which the check below counts as missing
            try {
                capital = Double.parseDouble(capitalStr);
            } catch (NumberFormatException e) {
                capital = 0;
            }
        }

        String mainBiz = null;
        String mainBizStr = this.etInputs[2].getText().toString();
        if (!mainBizStr.equals(DEFAUL_INPUT)) {
            mainBiz = mainBizStr;
        }

        // A position picked in this session replaces the id loaded by setDatas; with no pick,
        // chooseId stays -1 and the loaded id, or -1 for a new release, is kept.
        if (chooseId[0] >= 0) {
            this.industryId = this.industryModelList.get(chooseId[0]).getId();
        }

        if (chooseId[1] >= 0) {
            this.companySizeId = this.companySizeModelList.get(chooseId[1]).getId();
        }

        if (chooseId[2] >= 0) {
            this.prostageId = this.companyStageModelList.get(chooseId[2]).getId();
        }

        String content = null;
        String ContentStr = this.etInputs[3].getText().toString();
        if (!ContentStr.equals(DEFAUL_INPUT)) {
            content = ContentStr;
        }

        String proMobile = null;
        String mobileStr = this.etInputs[4].getText().toString();
        if (!mobileStr.equals(DEFAUL_INPUT)) {
            proMobile = mobileStr;
        }

        String cityName = null;
        String provinceName = null;
        // The district label holds "Province|City" or only a province, as written by the district
        // picker or setDatas.
        String districtName = this.tvChooses[3].getText().toString();
        if (!districtName.equals(DETAUL_CHOOSE)) {
            // split takes a regex, so the bar is escaped; "A|B" gives province A and city B, while
            // "A" yields one element and is used as the province alone.
            String[] names = districtName.split("\\|");
            if (names.length > 1) {
                provinceName = names[0];
                cityName = names[1];
            } else {
                provinceName = districtName;
            }
        }

        String videoUrl = this.linkUrl;

        // For each image a name and a content value are sent: a server image sends its path name
        // and its URL, a local file sends its name and the string ImageUtils.bitmapToString builds
        // from the file.
        String fileCoverimg = null;
        String fileContentCoverimg = null;
        if (this.headImgUrl != null) {
            fileCoverimg = this.getImageName(this.headImgUrl);
            fileContentCoverimg = this.headImgUrl;
        }
        // Checked after headImgUrl so that a cover picked in this session replaces the loaded
        // server cover.
        if (this.headImgPath != null) {
            fileCoverimg = this.getImageName(this.headImgPath);
            fileContentCoverimg = ImageUtils.bitmapToString(this.headImgPath);
        }

        String fileImgUrl1 = null;
        String fileContentImgUrl1 = null;
        String fileImgUrl2 = null;
        String fileContentImgUrl2 = null;
        String fileImgUrl3 = null;
        String fileContentImgUrl3 = null;
        // Only the first three album entries map to the three upload slots; the select limit in
        // showAlbum keeps the list at that size through the picker.
        if (this.images != null) {
            if (this.images.size() > 0) {
                if (this.images.get(0).getImageItem() != null) {
                    fileImgUrl1 = this.images.get(0).getImageItem().name;
                    fileContentImgUrl1 = ImageUtils.bitmapToString(this.images.get(0).getImageItem().path);
                } else {
                    String url = this.images.get(0).getUrl();
                    fileImgUrl1 = this.getImageName(url);
                    fileContentImgUrl1 = url;
                }
            }

            if (this.images.size() > 1) {
                if (this.images.get(1).getImageItem() != null) {
                    fileImgUrl2 = this.images.get(1).getImageItem().name;
                    fileContentImgUrl2 = ImageUtils.bitmapToString(this.images.get(1).getImageItem().path);
                } else {
                    String url = this.images.get(1).getUrl();
                    fileImgUrl2 = this.getImageName(url);
                    fileContentImgUrl2 = url;
                }
            }

            if (this.images.size() > 2) {
                if (this.images.get(2).getImageItem() != null) {
                    fileImgUrl3 = this.images.get(2).getImageItem().name;
                    fileContentImgUrl3 = ImageUtils.bitmapToString(this.images.get(2).getImageItem().path);
                } else {
                    String url = this.images.get(2).getUrl();
                    fileImgUrl3 = this.getImageName(url);
                    fileContentImgUrl3 = url;
                }
            }
        }

        // Every field is required except the video link and the second and third images; the
        // district passes when either the province or the city is present.
        if (!Configuration.isDebug &&
                (TextUtils.isEmpty(proName) ||
                        capital == 0 ||
                        TextUtils.isEmpty(mainBiz) ||
                        this.industryId == -1 ||
                        this.companySizeId == -1 ||
                        this.prostageId == -1 ||
                        TextUtils.isEmpty(content) ||
                        TextUtils.isEmpty(proMobile) ||
                        (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(provinceName)) ||
                        TextUtils.isEmpty(fileCoverimg) ||
                        TextUtils.isEmpty(fileImgUrl1))) {
            Toast.makeText(this, this.getResources().getString(R.string.full_infornation), Toast.LENGTH_SHORT).show();
        } else if (!Configuration.isDebug && (!PhoneFormatCheckUtils.isChinaPhoneLegal(proMobile) && !PhoneFormatCheckUtils.isHKPhoneLegal(proMobile))) {
            Toast.makeText(this, this.getResources().getString(R.string.input_format_mobile), Toast.LENGTH_SHORT).show();
        } else {
            // Shown until the release request answers in onResponse or onFailure.
            this.loadingView.setVisibility(View.VISIBLE);
            NetworkManager.getInstance(this).doReleaseProject(this, memberId, proName, capital,
                    mainBiz, industryId, companySizeId, prostageId, content, proMobile,
                    cityName, provinceName, videoUrl, fileCoverimg, fileContentCoverimg,
                    fileImgUrl1, fileContentImgUrl1, fileImgUrl2, fileContentImgUrl2, fileImgUrl3, fileContentImgUrl3, this.proId);
        }
    }

    /**
     * Returns the part after the last slash: "a/b/c.jpg" gives "c.jpg". A path with no slash comes
     * back whole because lastIndexOf gives -1 and the index becomes 0, a path ending in a slash is
     * also returned whole, and null returns null.
     */
    private String getImageName(String imagePath) {
        String subName = null;

        if (imagePath != null) {
            int index = imagePath.lastIndexOf("/") + 1;
            if (index < imagePath.length()) {
                subName = imagePath.substring(index);
            } else {
                subName = imagePath;
            }
        }
        return subName;
    }

    /**
     * Shows a text input dialog prefilled with text. A non-empty result goes to tvShow when one is
     * given, otherwise to linkUrl; an empty confirm changes nothing, so an earlier link is kept.
     */
    private void showReleaseInputDialog(final TextView tvShow, String msg, String text, int inputType) {
        ReleaseInputDialog.Builder builder = new ReleaseInputDialog.Builder(this)
                .setMessage(msg)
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
     * Dispatches successful network results by request code. Picker lists are stored before the
     * picker opens so releaseProject can later map the chosen position to an id; a release success
     * finishes the activity, and the project fetch fills the form.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_INDUSTRY:
                this.industryModelList = (List<QueryResponse.IndustryModel>) response;
                this.doIndustryResponse(this.industryModelList);
                break;
            case HttpConstants.REQUEST_CODE_GET_COMPANY_SIZE:
                this.companySizeModelList = (List<QueryResponse.CompanySizeModel>) response;
                this.doCompanySizeResponse(this.companySizeModelList);
                break;
            case HttpConstants.REQUEST_CODE_GET_COMPANY_STAGE:
                this.companyStageModelList = (List<QueryResponse.CompanyStageModel>) response;
                this.doCompanyStageResponse(this.companyStageModelList);
                break;
            case HttpConstants.REQUEST_CODE_RELEASE_PROJECT:
                loadingView.setVisibility(View.GONE);
                TextToast.showToast(this, getResources().getString(R.string.release_success));
                this.finish();
                break;
            case HttpConstants.REQUEST_CODE_GET_PROJECT_RELEASE:
                ProjectReleaseResponse.ProjectReleaseModel model = (ProjectReleaseResponse.ProjectReleaseModel) response;
                setDatas(model);

                this.getDataLoadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Only hides the matching loading view; a failed picker fetch simply opens no picker.
     */
    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_RELEASE_PROJECT:
                loadingView.setVisibility(View.GONE);
                break;
            case HttpConstants.REQUEST_CODE_GET_PROJECT_RELEASE:
                this.getDataLoadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies a fetched project into the form: text fields, picker labels, ids, the video link, the
     * district label in the same "Province|City" form the picker writes, the server cover and up
     * to three album images. The ids are stored directly, so resubmitting without touching a
     * picker sends the loaded values.
     */
    private void setDatas(ProjectReleaseResponse.ProjectReleaseModel model) {
        this.etInputs[0].setText(model.getProName());
        this.etInputs[1].setText(String.valueOf(model.getCapital()));
        this.etInputs[2].setText(model.getMainBiz());
        this.etInputs[3].setText(model.getContent());
        this.etInputs[4].setText(model.getProMobile());

        this.tvChooses[0].setText(model.getIndustry());
        this.tvChooses[1].setText(model.getCompanySize());
        this.tvChooses[2].setText(model.getProstage());

        this.linkUrl = model.getVedioUrl();
        this.industryId = model.getIndustryId();
        this.companySizeId = model.getCompanySizeId();
        this.prostageId = model.getProstageId();

        StringBuilder sb = new StringBuilder();
        sb.append(model.getProvince());
        if (model.getCityName() != null) {
            sb.append("|" + model.getCityName());
        }
        this.tvChooses[3].setText(sb.toString());

        this.headImgUrl = model.getCoverImg();
        Glide.with(this.getApplicationContext())
                .load("https://app.example/" + this.headImgUrl)
                .into(this.ivUploadConver);

        if (model.getImgUrl() != null) {
            // Server images are appended as URL-only entries, which AlbumAdapter and
            // releaseProject recognise by their missing ImageItem.
            this.images.add(new ImageModel(model.getImgUrl()));
        }

        if (model.getImgUrl2() != null) {
            this.images.add(new ImageModel(model.getImgUrl2()));
        }

        if (model.getImgUrl3() != null) {
            this.images.add(new ImageModel(model.getImgUrl3()));
        }

        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the industry list into display names and opens the picker writing to label 0 and
     * chooseId[0]; the two methods below do the same for slots 1 and 2.
     */
    private void doIndustryResponse(List<QueryResponse.IndustryModel> list) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(list.get(i).getIndName());
        }
        this.showPickerView(datas, this.tvChooses[0], this.getResources().getString(R.string.please_choose_belong_industry), 0);
    }

    private void doCompanySizeResponse(List<QueryResponse.CompanySizeModel> list) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(list.get(i).getPanySizeName());
        }
        this.showPickerView(datas, this.tvChooses[1], this.getResources().getString(R.string.please_choose_company_size), 1);
    }

    private void doCompanyStageResponse(List<QueryResponse.CompanyStageModel> list) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(list.get(i).getProStageName());
        }
        this.showPickerView(datas, this.tvChooses[2], this.getResources().getString(R.string.please_choose_company_stage), 2);
    }

    /**
     * Builds and shows a one-level picker unless one is already showing, so a list that arrives
     * while a picker is open is dropped. Selecting writes the chosen name to textView and the
     * position to chooseId[index], which releaseProject later uses as an index into the stored
     * model list.
     */
    private void showPickerView(final List<String> datas, final TextView textView, final String text, final int index) {
        if (this.pvCustomOptions == null || !this.pvCustomOptions.isShowing()) {
            this.pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    textView.setText(datas.get(options1));
                    chooseId[index] = options1;
                }
            }).setLayoutRes(R.layout.picker_view_layout, new CustomListener() {

                @Override
                public void customLayout(View view) {
                    final ImageView ivConfirm = (ImageView) view.findViewById(R.id.picker_view_confirm);
                    ImageView ivCancel = (ImageView) view.findViewById(R.id.picker_view_cancel);
                    TextView title = (TextView) view.findViewById(R.id.picker_view_title);
                    title.setText(text);
                    ivConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm goes through returnData so the current selection reaches the
                            // select listener above; cancel only dismisses.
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
            this.pvCustomOptions.setPicker(datas);
            this.pvCustomOptions.show();
        }
    }

    /**
     * Builds a two-level province and city picker over mProvinceList and mCityList, with no
     * showing-guard. The second index is used only when the chosen province has cities, otherwise
     * only the province name is shown.
     */
    private void showDistrictPickerView(final TextView textView, final String text) {
        this.pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mCityList.get(options1).size() > 0) {
                    textView.setText(mProvinceList.get(options1) + "|" + mCityList.get(options1).get(option2));
                } else {
                    textView.setText(mProvinceList.get(options1));
                }
            }
        }).setLayoutRes(R.layout.picker_view_layout, new CustomListener() {

            @Override
            public void customLayout(View view) {
                final ImageView ivConfirm = (ImageView) view.findViewById(R.id.picker_view_confirm);
                ImageView ivCancel = (ImageView) view.findViewById(R.id.picker_view_cancel);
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
                .setDividerColor(this.getResources().getColor(R.color.lightgrey))
                .build();

        this.pvCustomOptions.setPicker(mProvinceList, mCityList);
        this.pvCustomOptions.show();
    }

    /**
     * Parses the bundled "city.plist" asset into the province and city lists, then opens the
     * district picker. The root must be an array of dicts, each mapping a province name to an
     * array of city strings. Parse errors are only printed, after which the code reads whatever
     * plist the handler holds.
     */
    private void analyzeCity() {
        PListXMLParser parser = new PListXMLParser();
        PListXMLHandler handler = new PListXMLHandler();
        parser.setHandler(handler);

        try {
            parser.parse(this.getAssets().open("city.plist"));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        PList actualPList = ((PListXMLHandler) parser.getHandler()).getPlist();
        Array root = (Array) actualPList.getRootElement();

        // rebuild the lists so repeated picks don't duplicate entries
        mProvinceList.clear();
        mCityList.clear();

        for (int r = 0; r < root.size(); r++) {
            Dict dict = (Dict) root.get(r);
            Map<String, PListObject> provinceCities = dict.getConfigMap();

            for (int i = 0; i < provinceCities.keySet().size(); i++) {
                String provinceName = provinceCities.keySet().iterator().next();
                mProvinceList.add(provinceName);

                Array cityArray = (Array) provinceCities.get(provinceName);

                ArrayList<String> cityList = new ArrayList<>();
                for (int j = 0; j < cityArray.size(); j++) {
                    String cityName = ((com.longevitysoft.android.xml.plist.domain.String) cityArray.get(j)).getValue();
                    cityList.add(cityName);
                }

                // Added right after its province, keeping the two lists aligned by index for the
                // picker.
                mCityList.add(cityList);
            }
        }

        // Opened only after the lists are rebuilt, because the picker reads them when setPicker
        // runs.
        showDistrictPickerView(this.tvChooses[3], this.getResources().getString(R.string.please_choose_belong_district));
    }

}
