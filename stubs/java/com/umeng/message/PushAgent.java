// Stand-in for the Umeng push SDK: keeps the message handler; the switch and aliases go nowhere, no push service is reached.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void disable() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public boolean addAlias(String alias, String type) throws Exception {
        return true;
    }

    public boolean addExclusiveAlias(String alias, String type) throws Exception {
        return true;
    }

    public boolean removeAlias(String alias, String type) throws Exception {
        return true;
    }
}
