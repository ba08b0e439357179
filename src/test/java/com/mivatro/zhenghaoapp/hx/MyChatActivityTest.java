package com.mivatro.zhenghaoapp.hx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer-service chat, signed in with the chat account stored at login. */
@RunWith(RobolectricTestRunner.class)
public class MyChatActivityTest {

    @Before
    public void setUp() {
        Backend.server();
        // Clearing drops any chat credentials an earlier test stored, which the test without
        // credentials depends on.
        Preferences.clear();
        Backend.signIn(1, "13800000001");
    }

    /**
     * The newest message is the adapter's last item, turned into text with String.valueOf whatever
     * type the adapter holds.
     */
    private static String last(ListView list) {
        return String.valueOf(list.getAdapter().getItem(list.getAdapter().getCount() - 1));
    }

    @Test
    public void aSentMessageJoinsTheConversationWithCustomerService() {
        Preferences.getDefaultPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Preferences.EASE_NAME, "zh1")
                .putString(Preferences.EASE_PASSWORD, "5f1c0a")
                .commit();
        MyChatActivity chat = Robolectric.buildActivity(MyChatActivity.class).setup().get();
        // Waiting for the send button to become enabled lets the screen finish its start-up with
        // the stored account before rows are counted.
        Backend.idleUntil(() -> chat.findViewById(R.id.chat_send).isEnabled());
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // Rows counted after start-up, so anything already loaded becomes the baseline for the "+
        // 1" checks.
        int before = list.getAdapter().getCount();

        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        input.setText("你好，想咨询路演报名");
        Backend.click(chat.findViewById(R.id.chat_send));
        Backend.idleUntil(() -> list.getAdapter().getCount() == before + 1);
        // Sent messages are shown as "我：" followed by the text.
        assertEquals("我：你好，想咨询路演报名", last(list));
        assertEquals("", input.getText().toString());
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_state)).getText().toString());

        // an empty message is not sent
        Backend.click(chat.findViewById(R.id.chat_send));
        // No wait is needed here, because Backend.click already ran the main looper, so anything
        // the empty send posted has run.
        assertEquals(before + 1, list.getAdapter().getCount());

        // opened again, the conversation is still there
        MyChatActivity again = Robolectric.buildActivity(MyChatActivity.class).setup().get();
        ListView shown = (ListView) again.findViewById(R.id.chat_list);
        // The reopened screen fills its list from the main looper, so the count is awaited rather
        // than read at once.
        Backend.idleUntil(() -> shown.getAdapter().getCount() == before + 1);
        assertEquals("我：你好，想咨询路演报名", last(shown));
    }

    @Test
    public void withoutStoredChatCredentialsTheChatServiceSaysSo() {
        MyChatActivity chat = Robolectric.buildActivity(MyChatActivity.class).setup().get();
        TextView state = (TextView) chat.findViewById(R.id.chat_state);
        // The state text arrives from the main looper after start-up, so the test waits for it to
        // be non-empty.
        Backend.idleUntil(() -> state.getText().length() > 0);
        assertEquals("聊天账号或密码为空", state.getText().toString());
        assertFalse(chat.findViewById(R.id.chat_send).isEnabled());
        assertTrue(((ListView) chat.findViewById(R.id.chat_list)).getAdapter().isEmpty());
    }
}
