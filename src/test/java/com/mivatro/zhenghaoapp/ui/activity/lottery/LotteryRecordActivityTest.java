package com.mivatro.zhenghaoapp.ui.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LotteryRecordActivityTest {

    @Test
    public void pagesThroughPrizesAndDeletesOneAfterConfirming() {
        StubServer server = Backend.server();
        Backend.signIn(1, "13800000001");
        int prizes = server.store().table("prizes").size() - 1; // member 2 has one
        LotteryRecordActivity activity = Robolectric.buildActivity(LotteryRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.original_display_rv);
        Backend.idleUntil(() -> Backend.rows(list) == 12);

        // scrolled to the end, the list asks for the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Backend.idleUntil(() -> Backend.rows(list) == prizes);

        list.scrollToPosition(0);
        // the first prize, right after the refresh header
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        Backend.click(choice.findViewById(R.id.collect_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Backend.click(confirm.findViewById(R.id.lottery_dialog_footer));

        Backend.idleUntil(() -> Backend.rows(list) == prizes - 1);
        assertNull(server.store().find("prizes", "memprId", "1"));
        assertEquals(prizes - 1, server.store().table("prizes").size() - 1);
    }
}
