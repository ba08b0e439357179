package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.CheckWithDrawInfoResponse;
import com.mivatro.zhenghaoapp.ui.activity.common.OperationTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.account.AccountMainFragment;
import com.mivatro.zhenghaoapp.ui.fragment.account.BindBankCardFragment;
import com.mivatro.zhenghaoapp.ui.fragment.account.ConfirmWithdrawFragment;

/**
 * 我的账户: the bound card and the withdrawal form (AccountMainFragment); the title's right text
 * opens BindBankCardFragment, a passed check opens ConfirmWithdrawFragment. Both are laid over the
 * hidden main page on the back stack, so going back shows it again and it reloads its data.
 */
public class MineAccountActivity extends OperationTextActivity implements
        AccountMainFragment.OnCheckSuccessListener, BindBankCardFragment.OnBindSucessListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getString(R.string.mine_account));
        setRightText(getString(R.string.bind_bank_card));
    }

    @Override
    protected Fragment generateFragment() {
        return new AccountMainFragment();
    }

    @Override
    protected void onRightClick(View view) {
        showOverMain(new BindBankCardFragment());
    }

    @Override
    public void gotoConfirmPage(CheckWithDrawInfoResponse.ResultBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("confirmInfo", bean);
        Fragment fragment = new ConfirmWithdrawFragment();
        fragment.setArguments(args);
        showOverMain(fragment);
    }

    @Override
    public void setRightTextShow(boolean isShow) {
        findViewById(R.id.base_title_right_text).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void goToAccountMainPage() {
        getSupportFragmentManager().popBackStack();
    }

    private void showOverMain(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .hide(getFragment())
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
