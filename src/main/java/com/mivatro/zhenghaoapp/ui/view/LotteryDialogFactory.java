/*
 * Static helpers that build preconfigured LotteryDialogs for lottery screens: lacking points,
 * showing won prizes, claiming a physical prize, and confirming a deletion. Each one inflates its
 * own content layout, passes it to LotteryDialog.Builder, and then fills or wires views inside
 * that layout, before or after create(). This works because the Builder adds that same view
 * instance to the dialog. None of the helpers shows the dialog; callers call show() on the result.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralWalletActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnFooterClickListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;

public final class LotteryDialogFactory {
    private static final String TAG = "LotteryDialogFactory";
    /**
     * No instances; every member is static.
     */
    private LotteryDialogFactory(){

    }

    /**
     * 抽奖的时候积分不足对话框
     * @param context
     * @param integral
     * @return
     */
    public static LotteryDialog createLackingDialog(final Context context, String integral){
        // The content view is filled in after create(). That is fine because the dialog holds this
        // same view object.
        View view = LayoutInflater.from(context).inflate(R.layout.lacking_lottery_layout, null, false);
        LotteryDialog dialog = new LotteryDialog.Builder(context)
                .setContentView(view)
                .setFooter(context.getString(R.string.make_integral))
                .setOnFooterClickListener(new OnFooterClickListener() {
                    @Override
                    public void onFooterClick(DialogInterface dialog) {
                        // Dismisses first, then opens IntegralWalletActivity with
                        // SHOW_MAKE_INTEGRAL set to true as an extra. Because the intent carries
                        // no FLAG_ACTIVITY_NEW_TASK, context needs to be an Activity for
                        // startActivity to succeed.
                        dialog.dismiss();
                        Intent intent = new Intent(context, IntegralWalletActivity.class);
                        intent.putExtra(Constants.SHOW_MAKE_INTEGRAL, true);
                        context.startActivity(intent);
                    }
                })
                .create();
        TextView tvIntegral = (TextView) view.findViewById(R.id.lacking_tips);
        // lacking_points is used as a format string with integral as its only argument.
        tvIntegral.setText(String.format(context.getString(R.string.lacking_points), integral));
        return dialog;
    }

    /**
     * 中奖虚拟物品的显示对话框
     * @param context
     * @param url
     * @param color
     * @return
     */
    public static LotteryDialog createVertualDialog(Context context, String url, String color){
        View view = LayoutInflater.from(context).inflate(R.layout.winning_lottery_layout, null, false);
        LotteryDialog dialog = new LotteryDialog.Builder(context)
                .setContentView(view)
                .setFooter(null)
                .create();
        ImageView ivPrize = (ImageView) view.findViewById(R.id.winning_lottery_prize);
        // Color.parseColor accepts forms such as "#FFCC00" or "#80FFCC00" and throws
        // IllegalArgumentException for an unknown or malformed value. That exception comes after
        // the dialog has already been created.
        ivPrize.setBackgroundColor(Color.parseColor(color));
        // url is a relative path added to a fixed static prefix. Glide loads it asynchronously, so
        // the image may appear after the dialog is shown.
        Glide.with(context).load("https://static.prizes.example/" + url).into(ivPrize);
        return dialog;
    }

    /**
     * 中奖实物领取信息填写对话框
     * @param context
     * @return
     */
    public static LotteryDialog createActualPrizeDialog(final Context context, final OnResponseListener listener, final long memId, final long memprId){
        View view = LayoutInflater.from(context).inflate(R.layout.actual_prize_lottery_layout, null, false);
        // These views are captured by the footer listener, which reads their current text on each
        // click.
        final EditText etName = (EditText) view.findViewById(R.id.actual_prize_dialog_contactname);
        final EditText etMobile = (EditText) view.findViewById(R.id.actual_prize_dialog_contact_mobile);
        final EditText etAddress = (EditText) view.findViewById(R.id.actual_prize_dialog_contact_address);
        final TextView tvTip = (TextView) view.findViewById(R.id.actual_prize_dialog_tip);
        return new LotteryDialog.Builder(context)
                .setContentView(view)
                .setFooter(context.getString(R.string.i_want_receive))
                .setDialogWidth(context.getResources().getDimensionPixelOffset(R.dimen.lottery_dialog_layout_width2))
                .setOnFooterClickListener(new OnFooterClickListener(){

                    @Override
                    public void onFooterClick(DialogInterface dialog) {
                        // Each footer click checks the fields in order: empty name, then empty
                        // mobile, then mobile format (mainland or Hong Kong). It stops at the
                        // first failure and shows that message in tvTip. The address is not
                        // checked, so an empty address is sent as is.
                        String contactsName = etName.getText().toString();
                        String contactsMobile = etMobile.getText().toString();
                        String contactsAddress = etAddress.getText().toString();
                        if (TextUtils.isEmpty(contactsName)){
                            tvTip.setText(context.getResources().getString(R.string.name_empty_tip));
                            tvTip.setVisibility(View.VISIBLE);
                        }else if (TextUtils.isEmpty(contactsMobile)){
                            tvTip.setText(context.getResources().getString(R.string.mobile_empty_tip));
                            tvTip.setVisibility(View.VISIBLE);
                        }else if (!(PhoneFormatCheckUtils.isChinaPhoneLegal(contactsMobile) || PhoneFormatCheckUtils.isHKPhoneLegal(contactsMobile))){
                            tvTip.setText(context.getResources().getString(R.string.notice_mobile_number_invalid));
                            tvTip.setVisibility(View.VISIBLE);
                        }else {
                            //网络请求，领取实物奖品
                            tvTip.setVisibility(View.GONE);
                            // The dialog stays open, because a custom footer listener turns off
                            // auto-dismiss. The request result goes to listener, which must
                            // dismiss the dialog if needed.
                            NetworkManager.getInstance(context).doTransferLotteryInfo(listener, memId, memprId, contactsName, contactsMobile, contactsAddress);
                        }
                    }
                }).create();
    }

    /**
     * 5个奖品抽奖对话框生成
     * @param context
     * @param url
     * @param color
     * @return
     * @throws IllegalArgumentException
     */
    public static LotteryDialog createFivePrizeDialog(final Context context, final String url, String color)throws IllegalArgumentException{
        Log.v(TAG, "url="+url+", color="+color);
        View view = LayoutInflater.from(context).inflate(R.layout.five_prize_lottery_layout, null, false);
        LotteryDialog dialog = new LotteryDialog.Builder(context)
                .setContentView(view)
                .setFooter(null)
                .create();
        // The position in this array matches the position in the split url and color lists, so
        // icon n shows urls[n] on colors[n].
        int[] drawIds = {R.id.five_prize_icon1, R.id.five_prize_icon2, R.id.five_prize_icon3, R.id.five_prize_icon4, R.id.five_prize_icon5};
        ImageView[] fiveIvs = new ImageView[drawIds.length];
        for (int i = 0; i < fiveIvs.length; i++) {
            fiveIvs[i] = (ImageView) view.findViewById(drawIds[i]);
        }
        // For example, "a.png,b.png,c.png,d.png,e.png" splits into 5 parts and passes, while
        // "a.png,b.png" gives 2 and throws. String.split drops trailing empty parts, so
        // "a,b,c,d,e," still gives 5, but "a,,c,d,e" gives 5 with an empty path.
        String[] urls = url.split(",");
        if (urls.length != fiveIvs.length){
            Log.v(TAG, "urls length = "+urls.length);
            throw new IllegalArgumentException("Illegal Argument: url="+url+", color="+color);
        }
        // colors has no length check. It needs at least five parseable entries, and any extra
        // entries are ignored.
        String[] colors = color.split(",");
        for (int i = 0; i < fiveIvs.length; i++) {
            fiveIvs[i].setBackgroundColor(Color.parseColor(colors[i]));
            Glide.with(context).load("https://static.prizes.example/" + urls[i]).into(fiveIvs[i]);
        }
        return dialog;
    }

    /**
     * 删除资料确认对话框
     * @param context
     * @param listener
     * @return
     */
    public static LotteryDialog createDelteConfirmDialog(final Context context, OnFooterClickListener listener){
        // Uses its own width and top-margin dimensions and lets an outside touch cancel the
        // dialog. The footer is passed entirely to listener; with a null listener the Builder's
        // default makes the footer simply dismiss.
        View view = LayoutInflater.from(context).inflate(R.layout.delete_confirm_layout, null, false);
        return new LotteryDialog.Builder(context)
                .setContentView(view)
                .setFooter(context.getString(R.string.confirm))
                .setDialogWidth(context.getResources().getDimensionPixelOffset(R.dimen.delete_confirm_dialog_width))
                .setDialogMarginTop(context.getResources().getDimensionPixelOffset(R.dimen.lottery_delete_confirm_margintop))
                .setCanTouchOutside(true)
                .setOnFooterClickListener(listener)
                .create();
    }
}
