/*
 * Checks the prize-record list: paging when scrolled to the end, deleting a prize through a long
 * press and two dialogs, and how a reused row is laid out again. Both tests read the prizes table
 * of the server's store to know the expected row counts. The second test adds a points prize for
 * member 2 while holding the store's lock and removes it in finally, so later tests see the table
 * as it was. Row positions count a refresh header at 0, so the first prize is at position 1.
 */
package com.mivatro.zhenghaoapp.ui.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;

import com.google.gson.JsonObject;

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
        // Every prize row but member 2's single one belongs to member 1, the member signed in
        // here.
        int prizes = server.store().table("prizes").size() - 1; // member 2 has one
        LotteryRecordActivity activity = Robolectric.buildActivity(LotteryRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.original_display_rv);
        // The first page shows 12 prizes; the rest only come with the next page.
        Backend.idleUntil(() -> Backend.rows(list) == 12);

        // scrolled to the end, the list asks for the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll lay out before the idle state is reported.
        shadowOf(Looper.getMainLooper()).idle();
        // Reported by hand, so the list's scroll listener runs and asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // After the second page every one of member 1's prizes is listed.
        Backend.idleUntil(() -> Backend.rows(list) == prizes);

        list.scrollToPosition(0);
        // the first prize, right after the refresh header
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // A long press opens the choice dialog; delete leads to a confirming dialog whose footer
        // sends the deletion.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        Backend.click(choice.findViewById(R.id.collect_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Backend.click(confirm.findViewById(R.id.lottery_dialog_footer));

        Backend.idleUntil(() -> Backend.rows(list) == prizes - 1);
        // Prize 1, member 1's first, is gone from the store, and one fewer row is listed.
        assertNull(server.store().find("prizes", "memprId", "1"));
        assertEquals(prizes - 1, server.store().table("prizes").size() - 1);
    }

    @Test
    public void aRowRecycledFromAPointsPrizeHasItsButtonOnTheRightAgain() {
        StubServer server = Backend.server();
        Backend.signIn(2, "13900000002");
        // member 2: a real prize (保温杯) and, for this test, a points prize
        JsonObject points = new JsonObject();
        points.addProperty("memprId", 91);
        points.addProperty("memId", 2);
        points.addProperty("prizeName", "30积分");
        points.addProperty("isReal", "5");
        points.addProperty("state", "2");
        points.addProperty("account", 30);
        points.addProperty("addTime", "2026-12-16");
        // The store is locked while its table changes, as on every direct edit of the tables here.
        synchronized (server.store()) {
            server.store().table("prizes").add(points);
        }
        try {
            LotteryRecordActivity activity = Robolectric.buildActivity(LotteryRecordActivity.class).setup().get();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.original_display_rv);
            // Two prizes are listed; position 2 holds the points prize, which was added last.
            Backend.idleUntil(() -> Backend.rows(list) == 2 && list.findViewHolderForAdapterPosition(2) != null);
            // scrolling binds the holder of the points prize (row 2, added last) again, to the real prize
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
            // Binding that holder to position 1 puts the real prize into a row that last showed
            // the points prize.
            list.getAdapter().bindViewHolder(holder, 1);
            int[] button = ((RelativeLayout.LayoutParams) holder.itemView.findViewById(R.id.lottery_record_btn).getLayoutParams()).getRules();
            // The real prize's button must again sit at the right edge, with no centring or below
            // rule left over from the points layout.
            assertEquals(RelativeLayout.TRUE, button[RelativeLayout.ALIGN_PARENT_RIGHT]);
            assertEquals(0, button[RelativeLayout.CENTER_HORIZONTAL]);
            assertEquals(0, button[RelativeLayout.BELOW]);
            int[] text = ((RelativeLayout.LayoutParams) holder.itemView.findViewById(R.id.lottery_record_prize).getLayoutParams()).getRules();
            // The prize name sits left of the button again.
            assertEquals(R.id.lottery_record_btn, text[RelativeLayout.LEFT_OF]);
        } finally {
            synchronized (server.store()) {
                server.store().table("prizes").remove(points);
            }
        }
    }
}
