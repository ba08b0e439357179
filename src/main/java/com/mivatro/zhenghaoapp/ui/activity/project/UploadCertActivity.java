/*
 * Lets a member pick one image as a certificate for a project, see the account, name and bank it
 * belongs to, upload the image, and toggle whether the project is collected. onCreate reads the
 * member id from preferences and the project id, collection id and collection flag from the
 * intent, then requests the account details. A single-mode album pick stores the image path and
 * enables confirm, which uploads the file name and encoded image. Every network reply comes back
 * through onResponse or onFailure keyed by request code. loadingView is shown before upload and
 * collection requests and hidden when they answer.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.AddCollectionResponse;
import com.mivatro.zhenghaoapp.model.response.QueryCertResponse;
import com.mivatro.zhenghaoapp.ui.activity.component.GlideImageLoader;
import com.mivatro.zhenghaoapp.ui.activity.home.ChipDetailActivity;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.ImageUtils;

import java.util.ArrayList;

public class UploadCertActivity extends BaseActivity implements
        OnResponseListener {

    private static final int IMAGE_PICKER = 101;

    // 用于吊起相册的模式的标记
    private static final int SINGLE_MODE = 201;
    private static final int MULTI_MODE = 202;

    private TextView tvConfirm;
    private TextView tvAccount;
    private TextView tvName;
    private TextView tvBank;
    private ImageView ivUplaod;
    private View containerView;

    // 投资项目编号
    private long proId;

    // 会员ID
    private long memberId;

    // 选中的图片路径
    private String imagePath;

    // 收藏按钮处理
    private ImageView ivCollect;
    // 标记当前的状态是否收藏
    private boolean isCollection;
    // 记住这个memco_id值，配合取消收藏按钮使用
    private Long memCoId;

    // 图片选择器
    private ImagePicker imagePicker;

    // 显示动画，防止用户反复提交
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestData reaches ivCollect through changeCollectionBg, so it relies on initViews
        // having already found that view.
        requestData();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
    }

    private void requestData() {
        // -1 is the fallback when no member id is stored; memberId is passed unchanged to all four
        // network requests in this class.
        memberId = Preferences.getDefaultPreferences(this).getLong("member_id",
                -1);
        proId = getIntent().getLongExtra("pro_id", 0);
        // Defaults to 0 when the extra is absent; an add-collection reply replaces it, and a
        // removal request sends it.
        memCoId = getIntent().getLongExtra("memco_id", 0);
        changeCollectionBg(getIntent().getBooleanExtra("collection", false));
        // 获取提交凭证页面的相关数据
        NetworkManager.getInstance(this).doGetQueryCert(this, memberId, proId);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_upload_cert);
    }

    @Override
    public void initViews() {
        tvConfirm = (TextView) findViewById(R.id.upload_cert_confirm);
        containerView = findViewById(R.id.upload_cert_container);
        ivUplaod = (ImageView) findViewById(R.id.upload_cert_image);
        tvAccount = (TextView) findViewById(R.id.upload_cert_item_account);
        tvName = (TextView) findViewById(R.id.upload_cert_item_name);
        tvBank = (TextView) findViewById(R.id.upload_cert_item_bank);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示loading条，禁止继续提交
                loadingView.setVisibility(View.VISIBLE);
                // Disabling confirm together with showing the loading view blocks a second upload
                // until onResponse moves on or onFailure re-enables the button.
                tvConfirm.setEnabled(false);
                // Both the file name and the encoded content come from imagePath, which
                // onActivityResult sets in the same step that enables this button.
                NetworkManager.getInstance(UploadCertActivity.this)
                        .doGetUploadCert(
                                UploadCertActivity.this,
                                memberId,
                                proId,
                                getImageName(imagePath),
                                ImageUtils.bitmapToString(imagePath));
            }
        });

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always single-image mode here, so the pick returns under SINGLE_MODE.
                showAlbum(false);
            }
        });

        /*
         * 标题处理
		 */
        View title = findViewById(R.id.upload_cert_title);
        ImageView ivBack = (ImageView) title
                .findViewById(R.id.upload_cert_title_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvContent = (TextView) title
                .findViewById(R.id.upload_cert_title_content);
        tvContent.setText(getResources().getString(R.string.upload_cert));

        ivCollect = (ImageView) title
                .findViewById(R.id.upload_cert_title_collect);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示动画，禁止反复点击
                loadingView.setVisibility(View.VISIBLE);
                // Asks for the opposite of the current state; isCollection itself changes only
                // when the add or remove reply arrives and calls changeCollectionBg.
                switchCollection(!isCollection);
            }

        });
        
        // The click listeners above read loadingView only when tapped, by which time this
        // assignment has run.
        loadingView = findViewById(R.id.upload_loading_view);
    }

    private void changeCollectionBg(boolean collection) {
        // Keeps the flag in step with the icon; both the collect toggle and the back-key extras
        // read it.
        isCollection = collection;
        if (collection) {
            ivCollect.setImageDrawable(getResources().getDrawable(
                    R.drawable.collect_img));
        } else {
            ivCollect.setImageDrawable(getResources().getDrawable(
                    R.drawable.notcollect_img));
        }
    }

    private void switchCollection(boolean collection) {
        if (collection) {
            NetworkManager.getInstance(this).doAddCollection(this, memberId,
                    proId, Constants.CHIP_COLLECTION);
        } else {
            // Removal identifies the entry by memCoId, taken from the launching intent or from the
            // latest add reply.
            NetworkManager.getInstance(this).doRemoveCollection(this, memCoId,
                    memberId);
        }
    }

    /**
     * The text after the last '/': "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path without '/' comes
     * back whole.
     */
    private String getImageName(String imagePath) {
        int length = imagePath.lastIndexOf("/") + 1;
        return imagePath.substring(length);
    }

    private void showAlbum(boolean isMultiMode) {

        Intent intent = new Intent(this, ImageGridActivity.class);
        // 对选择器进行自定义配置
        imagePicker.setMultiMode(isMultiMode);
        // 不包含裁剪
        imagePicker.setCrop(false);
        if (isMultiMode) {
            startActivityForResult(intent, MULTI_MODE);
        } else {
            startActivityForResult(intent, SINGLE_MODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a single-mode pick that returned data is handled; a cancelled picker or any other
        // request code leaves imagePath and the confirm button unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null
                && requestCode == SINGLE_MODE) {
            // The view's current width is used for both sizes, so a 300-pixel-wide view gets a 300
            // by 300 preview.
            int width = ivUplaod.getWidth();
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
                    .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Single mode returns one item, so the first entry is the chosen image.
            imagePath = images.get(0).path;
            imagePicker.getImageLoader().displayImage(UploadCertActivity.this,
                    imagePath, ivUplaod, width, width);

            // 设置确定按钮可用
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_QUERY_CERT:
                QueryCertResponse.QueryCertModel result = (QueryCertResponse.QueryCertModel) response;

                tvAccount.setText(result.getAccount());
                tvName.setText(result.getAccName());
                tvBank.setText(result.getBank());
                break;
            case HttpConstants.REQUEST_CODE_GET_UPLOAD_CERT:
                // 动画界面隐藏
                loadingView.setVisibility(View.GONE);

                // The confirm button stays disabled on success, so the upload cannot be sent twice
                // before the success screen opens.
                startActivity(ChipSuccessActivity.class);
                break;
            case HttpConstants.REQUEST_CODE_ADD_COLLECTION:
                // 隐藏动画
                loadingView.setVisibility(View.GONE);
                AddCollectionResponse.AddCollectionModel addCollectionModel = (AddCollectionResponse.AddCollectionModel) response;
                // Storing the new id lets a later tap remove this exact entry.
                memCoId = addCollectionModel.getMemcoId();
                changeCollectionBg(true);
                break;
            case HttpConstants.REQUEST_CODE_REMOVE_COLLECTION:
                // 隐藏动画
                loadingView.setVisibility(View.GONE);
                changeCollectionBg(false);
                break;
        }
    }

    /**
     * Hides the loading view for any failed request code; a failed upload (1039) enables the
     * confirm button again.
     */
    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        // 隐藏动画
        loadingView.setVisibility(View.GONE);
        if (requestCode == HttpConstants.REQUEST_CODE_GET_UPLOAD_CERT) {
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens ChipDetailActivity with the current flag and id, so that screen sees
            // toggles made here. The super call still runs afterwards, so the normal back handling
            // follows.
            Intent intent = new Intent(this, ChipDetailActivity.class);
            intent.putExtra("collection", isCollection);
            intent.putExtra("memco_id", memCoId);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
