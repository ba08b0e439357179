/*
 * Robolectric tests drive the messages tab against member 1's rows in a StubServer. openMessages
 * switches to the tab, waits for the first page of at most 12 rows and for all calls to be
 * answered. messages() rebuilds the expected order straight from the store, so each check reads
 * the store's state at that moment. loadMore and rows move the RecyclerView the way scrolling
 * would, because only rows near the visible area have bound views.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The messages tab: the member's messages page by page, deleting one, and new ones arriving. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        // The signed-in member 1 is the one whose messages the tab lists.
        server = Backend.server();
        Backend.signIn(1, "13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the messages tab and answers its list once the first page is shown and every call is answered. */
    private RecyclerView openMessages() {
        // Tapping this bottom-bar container is what shows the messages tab.
        Backend.click(main.findViewById(R.id.main_bottom_container_wallet));
        View page = null;
        // Keeps the view of the last MessageFragment found; it exists only after the tab was
        // tapped.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                page = fragment.getView();
            }
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.original_display_rv);
        int total = messages().size();
        // With 18 messages the first page shows 12; with 7 it shows 7.
        Backend.idleUntil(() -> Backend.rows(list) == Math.min(12, total));
        // with unread messages, the tab's first load and its refresh both ask for page 1
        Backend.allAnswered();
        return list;
    }

    /** Member 1's messages as the stand-in keeps them, newest first. */
    private List<JsonObject> messages() {
        List<JsonObject> mine = new ArrayList<>();
        // Only rows whose memberId is 1 are kept, since the tab lists the signed-in member's
        // messages.
        for (JsonObject row : Backend.rowsOf(server, "messages")) {
            if (row.get("memberId").getAsLong() == 1) {
                mine.add(row);
            }
        }
        // Sorted by addTime as text, then by id, and the whole order reversed: the newest time
        // first, and on equal times the larger id first, e.g. ids 5 and 7 with the same time give
        // 7 then 5.
        mine.sort(Comparator.comparing((JsonObject r) -> r.get("addTime").getAsString())
                .thenComparingLong(r -> r.get("id").getAsLong()).reversed());
        return mine;
    }

    /** Scrolled to its end, the list asks for the next page. */
    private static void loadMore(RecyclerView list) {
        // Scrolling to the last adapter position and running the main looper lays that row out.
        // The scroll-state call then reports the list idle at its end, which is what asks for the
        // next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Each row's time and title, scrolling to each row as a person would. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < Backend.rows(list); i++) {
            // Adapter position 0 is not a message, so message i sits at position i + 1.
            int position = i + 1;
            // Each row is scrolled into view and waited for, because a row far from the screen has
            // no bound holder.
            list.scrollToPosition(position);
            Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            rows.add(text(item, R.id.message_item_time) + " " + text(item, R.id.message_item_title));
        }
        return rows;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String row(JsonObject message) {
        return message.get("addTime").getAsString() + " " + message.get("title").getAsString();
    }

    @Test
    public void theMembersMessagesNewestFirstTwelveAPage() {
        RecyclerView list = openMessages();
        List<JsonObject> messages = messages();
        // One loadMore must fetch the rest, so the member needs between 13 and 24 messages.
        assertTrue("member 1 has a second page", messages.size() > 12 && messages.size() <= 24);
        loadMore(list);
        Backend.idleUntil(() -> Backend.rows(list) == messages.size());
        List<String> expected = new ArrayList<>();
        for (JsonObject message : messages) {
            expected.add(row(message));
        }
        assertEquals(expected, rows(list));
        // The messages are read from the store again, so this checks the read flags the server now
        // holds after the rows were shown.
        for (JsonObject message : messages()) {
            assertTrue("read once shown", message.get("read").getAsBoolean());
        }
    }

    @Test
    public void deleteAMessageByLongPress() {
        // Added before the tab opens, so it is the newest message and lands in the first row.
        long id = server.store().addMessage(1, "活动提醒", "创业者新年沙龙明天开始。");
        RecyclerView list = openMessages();
        int shown = Backend.rows(list);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("活动提醒", text(first, R.id.message_item_title));

        // The long press opens a choice dialog; its delete option opens a second, confirming
        // dialog, which is then the latest one.
        first.performLongClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        Backend.click(choice.findViewById(R.id.collect_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Backend.click(confirm.findViewById(R.id.lottery_dialog_footer));

        Backend.idleUntil(() -> Backend.rows(list) == shown - 1);
        // The deleted id must be gone from the server's store, not just from the list.
        assertNull(server.store().find("messages", "id", String.valueOf(id)));
        assertEquals(row(messages().get(0)), rows(list).get(0));
    }

    @Test
    public void aMessageArrivingAfterTheSecondPageShowsAtTheTop() {
        RecyclerView list = openMessages();
        // The second page is loaded first, so the arriving message must be merged above rows
        // already fetched.
        loadMore(list);
        Backend.idleUntil(() -> Backend.rows(list) == Math.min(24, messages().size()));
        int before = Backend.rows(list);
        // Leaving the tab before the message arrives means the return to it brings the change in.
        Backend.click(main.findViewById(R.id.main_bottom_container_home));

        server.store().addMessage(1, "路演邀请", "您的项目入选下期路演。");
        // This broadcast makes the main screen check for unread messages; the visible badge shows
        // it has done so.
        main.sendBroadcast(new Intent("com.mivatro.zhenghaoapp.action.unread_mivatro_action"));
        Backend.idleUntil(() -> main.findViewById(R.id.unread_message).getVisibility() == View.VISIBLE);
        Backend.click(main.findViewById(R.id.main_bottom_container_wallet));
        Backend.idleUntil(() -> Backend.rows(list) != before);

        List<String> rows = rows(list);
        assertEquals("the new message first: " + rows, row(messages().get(0)), rows.get(0));
        // A set of the rows is as large as the list only if no row appears twice.
        assertEquals("no row twice: " + rows, rows.size(), new HashSet<>(rows).size());
    }
}
