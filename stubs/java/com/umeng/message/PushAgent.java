// Stand-in for the Umeng push SDK: keeps the switch, aliases and handler locally; no push service is reached.
package com.umeng.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushAgent {
    private static PushAgent instance;
    private final Set<String> aliases = new HashSet<>();
    private boolean enabled;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }

    public synchronized void enable() {
        enabled = true;
    }

    public synchronized void disable() {
        enabled = false;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public synchronized boolean addAlias(String alias, String type) throws Exception {
        return aliases.add(type + ":" + alias);
    }

    public synchronized boolean addExclusiveAlias(String alias, String type) throws Exception {
        aliases.removeIf(a -> a.startsWith(type + ":"));
        return aliases.add(type + ":" + alias);
    }

    public synchronized boolean removeAlias(String alias, String type) throws Exception {
        return aliases.remove(type + ":" + alias);
    }
}
