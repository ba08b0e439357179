/*
 * Builds a dialog anchored to the top of the screen from one fixed frame layout holding a cancel
 * icon, a container for a caller-supplied view and an optional footer button. The Builder setters
 * only record values, and create() reads them all in one pass, so every setter must run before
 * create(). A window top offset or frame width left at 0 falls back to a dimension resource. A
 * footer click goes to the registered OnFooterClickListener, or dismisses the dialog when none is
 * set.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.listener.OnFooterClickListener;

public class LotteryDialog extends Dialog {

    public LotteryDialog(Context context) {
        super(context);
    }

    /**
     * Builder.create() uses this constructor with release_dialog_style; the one-argument form
     * keeps the platform's default dialog theme.
     */
    public LotteryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 外部Builder,提供Builder便于实际使用
     */
    public static class Builder {
        private Context mContext;
        private View mView;
        private String mFooterText;
        private LotteryDialog mDialog;
        /**
         * For this field and mMarginTop, 0 means "not set", and create() then uses a dimension
         * resource, so an explicit 0 px cannot be requested.
         */
        private int mWidth;
        private int mMarginTop;
        /**
         * Optional. When it is null, a footer click just dismisses the dialog.
         */
        private OnFooterClickListener mListener;
        /**
         * Defaults to false, so touches outside the window do not cancel the dialog unless this is
         * set.
         */
        private boolean mCanTouchOutside;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setContentView(View contentView) {
            mView = contentView;
            return this;
        }

        public Builder setFooter(String text) {
            mFooterText = text;
            return this;
        }

        public Builder setDialogWidth(int width) {
            this.mWidth = width;
            return this;
        }

        public Builder setDialogMarginTop(int marginTop) {
            this.mMarginTop = marginTop;
            return this;
        }

        public Builder setOnFooterClickListener(OnFooterClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setCanTouchOutside(boolean flag) {
            this.mCanTouchOutside = flag;
            return this;
        }

        public LotteryDialog create() {
            //通过主题style创建dialog
            mDialog = new LotteryDialog(mContext, R.style.release_dialog_style);
            Window dialogWindow = mDialog.getWindow();
            //设置Window特征
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // With TOP gravity, lp.y is the pixel distance from the top edge. For example,
            // setDialogMarginTop(120) places the window 120 px down, while 0 uses
            // lottery_dialog_margin_top.
            if (mMarginTop != 0){
                lp.y = mMarginTop;
            }else {
                lp.y = mContext.getResources().getDimensionPixelOffset(R.dimen.lottery_dialog_margin_top); // 新位置Y坐标
            }
            // Writes the edited params back so the window applies the new offset.
            dialogWindow.setAttributes(lp);
            //通过getSystemService()方法获取LayoutInflater实例
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //这里inflater.inflate()中的root参数并不能起作用，需要在对话框弹出的时候再指定root参数addContentView()
            View dialogView = inflater.inflate(R.layout.base_lottery_layout, null, false);
            ViewGroup.LayoutParams params = null;
            // The width is in pixels and the height always fills the window. The params go to
            // addContentView because the view was inflated without a root, so the XML root's own
            // layout params are not applied.
            if (mWidth != 0){
                params = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }else {
                params = new ViewGroup.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.lottery_dialog_layout_width), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.addContentView(dialogView, params);
            ImageView ivCancel = (ImageView) dialogView.findViewById(R.id.lottery_dialog_cancel);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel icon always dismisses, whatever footer listener is set.
                    mDialog.dismiss();
                }
            });
            //填充动态View
            if (mView != null) {
                FrameLayout flContentView = (FrameLayout) dialogView.findViewById(R.id.lottery_dialog_container);
                flContentView.addView(mView);
            }
            //设置底部按钮内容
            TextView tvFooter = (TextView) dialogView.findViewById(R.id.lottery_dialog_footer);
            tvFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog and decides itself whether to dismiss it.
                    // Setting a listener turns off the automatic dismiss.
                    if(mListener!=null){
                        mListener.onFooterClick(mDialog);
                    }else{
                        mDialog.dismiss();
                    }
                }
            });
            // Both null and "" hide the footer, which is how the factory's setFooter(null) builds
            // dialogs without a button.
            if (TextUtils.isEmpty(mFooterText)) {
                tvFooter.setVisibility(View.GONE);
            } else {
                tvFooter.setText(mFooterText);
            }
            mDialog.setCanceledOnTouchOutside(mCanTouchOutside);
            // Keeps the soft keyboard hidden when the dialog opens, and resizes the window when
            // the keyboard does appear, for example for form fields in the content view.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return mDialog;
        }
    }
}
