/*
 * Shows a chat with customer service. initViews first builds the message list and a send button
 * that starts disabled. It then signs in to the chat client with the account and password kept in
 * the default preferences. Only after a successful login is sending enabled and the conversation
 * drawn. The messages live in lines, which backs the adapter, and showConversation rebuilds that
 * list from the client's stored conversation each time login or a send succeeds. A login failure
 * is written into the state text view, and a send failure is shown as a short toast.
 */
package com.mivatro.zhenghaoapp.hx;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatMessage;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服: signs in to the chat service with the chat account stored at login and shows the
 * conversation with customer service; a sent message joins it.
 */
public class MyChatActivity extends BaseActivity {
    /** The chat account of customer service. */
    public static final String CUSTOMER_SERVICE = "kefu";

    /**
     * Backing list of the adapter; showConversation clears and refills this same list in place and
     * never replaces it, because the adapter keeps a reference to this list.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etInput;
    private View btnSend;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_chat);
    }

    @Override
    public void initViews() {
        findViewById(R.id.chat_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.chat_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        etInput = (EditText) findViewById(R.id.chat_input);
        btnSend = findViewById(R.id.chat_send);
        // Stays disabled until the login callback succeeds, so send() cannot run before the client
        // is signed in.
        btnSend.setEnabled(false);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        // Both credentials are read with null as the default, so if nothing was stored, null is
        // what reaches login.
        SharedPreferences sp = Preferences.getDefaultPreferences(this);
        ChatClient.getInstance().login(sp.getString(Preferences.EASE_NAME, null),
                sp.getString(Preferences.EASE_PASSWORD, null), new ChatClient.ChatCallback() {
                    @Override
                    public void onSuccess() {
                        // Runs only in the success callback: it enables sending and then loads any
                        // earlier messages, so the list starts with the existing conversation.
                        btnSend.setEnabled(true);
                        showConversation();
                    }

                    @Override
                    public void onError(String message) {
                        ((TextView) findViewById(R.id.chat_state)).setText(message);
                    }
                });
    }

    private void send() {
        // The text is trimmed before the empty check, so input of only spaces, such as "   ",
        // becomes "" and nothing is sent.
        final String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ChatClient.getInstance().sendMessage(CUSTOMER_SERVICE, text, new ChatClient.ChatCallback() {
            @Override
            public void onSuccess() {
                // The input is cleared only on success, so after a failed send the text stays for
                // another try.
                etInput.setText("");
                showConversation();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShortToastSafe(MyChatActivity.this, message);
            }
        });
    }

    private void showConversation() {
        // The current user is read once per rebuild and is the only thing that decides which side
        // of the chat each message belongs to.
        String me = ChatClient.getInstance().getCurrentUser();
        lines.clear();
        for (ChatMessage message : ChatClient.getInstance().getConversation(CUSTOMER_SERVICE)) {
            // A message counts as the member's own only when its sender equals the current user;
            // every other sender gets the customer service label.
            String who = message.getFrom().equals(me) ? getString(R.string.chat_me) : getString(R.string.chat_customer_service);
            // Each row is the label, a full-width colon and the text, for example the member's
            // label followed by "：hello".
            lines.add(who + "：" + message.getText());
        }
        // Needed because lines was changed directly; without this call the list view keeps drawing
        // the old rows.
        adapter.notifyDataSetChanged();
    }
}
