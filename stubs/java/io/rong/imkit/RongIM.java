// Stand-in for the RongCloud IM kit: no IM server; conversations open the app's own screens by rong:// intents.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.message.LocationMessage;

public class RongIM {
    private static RongIM instance;
    private LocationProvider locationProvider;

    public interface ConnectCallback {
        void onSuccess();

        void onError(String error);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    /**
     * Sets up no IM client, unlike RongCloud's init, which prepares the connection to its server.
     */
    public static void init(Context context) {
        getInstance();
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) instance = new RongIM();
        return instance;
    }

    /** An empty token is refused. Answers on the main looper. */
    public static void connect(final String token, final ConnectCallback callback) {
        // Takes any non-empty token without a server check, unlike RongCloud's connect, which
        // validates the token with its IM server.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.isEmpty()) {
                if (callback != null) callback.onError("token empty");
                return;
            }
            if (callback != null) callback.onSuccess();
        });
    }

    public static void setLocationProvider(LocationProvider provider) {
        getInstance().locationProvider = provider;
    }

    public void startConversation(Context context, String targetId, String title) {
        start(context, Uri.parse("rong://" + context.getPackageName() + "/conversation/private").buildUpon()
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    public void startConversationList(Context context) {
        start(context, Uri.parse("rong://" + context.getPackageName() + "/conversationlist"));
    }

    private void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
