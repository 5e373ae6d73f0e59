// Stand-in for the JPush client SDK (cn.jpush.android, not on Maven Central): an in-process push
// service. init registers the app (a registration id, reported to the app's JPushMessageService,
// the service the manifest declares for cn.jpush.android.intent.RECEIVE_MESSAGE); the alias and
// tags set are kept and reported back. Tests hand a notification to the app with
// deliverNotification (arrived) and openNotification (tapped).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static String registrationId = "";
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void stopCrashHandler(Context context) {
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            String id = registrationId;
            report(context, s -> s.onRegister(context, id));
        }
    }

    /** Empty until init has registered the app. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        Set<String> kept;
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
            JPushInterface.tags = kept = tags == null ? Collections.emptySet() : new HashSet<>(tags);
        }
        main().post(() -> callback.gotResult(0, alias, kept));
    }

    /** The kept tags go to the app's service as the result with this sequence. */
    public static void getAllTags(Context context, int sequence) {
        JPushMessage message;
        synchronized (JPushInterface.class) {
            message = new JPushMessage(sequence, 0, alias, new HashSet<>(tags));
        }
        report(context, s -> s.onTagOperatorResult(context, message));
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    public static void deliverNotification(Context context, NotificationMessage message) {
        report(context, s -> s.onNotifyMessageArrived(context, message));
    }

    public static void openNotification(Context context, NotificationMessage message) {
        report(context, s -> s.onNotifyMessageOpened(context, message));
    }

    /** Calls the app's message service on the main thread, if the manifest declares one. */
    private static void report(Context context, Consumer<JPushMessageService> call) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) return;
        String name = found.get(0).serviceInfo.name;
        main().post(() -> {
            try {
                call.accept((JPushMessageService) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        });
    }
}
