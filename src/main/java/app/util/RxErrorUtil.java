package app.util;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;
import androidx.databinding.m_2;
import androidx.lifecycle.o_2;

import app.function.ItemPredicate;
import app.function.Mapper;
import logging.LogForest;
import app.util2.CollectionUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.rx.NoPermissionException;
import com.fentevik.motorcycle.data.rx.ObservableDisposePrev;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.data.rx.SingleDisposePrev;
import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;
import com.fentevik.motorcycle.ui.base.DefaultLayoutMode;

import d9.n_2;
import d9.s_2;
import d9.v_2;
import d9.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rx helpers: transformers, data binding observers and error reporting.
 */
public class RxErrorUtil {
    /**
     * Shared marker item for streams whose items carry no data.
     */
    public static final Object EMPTY = new Object();

    private RxErrorUtil() {
    }

    /**
     * Emits the field's value on each change. An initial value comes only from observeFieldWith
     * with true.
     */
    public static <T> n_2<T> observeField(l_2<T> field) {
        return observeFieldWith(field, false);
    }

    public static <T> n_2<T> observeFieldWith(l_2<T> field, boolean initialValue) {
        return n_2.r(
                emitter -> subscribeField(field, initialValue, emitter));
    }

    public static n_2<Integer> observeIntField(ObservableInt obs) {
        return observeIntFieldWith(obs, false);
    }

    /**
     * Maps each property id to the int read at that moment. With initialValue true, the seeded 0
     * item yields a first read.
     */
    public static n_2<Integer> observeIntFieldWith(ObservableInt obs,
            boolean initialValue) {
        return observeObservableWith(obs, initialValue).g0(unused -> getIntValue(obs, unused));
    }

    public static <T> n_2<m_2<T>> observeObservableList(m_2<T> list) {
        return observeObservableListWith(list, false);
    }

    public static <T> n_2<m_2<T>> observeObservableListWith(m_2<T> list,
            boolean initialValue) {
        return n_2.r(
                emitter -> subscribeObservableList(list, initialValue, emitter));
    }

    public static n_2<Integer> observeObservableValue(Observable obs) {
        return observeObservableWith(obs, false);
    }

    /**
     * Emits property ids. With initialValue true, 0 is emitted once right after the callback is
     * added.
     */
    public static n_2<Integer> observeObservableWith(Observable obs, boolean initialValue) {
        return n_2
                .r(emitter -> subscribeObservable(obs, initialValue, emitter));
    }

    /**
     * Runs the action on the main thread.
     */
    public static h9.b_2 runOnMainThread(j9.a_2 action) {
        return v_2.l(EMPTY)
                .n(g9.a_2.a())
                .p(unused -> runAction(action, unused));
    }

    /** Emits {@link #EMPTY} and completes after running the action on subscription. */
    public static n_2<Object> observeAction(j9.a_2 action) {
        return n_2.r(emitter -> runAndComplete(action, emitter));
    }

    private static void runAndComplete(j9.a_2 action, d9.p_2 emitter) {
        action.run();
        emitter.c(EMPTY);
        emitter.onComplete();
    }

    /**
     * Uses the same two schedulers as singleMainIoTransformer, in swapped roles.
     */
    public static <T> d9.a0_2<T, T> singleIoMainTransformer() {
        return single -> applySingleIoMain(single);
    }

    private static z_2 applySingleIoMain(v_2 single) {
        return single
                .s(aa.a_2.b())
                .n(g9.a_2.a());
    }

    public static <T> d9.a0_2<T, T> singleMainIoTransformer() {
        return single -> applySingleMainIo(single);
    }

    private static z_2 applySingleMainIo(v_2 single) {
        return single
                .s(g9.a_2.a())
                .n(aa.a_2.b());
    }

    public static <T> s_2<T, T> observableSchedulersTransformer() {
        return observable -> applyObservableIoMain(observable);
    }

    private static d9.r_2 applyObservableIoMain(n_2 observable) {
        return observable
                .B0(aa.a_2.b())
                .l0(g9.a_2.a());
    }

    /**
     * Differs from observableSchedulersTransformer only by using aa.a_2.a() in place of aa.a_2.b()
     * upstream.
     */
    public static <T> s_2<T, T> observableWorkerMainTransformer() {
        return observable -> applyWorkerMain(observable);
    }

    private static d9.r_2 applyWorkerMain(n_2 observable) {
        return observable
                .B0(aa.a_2.a())
                .l0(g9.a_2.a());
    }

    public static <T> d9.l_2<T, T> maybeSchedulersTransformer() {
        return maybe -> applyMaybeSchedulers(maybe);
    }

    private static d9.k_2 applyMaybeSchedulers(d9.i_2 maybe) {
        return maybe
                .l(aa.a_2.b())
                .j(g9.a_2.a());
    }

    /** Applies the transformer on the main thread and moves back to the background afterwards. */
    public static <T, R> s_2<T, R> composeOnMain(s_2<T, R> transformer) {
        return observable -> applyOnMain(transformer, observable);
    }

    /**
     * Switches to g9.a_2.a() before the transformer and to aa.a_2.b() after it. Operators after
     * this compose run on aa.a_2.b().
     */
    private static d9.r_2 applyOnMain(s_2 transformer, n_2 observable) {
        return observable
                .l0(g9.a_2.a())
                .m(transformer)
                .l0(aa.a_2.b());
    }

    /**
     * Disposal is tied to the untilEvent of the lifecycle owner through AutoDispose.
     */
    public static <T> t8.d_2<T> autoDispose(o_2 lifecycleOwner, androidx.lifecycle.i_2.a_2 untilEvent) {
        return t8.c_2.b(com.uber.autodispose.android.lifecycle.a_2.f(lifecycleOwner, untilEvent));
    }

    /**
     * Filters each list with the given predicate. Passing null passes the lists through unchanged.
     */
    public static <T> s_2<List<T>, List<T>> filterListOf(
            final ItemPredicate<T> predicate) {
        return observable -> filterListOnNext(predicate, observable);
    }

    private static d9.r_2 filterListOnNext(ItemPredicate predicate, n_2 observable) {
        return observable.g0((j9.h_2<List, List>) list -> filterListIfPresent(predicate, list));
    }

    public static <T> s_2<List<T>, List<T>> sortListTransformer(Comparator<? super T> comparator) {
        return observable -> sortOnNext(comparator, observable);
    }

    private static d9.r_2 sortOnNext(Comparator comparator, n_2 observable) {
        return observable.K((j9.f_2<List>) list -> sortList(comparator, list));
    }

    public static <T, R> s_2<List<T>, List<R>> transformListMap(Mapper<T, R> transformer) {
        return observable -> transformListOnNext(transformer, observable);
    }

    private static d9.r_2 transformListOnNext(Mapper mapper, n_2 observable) {
        return observable.g0((j9.h_2<List, List>) list -> transformList(mapper, list));
    }

    public static <T> d9.a0_2<List<T>, T> firstElementTransformer() {
        return single -> firstOrNoSuchElement(single);
    }

    /** Returns a transformer which requests all specified permissions for each item and passes
     * the item on only if they were granted; otherwise emits a {@link NoPermissionException}.
     */
    public static <T> s_2<T, T>
    checkPermissions(k8.b_2 activityHelper, String... neededPermissions) {
        return observable -> checkPermissionsObservable(activityHelper, neededPermissions, observable);
    }

    public static <T> s_2<T, T> identityTransformer(Object... objects) {
        return observable -> identity(observable);
    }

    public static <T> d9.a0_2<T, T> identitySingleTransformer(Object... objects) {
        return single -> identitySingle(single);
    }

    /**
     * Keeps each item back until at least 500 ms have passed since its measured time.
     */
    public static <T> s_2<T, T> delayHalfSecond() {
        return throttleDelay(500L);
    }

    /**
     * Delays each item by what remains of {@code delay} milliseconds after the time measured
     * for it.
     */
    public static <T> s_2<T, T> throttleDelay(long delay) {
        return observable -> applyDelayAtLeast(delay, observable);
    }

    private static d9.r_2 applyDelayAtLeast(long delay, n_2 observable) {
        return observable.C0()
                .V((j9.h_2<aa.b_2, d9.r_2>) timeSource -> delayRemaining(delay, timeSource));
    }

        private static d9.r_2 delayRemaining(long delay, aa.b_2 timeSource) {
        long remainingToDelay = delay - timeSource.a(TimeUnit.MILLISECONDS);
        // Clamped so an item that already took longer passes at once. For example, with delay 500,
        // measured 120 gives 380 ms and measured 700 gives 0.
        remainingToDelay = remainingToDelay <= 0
                ? 0
                : remainingToDelay;
        return n_2.f0(timeSource.b())
                .u(remainingToDelay, TimeUnit.MILLISECONDS);
    }

    public static <T> s_2<T, T> observeLoadingOnState(
            final ObservableBoolean isLoading) {
        return observable -> applyLoadingFlag(isLoading, observable);
    }

    /**
     * Sets the flag true on subscription and false from two separate ending hooks.
     */
    private static d9.r_2 applyLoadingFlag(ObservableBoolean isLoading, n_2 observable) {
        return observable
                .L((j9.f_2<h9.b_2>) disposable -> setLoadingTrue(isLoading, disposable))
                .D(() -> setLoadingFalse(isLoading))
                .F(() -> setLoadingFalseOnFinish(isLoading));
    }

    /**
     * A null array logs a warning and returns. Null entries are skipped, and e() is called only
     * where d() is false.
     */
    public static void disposeAll(h9.b_2... disposables) {
        if (disposables == null) {
            LogForest.instance.warn("RxUtil.dispose(null), " +
                    "变长参数怎么传了个null进来?");
            return;
        }
        for (h9.b_2 d : disposables) {
            if (d != null && !d.d()) {
                d.e();
            }
        }
    }

    /**
     * Unexpected exceptions are always sent to the app logger, labelled "throw". Others are sent
     * only in debug mode, labelled "print". The stack trace is printed in every case.
     */
    public static void reportError(Throwable t) {
        boolean shouldPrintException = isUnexpectedException(t);
        if (shouldPrintException ||
                App.getComponent().getAppSettings().isDebugMode()) {
            String printOrThrow = shouldPrintException
                    ? "throw"
                    : "print";
            LogUtil.logErrorWithThrowable(
                    t.toString(),
                    new RuntimeException(
                            "///// " + printOrThrow + "Exception() /////",
                            t
                    )
            );
        }

        t.printStackTrace();
    }

    /**
     * True for RuntimeException and, checked recursively, for an i9.a_2 holding any unexpected
     * throwable from b(). Checked exceptions give false.
     */
    public static boolean isUnexpectedException(Throwable throwable) {
        boolean shouldThrowError = false;
        // These types are tested before RuntimeException, so they stay expected even if they
        // extend it.
        if (throwable instanceof ca.m_2) {

        } else if (throwable instanceof i9.a_2) {
            for (Throwable t : ((i9.a_2) throwable).b()) {
                if (isUnexpectedException(t)) {
                    shouldThrowError = true;
                    break;
                }
            }
        } else if (throwable instanceof dd.h_2) {

        } else if (throwable instanceof RuntimeException) {
            shouldThrowError = true;
        }
        return shouldThrowError;
    }

    /**
     * For an error stream: passes on errors the predicate accepts and ends with an error for
     * the others.
     */
    public static <T extends Throwable> s_2<T, T> retryWhenError(
            j9.j_2<T> predicate) {
        return observable -> applyRetryWhen(predicate, observable);
    }

    private static d9.r_2 applyRetryWhen(j9.j_2 predicate, n_2 observable) {
        return observable.V((j9.h_2<Throwable, d9.r_2>) throwable -> retryOnError(predicate, throwable));
    }

    public static <T> s_2<T, T> disposePrevObservable(SingleDisposableContainer disposable) {
        return observable -> disposePrevObservableOnNext(disposable, observable);
    }

    private static d9.r_2 disposePrevObservableOnNext(SingleDisposableContainer disposable, n_2 observable) {
        return new ObservableDisposePrev<>(observable, disposable);
    }

    public static <T> d9.a0_2<T, T> disposePrevSingle(SingleDisposableContainer disposable) {
        return single -> disposePrevSingleOnNext(disposable, single);
    }

    private static z_2 disposePrevSingleOnNext(SingleDisposableContainer disposable, v_2 single) {
        return new SingleDisposePrev<>(single, disposable);
    }

    /**
     * Emits once per rebind of the given binding that follows a change of any of the given
     * observables.
     *
     * @param binding view data binding whose rebinds are observed
     * @param observables observables to watch for changes
     */
    public static n_2<Object>
    observeAllChanges(final ViewDataBinding binding, final Observable... observables) {
        return n_2.r(
                emitter -> bindAllObservables(observables, binding, emitter));
    }

    /**
     * The callback is added before the current value is read, so a change between the two is not
     * lost. It is removed on disposal.
     */
    private static void subscribeField(l_2 field,
            boolean emitIsUnwrappedValue,
            d9.p_2 emitter) {
        ObservableFieldListener callback = new ObservableFieldListener(emitter, field);
        field.a(callback);
        emitter.a(() -> removeFieldCallback(field, callback));
        if (emitIsUnwrappedValue) {
            emitter.c(field.k());
        }
    }

    private static void removeFieldCallback(l_2 field, Observable.OnPropertyChangedCallback callback) {
        field.h(callback);
    }

    /**
     * Registered before the current list is emitted. The callback is removed on disposal.
     */
    private static void subscribeObservableList(m_2 list,
            boolean emitIsCurrentList,
            d9.p_2 emitter) {
        ObservableListCallbackBase callback =
                new ObservableListListener(emitter, list);
        list.u0(callback);
        emitter.a(() -> removeListCallback(list, callback));
        if (emitIsCurrentList) {
            emitter.c(list);
        }
    }

    private static void removeListCallback(m_2 list, ObservableListCallbackBase callback) {
        list.a(callback);
    }

    private static void subscribeObservable(Observable observable,
            boolean emitIndexZero,
            d9.p_2 emitter) {
        Observable.OnPropertyChangedCallback callback =
                new ObservableIntListener(emitter);
        observable.a(callback);
        emitter.a(() -> removeValueCallback(observable, callback));
        if (emitIndexZero) {
            emitter.c(0);
        }
    }

    private static void removeValueCallback(Observable observable, Observable.OnPropertyChangedCallback callback) {
        observable.h(callback);
    }

    private static void setLoadingTrue(ObservableBoolean isLoading, h9.b_2 disposable) {
        isLoading.l(true);
    }

    private static void setLoadingFalse(ObservableBoolean isLoading) {
        isLoading.l(false);
    }

    private static void setLoadingFalseOnFinish(ObservableBoolean isLoading) {
        isLoading.l(false);
    }

    private static Boolean getFlagValue(ObservableBoolean field, Integer unused) {
        return field.k();
    }

    private static Integer getIntValue(ObservableInt field, Integer unused) {
        return field.k();
    }

    /** Marks any change of the observables and emits {@link #EMPTY} on the next rebind after it. */
    private static void bindAllObservables(Observable[] observables,
            ViewDataBinding binding,
            d9.p_2 emitter) {
        // Starts false, so a rebind before any change emits nothing. With no observables, nothing
        // ever sets it.
        final AtomicBoolean isNotClearedYet = new AtomicBoolean(false);

        List<n_2<Integer>> valueChangeEvents = new ArrayList<>(observables.length);
        for (Observable obs : observables) {
            valueChangeEvents.add(observeObservableValue(obs));
        }
        // This inner subscription is separate from the emitter. The cancel action disposes it
        // together with removing the rebind callback.
        h9.b_2 subscription = n_2.k0(valueChangeEvents)
                .w0(anyArgument -> markTrue(isNotClearedYet, anyArgument));

        OnRebindCallback callback =
                new ClearOnceCallback(isNotClearedYet, emitter);
        binding.q(callback);
        emitter.a(() -> disposeAndRemoveListener(subscription,
                binding,
                callback));
    }

    private static void markTrue(AtomicBoolean isNotClearedYet, Integer anyArgument) {
        isNotClearedYet.set(true);
    }

    private static void disposeAndRemoveListener(h9.b_2 subscription,
            ViewDataBinding binding,
            OnRebindCallback callback) {
        subscription.e();
        binding.R(callback);
    }

    private static void runAction(j9.a_2 action, Object unused) {
        action.run();
    }

    /**
     * Sorts the emitted list in place, so upstream must emit a modifiable list that nobody else
     * reads during the sort.
     */
    private static void sortList(Comparator comparator, List list) {
        Collections.sort(list, comparator);
    }

    private static List filterListIfPresent(ItemPredicate predicate, List list) {
        return predicate != null
                ? CollectionUtils.filter(list, predicate)
                : list;
    }

    private static List transformList(Mapper transformer, List list) {
        return CollectionUtils.map(list, transformer);
    }

    private static z_2 firstOrNoSuchElement(v_2 single) {
        return single.j((j9.h_2<List, z_2>) list -> listFirstOrError(list));
    }

    /**
     * An empty list fails with a plain Exception whose cause is NoSuchElementException, so error
     * checks must look at the cause.
     */
    private static z_2 listFirstOrError(List list) {
        return list.size() > 0
                ? v_2.l(list.get(0))
                : v_2.h(new Exception(new NoSuchElementException()));
    }

    private static d9.r_2 checkPermissionsObservable(k8.b_2 activityHelper, String[] neededPermissions, n_2 observable) {
        return observable.V(arg -> requestPermissionsFlow(activityHelper,
                neededPermissions,
                arg));
    }

    private static d9.r_2 requestPermissionsFlow(k8.b_2 activityHelper, String[] neededPermissions, Object arg) {
        return activityHelper.n(neededPermissions)
                .V(granted -> permissionObject(arg, neededPermissions, granted));
    }

    /**
     * Emits only true. A denial becomes NoPermissionException instead of false.
     */
    public static n_2<Boolean> requestPermissions(k8.b_2 activityHelper, String... neededPermissions) {
        return activityHelper
                .n(neededPermissions)
                .V(granted -> permissionResult(neededPermissions, granted));
    }

    private static d9.r_2 permissionResult(String[] neededPermissions, Boolean granted) {
        return granted
                ? n_2.f0(granted)
                : n_2.Q(new NoPermissionException(neededPermissions));
    }

    private static d9.r_2 permissionObject(Object arg, String[] neededPermissions, Boolean granted) {
        return granted
                ? n_2.f0(arg)
                : n_2.Q(new NoPermissionException(neededPermissions));
    }

    private static d9.r_2 identity(n_2 observable) {
        return observable;
    }

    private static z_2 identitySingle(v_2 single) {
        return single;
    }

    /**
     * Accepted errors are re-emitted as items. Others end the stream with the same throwable.
     */
    private static d9.r_2 retryOnError(j9.j_2 predicate, Throwable throwable) {
        return predicate.b(throwable)
                ? n_2.f0(throwable)
                : n_2.Q(throwable);
    }

    /**
     * Mode values are 1 for loading, 2 for error, 3 for complete and 4 for no data, so keep them
     * in step with DefaultLayoutMode.
     */
    private static void setLoadingState(DefaultLayoutMode uiState, h9.b_2 disposable) {
        uiState.setMode(1);
    }

    public static <T> s_2<T, T> applyStateTransformer(DefaultLayoutMode uiState) {
        return observable -> applyStateChanges(uiState, observable);
    }

    /**
     * The n9.j_2 observer handles error and complete. J sets loading on subscription, and its
     * second hook sets no data.
     */
    private static d9.r_2 applyStateChanges(DefaultLayoutMode uiState, n_2 observable) {
        return observable.G(new n9.j_2<>(
                        RxErrorUtil::noopConsumer,
                        throwable -> setErrorState(uiState, throwable),
                        () -> setCompleteState(uiState),
                        RxErrorUtil::noopConsumer))
                .J((j9.f_2<h9.b_2>) disposable -> setLoadingState(uiState, disposable),
                        () -> setNoDataState(uiState));
    }

    private static void setNoDataState(DefaultLayoutMode uiState) {
        uiState.setMode(4);
    }

    private static void setCompleteState(DefaultLayoutMode uiState) {
        uiState.setMode(3);
    }

    private static void setErrorState(DefaultLayoutMode uiState, Throwable throwable) {
        uiState.setMode(2);
    }

    public static void noop() {
    }

    public static <T> void noopConsumer(T t) {
    }

    public static n_2<Object> emptyObservable() {
        return n_2.f0(EMPTY);
    }

    /**
     * The cast to T is unchecked and erased, so a checked throwable is thrown as is. It never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException
    rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** Throws an exception if one occurs instead of relying on onError. */
    public static <T> T getOrThrow(n_2<T> observable) {
        // An error is rethrown as its original type, checked ones included, without wrapping.
        // Otherwise the value from e() is returned.
        d9.m_2<T> notification = observable.h0().h();
        Throwable t = notification.d();
        if (t != null) {
            RxErrorUtil.<RuntimeException>rethrow(t);
        }
        return notification.e();
    }

    public static n_2<Boolean> observeLoadingFlag(ObservableBoolean flag) {
        return observeFlagWith(flag, false);
    }

    /**
     * Maps each change to the flag's current value. With initialFlagValue true, one read happens
     * at subscription.
     */
    public static n_2<Boolean>
    observeFlagWith(ObservableBoolean flag, boolean initialFlagValue) {
        return observeObservableWith(flag, initialFlagValue)
                .g0(unused -> getFlagValue(flag, unused));
    }
}
