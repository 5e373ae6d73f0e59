/*
 * Keeps the JPush tags of this device in step with the logged-in user, their alarm setting and the
 * system language. updateTags picks a source when it is called: with credentials and alarms
 * enabled it fetches the tag list from TgService and sets it, otherwise it sets an empty tag set.
 * Both paths go through setAliasAndTags, which wraps the SDK callback in an Observable. A global
 * preference flag is cleared when an update starts and set on success, and initJPush repeats the
 * update at startup while that flag is false. queryTags sends a tag query and picks out its reply,
 * which arrives through dispatchMessage, by sequence number.
 */
package com.fentevik.motorcycle.data;

import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.TagAliasCallback;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.ApiException;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;

import io.reactivex.disposables.Disposable;

import app.util.AppUtils;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import app.util2.NaturalNumbers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observables.ConnectableObservable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class JPushManager {

    public static final String TAG_PREFIX_USER = "USER=";
    public static final String TAG_PREFIX_GROUP = "GROUP=";
    public static final String TAG_PREFIX_ALARM = "ALARM=";
    public static final String TAG_PREFIX_LANG = "LANG=";
    public static final String ALIAS_CLEAR = "";
    public static final Set<String> TAGS_CLEAR = new HashSet<>();
    public static final String ALIAS_NO_SET = null;
    public static final Set<String> TAGS_NO_SET = null;

    public static final String TAG = "JPushManager";

    private Context mContext;
    /**
     * Static, so the counter is shared by every JPushManager instance and keeps increasing across
     * them; queryTags uses its value to pick its own reply out of the message stream.
     */
    private static int sSequence = 1;
    /**
     * Receives JPush replies passed in by dispatchMessage. A PublishRelay keeps nothing, so a
     * reply that arrives while nothing is subscribed is dropped. The serialized wrapper delivers
     * concurrent accept calls one at a time.
     */
    private final Relay<JPushMessage> mJPushMessageSubject = PublishRelay.<JPushMessage>create().toSerialized();
    private SingleDisposableContainer mUpdateTagsSingleDisposableContainer = new SingleDisposableContainer();


    public JPushManager(Context context) {
        this.mContext = context;
    }


    /**
     * Entry point for JPush results coming from outside this class; a queryTags Single completes
     * only once a message carrying its sequence number is passed in here.
     */
    public void dispatchMessage(JPushMessage message) {
        mJPushMessageSubject.accept(message);
    }

    /**
     * 更新推送tags, 推送服务超时时按指数退避重试
     */
    public void updateTags() {
        // getTagsObservable runs at once, so the login and alarm checks and the current language
        // are read when updateTags is called; retries resubscribe that same Observable and do not
        // repeat those checks. doOnSubscribe sits below retryWhen, so the success flag is cleared
        // once per call, not once per retry, and markTagsSynced sets it again on each emitted
        // result.
        getTagsObservable().compose(RxErrorUtil.observableSchedulersTransformer())
                .retryWhen(observable -> retryWithBackoff(observable))
                .compose(RxErrorUtil.identityTransformer(TAG, "更新tags"))
                .doOnSubscribe(disposable -> clearTagsPending(disposable))
                .compose(RxErrorUtil.disposePrevObservable(mUpdateTagsSingleDisposableContainer))
                .subscribe(result -> markTagsSynced(result), RxErrorUtil::reportError);
    }

    private static ObservableSource retryWithBackoff(Observable<Throwable> observable) {
        return observable
                // 只有推送服务接口超时的时候才重试
                .compose(RxErrorUtil.retryWhenError(error -> isTimeoutError(error)))
                // 指数退避算法
                .zipWith(NaturalNumbers.getInstance(),
                        (error, exponent) -> selectRetryCount(error, exponent))   // 重试次数
                .flatMap(count -> delayRetry(count));    // 延时: 2^重试次数 秒
    }

    private static void clearTagsPending(Disposable disposable) {
        App.getComponent().getGlobalPrefManager().setJpushTryUpdateTagsSuccess(false);
    }

    private static void markTagsSynced(Object result) {
        App.getComponent().getGlobalPrefManager().setJpushTryUpdateTagsSuccess(true);
    }

    /**
     * Only a JPushException with code 6002 matches. An ApiException from the login check, or an
     * error from getPushList, returns false.
     */
    private static boolean isTimeoutError(Throwable error) {
        return error instanceof JPushException &&
                ((JPushException)error).getCode() == JPushException.CODE_TIMEOUT;
    }

    /**
     * Discards the error and passes on the number that zipWith paired with it, so the n-th
     * retryable error gets the n-th number from NaturalNumbers.
     */
    private static Long selectRetryCount(Throwable error, Long retryCount) {
        return retryCount;
    }

    private static ObservableSource delayRetry(Long retryCount) {
        // Worked example: a count of 3 gives 2^3 = 8 seconds, which is logged as 8 / 60.0 ≈ 0.13
        // minutes; the cast truncates the double returned by Math.pow.
        long delaySeconds = (long)Math.pow(2, retryCount);
        LogUtil.logDebug(TAG, "更新tags, 重试, 延时%s分后第%s次执行",
                delaySeconds / 60.0, retryCount);
        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
    }

    /**
     * 检查系统语言是否和上次更新tags的语言一致
     */
    public void checkLanguageChange() {
        String currLang = AppUtils.getLanguage();
        String latestLang = App.getComponent().getUserPrefManager().getLatestLang();
        LogUtil.logDebug(TAG, "latestLang(%s) -> currLang(%s)", latestLang, currLang);
        // If no language was ever saved and the getter returns null, equals is false here, so the
        // first check triggers an update.
        if (!currLang.equals(latestLang)) {
            updateTags();
        }
    }

    public Observable<Object> getTagsObservable() {
        boolean pushSvcEnabled = false;
        // A user without credentials keeps false and so takes the clear path, whatever the alarm
        // preference says.
        if (App.getComponent().getUserManager().getCurrentUser().hasCredentials()) {
            // 服务未开启时清除tags
            pushSvcEnabled = App.getComponent().getUserPrefManager().getReceiveAlarm();
        }
        return selectTagsSource(pushSvcEnabled);
    }

    public Observable<Object> selectTagsSource(boolean pushSvcEnabled) {
        if (pushSvcEnabled) {
            return fetchAndSetTags();
        } else {
            return clearAllTags();
        }
    }

    private Observable<Object> fetchAndSetTags() {
        // Repeated here because selectTagsSource is public and can be called with true for a
        // logged-out user; the failure is emitted as an error, not thrown.
        if (!App.getComponent().getUserManager().getCurrentUser().hasCredentials()) {
            return Observable.error(new ApiException(ApiException.CODE_ERROR_NO_LOGIN));
        }

        final TgService tgSvc = App.getComponent().getTgService();
        // Captured once, so the language sent to getPushList is the same one saved afterwards.
        // Saving happens only after setAliasAndTags succeeds, so a failed set keeps the old
        // language and a later checkLanguageChange tries again.
        String currLang = AppUtils.getLanguage();
        return tgSvc.getPushList(currLang)
                .flatMap(list -> setTagsFromList(list))
                // 设置tags之后保存当前语言
                .doOnNext(o -> saveLatestLang(currLang, o));
    }

    public void clearNotifications() {
        JPushInterface.clearAllNotifications(mContext);
    }

    private static void saveLatestLang(String latestLang, Object ignoredValue) {
        App.getComponent().getUserPrefManager().setLatestLang(latestLang);
    }

    /**
     * Copies the raw list into a set, which drops duplicates: [a, a, b] becomes {a, b}. The alias
     * is given the same constant used when clearing.
     */
    private ObservableSource setTagsFromList(List list) {
        return setAliasAndTags(mContext, ALIAS_CLEAR, new HashSet<>((List<String>)list));
    }

    public Observable<Object> clearAllTags() {
        return setAliasAndTags(mContext, ALIAS_CLEAR, TAGS_CLEAR);
    }

    public static Observable<Object> setAliasAndTags(Context context, final String alias,
                                                 final Set<String> tags) {
        LogUtil.logDebug("JPushManager", "[setAliasAndTags] alias: %s, tags: %s", alias, tags);
        // create defers the SDK call until subscription, so each resubscription by retryWhen sends
        // a new setAliasAndTags request; the debug log above runs only once, when the Observable
        // is built.
        return Observable.create(emitter -> invokeSetAliasAndTags(context, alias, tags, emitter));
    }

    private static void invokeSetAliasAndTags(Context context, String alias, Set tags,
                                              ObservableEmitter emitter) {
        JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
            // responseCode: 0 代表操作成功.
            // 6002 超时. 可以延时一段时间后, 再重试
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                LogUtil.logDebug("JPushManager", "[setAliasAndTags] result: %s", responseCode);
                // Success emits a single EMPTY item and then completes; any other code, 6002
                // included, becomes a JPushException carrying that code. The isDisposed checks
                // skip delivery when the subscriber has already gone before the callback arrives.
                switch (responseCode) {
                    case JPushException.CODE_SUCCESS:
                        if (!emitter.isDisposed()) {
                            emitter.onNext(RxErrorUtil.EMPTY);
                            emitter.onComplete();
                        }
                        break;
                    default:
                        if (!emitter.isDisposed()) {
                            emitter.onError(new JPushException(responseCode));
                        }
                }
            }
        });
    }

    /**
     * The request is sent when the caller subscribes, after listening for the reply starts. The
     * Single waits for the first message with this sequence. A non-zero code is turned into an
     * error, and the tags are delivered on the main thread.
     */
    public Single<Set<String>> queryTags() {
        return Single.defer(() -> {
            // defer takes a fresh number on each subscription, so resubscribing sends a new query.
            int sequence = sSequence++;
            // replay(1) together with connect before getAllTags keeps the reply even if it is
            // dispatched before firstOrError subscribes, which the bare relay would drop.
            // doFinally disconnects from the relay once the Single ends or is disposed.
            ConnectableObservable<JPushMessage> reply = mJPushMessageSubject
                    .filter(message -> isSequenceMatch(sequence, message))
                    .replay(1);
            Disposable connection = reply.connect();
            JPushInterface.getAllTags(mContext, sequence);
            return reply.firstOrError().doFinally(connection::dispose);
        })
                .flatMap(message -> checkResult(message))
                .observeOn(AndroidSchedulers.mainThread())
                .map(JPushMessage::getTags);
    }

    private static boolean isSequenceMatch(int sequence, JPushMessage message) {
        return message.getSequence() == sequence;
    }

    private static SingleSource<JPushMessage> checkResult(JPushMessage jPushMessage) {
        int responseCode = jPushMessage.getErrorCode();
        if (responseCode != JPushException.CODE_SUCCESS) {
            return Single.error(new JPushException(responseCode));
        } else {
            return Single.just(jPushMessage);
        }
    }

    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(mContext);
    }

    public void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(mContext.getApplicationContext());
        JPushInterface.stopCrashHandler(mContext.getApplicationContext());

        // tags尚未更新时, updateTags
        if (!App.getComponent().getGlobalPrefManager().isJpushTryUpdateTagsSuccess()) {
            updateTags();
        }
    }


    /**
     * Carries a raw JPush result code. No message is passed to Exception, so toString gives, for
     * example, "com.fentevik.motorcycle.data.JPushManager$JPushException(code=6002)".
     */
    public static class JPushException extends Exception {

        public static final int CODE_SUCCESS = 0;
        public static final int CODE_TIMEOUT = 6002;
        private int mCode;

        public JPushException(int code) {
            this.mCode = code;

        }


        public int getCode() {
            return mCode;
        }

        @Override
        public String toString() {
            return super.toString() + "(code=" + mCode + ")";
        }
    }
}
