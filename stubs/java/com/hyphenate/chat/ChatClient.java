package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HuanXin (EaseMob) chat service's client, which can't be had here: signing in
 * takes the member's stored chat account and password, and each conversation is kept in memory
 * on this device. Callbacks come on the main thread, as the service's would.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<ChatMessage>> conversations = new HashMap<>();
    private String currentUser;

    /** The result of a call to the chat service. */
    public interface ChatCallback {
        void onSuccess();

        void onError(String message);
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String user, String password, ChatCallback callback) {
        boolean ok = user != null && !user.isEmpty() && password != null && !password.isEmpty();
        if (ok) {
            currentUser = user;
        }
        answer(callback, ok ? null : "聊天账号或密码为空");
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Sends text from the signed-in user to the other party; it joins their conversation. */
    public synchronized void sendMessage(String to, String text, ChatCallback callback) {
        boolean ok = currentUser != null;
        if (ok) {
            conversation(to).add(new ChatMessage(currentUser, text));
        }
        answer(callback, ok ? null : "尚未登录聊天服务");
    }

    /** Answers on the main thread: success without an error message, else the error. */
    private void answer(final ChatCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    /** The messages between the signed-in user and the other party, oldest first. */
    public synchronized List<ChatMessage> getConversation(String with) {
        return new ArrayList<>(conversation(with));
    }

    private List<ChatMessage> conversation(String with) {
        String key = currentUser + "|" + with;
        List<ChatMessage> messages = conversations.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(key, messages);
        }
        return messages;
    }
}
