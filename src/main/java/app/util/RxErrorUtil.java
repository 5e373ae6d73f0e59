/*
 * Bridges androidx data binding and RxJava 2 and packages small reusable operators. Every binding
 * adapter follows the same steps inside Observable.create: build a listener from this package,
 * attach it, register a cancellable that detaches it on disposal, and optionally emit a first
 * item. Value adapters for ints and booleans are built on the property-id stream and replace each
 * id with a fresh read of the field. Public transformer factories mostly return a lambda that
 * hands the raw-typed stream to a private static helper, so generic types are checked only at the
 * public signatures.
 */
package app.util;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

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

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Notification;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import io.rx_cache2.RxCacheException;
import retrofit2.HttpException;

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
     * Marker item for streams whose events carry no data; only its identity matters.
     * runOnMainThread, observeAction and emptyObservable emit it here, and ClearOnceCallback and
     * MapCallback emit it from their callbacks.
     */
    public static final Object EMPTY = new Object();

    private RxErrorUtil() {
    }

    /**
     * Emits only on later changes; the current value is not emitted on subscribe. Use
     * observeFieldWith(field, true) to get it first.
     */
    public static <T> io.reactivex.Observable<T> observeField(ObservableField<T> field) {
        return observeFieldWith(field, false);
    }

    /**
     * With initialValue true the current value is emitted once after the callback is attached, but
     * skipped when it is null, because RxJava 2 rejects null items; each later change reads
     * field.get() at callback time.
     */
    public static <T> io.reactivex.Observable<T> observeFieldWith(ObservableField<T> field, boolean initialValue) {
        return io.reactivex.Observable.create(
                emitter -> subscribeField(field, initialValue, emitter));
    }

    public static io.reactivex.Observable<Integer> observeIntField(ObservableInt obs) {
        return observeIntFieldWith(obs, false);
    }

    public static io.reactivex.Observable<Integer> observeIntFieldWith(ObservableInt obs,
            boolean initialValue) {
        // Builds on the property-id stream and replaces every id with obs.get(), so subscribers
        // see the int itself, e.g. a field holding 7 observed with initialValue true first emits
        // 7, not the seed id 0.
        return observeObservableWith(obs, initialValue).map(unused -> getIntValue(obs, unused));
    }

    public static <T> io.reactivex.Observable<ObservableList<T>> observeObservableList(ObservableList<T> list) {
        return observeObservableListWith(list, false);
    }

    /**
     * Each emission is the same list instance, not a snapshot. With initialValue true the list is
     * emitted right after attaching, even when it is empty.
     */
    public static <T> io.reactivex.Observable<ObservableList<T>> observeObservableListWith(ObservableList<T> list,
            boolean initialValue) {
        return io.reactivex.Observable.create(
                emitter -> subscribeObservableList(list, initialValue, emitter));
    }

    /**
     * Emits the raw property id from each change callback; no value is read, and the first item
     * appears only after a change.
     */
    public static io.reactivex.Observable<Integer> observeObservableValue(Observable obs) {
        return observeObservableWith(obs, false);
    }

    /**
     * With initialValue true the stream starts with 0 before any real property id, so callers that
     * only need a trigger get one at subscribe.
     */
    public static io.reactivex.Observable<Integer> observeObservableWith(Observable obs, boolean initialValue) {
        return io.reactivex.Observable
                .create(emitter -> subscribeObservable(obs, initialValue, emitter));
    }

    /**
     * Runs the action on the main thread.
     */
    public static Disposable runOnMainThread(Action action) {
        // observeOn posts the action to the main thread, so it runs later even when called from
        // the main thread; disposing the returned Disposable first skips it.
        return Single.just(EMPTY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unused -> runAction(action, unused));
    }

    /** Emits {@link #EMPTY} and completes after running the action on subscription. */
    public static io.reactivex.Observable<Object> observeAction(Action action) {
        return io.reactivex.Observable.create(emitter -> runAndComplete(action, emitter));
    }

    /**
     * If the action throws, Observable.create passes the exception to onError, so nothing is
     * emitted; EMPTY only follows a normal return.
     */
    private static void runAndComplete(Action action, ObservableEmitter emitter) throws Exception {
        action.run();
        emitter.onNext(EMPTY);
        emitter.onComplete();
    }

    /**
     * Subscription, and so the source's work, happens on Schedulers.io(); the result and anything
     * after this compose arrive on the main thread.
     */
    public static <T> SingleTransformer<T, T> singleIoMainTransformer() {
        return single -> applySingleIoMain(single);
    }

    private static SingleSource applySingleIoMain(Single single) {
        return single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reverse of singleIoMainTransformer: the source is subscribed on the main thread and its
     * result is delivered on Schedulers.io().
     */
    public static <T> SingleTransformer<T, T> singleMainIoTransformer() {
        return single -> applySingleMainIo(single);
    }

    private static SingleSource applySingleMainIo(Single single) {
        return single
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    /**
     * Observable form of singleIoMainTransformer: work subscribes on Schedulers.io(), and items
     * reach downstream on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observableSchedulersTransformer() {
        return observable -> applyObservableIoMain(observable);
    }

    private static ObservableSource applyObservableIoMain(io.reactivex.Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Differs from observableSchedulersTransformer only by using Schedulers.computation() in place of Schedulers.io()
     * upstream.
     */
    public static <T> ObservableTransformer<T, T> observableWorkerMainTransformer() {
        return observable -> applyWorkerMain(observable);
    }

    private static ObservableSource applyWorkerMain(io.reactivex.Observable observable) {
        return observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maybe form of the same io-then-main switch.
     */
    public static <T> MaybeTransformer<T, T> maybeSchedulersTransformer() {
        return maybe -> applyMaybeSchedulers(maybe);
    }

    private static MaybeSource applyMaybeSchedulers(Maybe maybe) {
        return maybe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Applies the transformer on the main thread and moves back to the background afterwards. */
    public static <T, R> ObservableTransformer<T, R> composeOnMain(ObservableTransformer<T, R> transformer) {
        return observable -> applyOnMain(transformer, observable);
    }

    /**
     * Switches to AndroidSchedulers.mainThread() before the transformer and to Schedulers.io() after it. Operators after
     * this compose run on Schedulers.io().
     */
    private static ObservableSource applyOnMain(ObservableTransformer transformer, io.reactivex.Observable observable) {
        // observeOn only moves item delivery, so the transformer's items arrive on the main thread
        // while its subscribe-time work, such as doOnSubscribe, still runs on the subscribing
        // thread.
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .observeOn(Schedulers.io());
    }

    /**
     * Returns a converter for as(...); the subscription is disposed when lifecycleOwner reaches
     * untilEvent, e.g. ON_DESTROY.
     */
    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner lifecycleOwner, Lifecycle.Event untilEvent) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, untilEvent));
    }

    /**
     * Filters each list with the given predicate. Passing null passes the lists through unchanged.
     */
    public static <T> ObservableTransformer<List<T>, List<T>> filterListOf(
            final ItemPredicate<T> predicate) {
        return observable -> filterListOnNext(predicate, observable);
    }

    private static ObservableSource filterListOnNext(ItemPredicate predicate, io.reactivex.Observable observable) {
        return observable.map((Function<List, List>) list -> filterListIfPresent(predicate, list));
    }

    public static <T> ObservableTransformer<List<T>, List<T>> sortListTransformer(Comparator<? super T> comparator) {
        return observable -> sortOnNext(comparator, observable);
    }

    /**
     * Sorts in place inside doOnNext, so the same list instance travels on and whoever holds it
     * sees the new order; an unmodifiable list makes Collections.sort throw
     * UnsupportedOperationException, which becomes onError.
     */
    private static ObservableSource sortOnNext(Comparator comparator, io.reactivex.Observable observable) {
        return observable.doOnNext((Consumer<List>) list -> sortList(comparator, list));
    }

    /**
     * Maps every list element through the Mapper via CollectionUtils.map, turning each List<T>
     * into a List<R>.
     */
    public static <T, R> ObservableTransformer<List<T>, List<R>> transformListMap(Mapper<T, R> transformer) {
        return observable -> transformListOnNext(transformer, observable);
    }

    private static ObservableSource transformListOnNext(Mapper mapper, io.reactivex.Observable observable) {
        return observable.map((Function<List, List>) list -> transformList(mapper, list));
    }

    /**
     * Fails on an empty list with an Exception whose cause is NoSuchElementException, so error
     * handling that checks types must look at getCause().
     */
    public static <T> SingleTransformer<List<T>, T> firstElementTransformer() {
        return single -> firstOrNoSuchElement(single);
    }

    /** Returns a transformer which requests all specified permissions for each item and passes
     * the item on only if they were granted; otherwise emits a {@link NoPermissionException}.
     */
    public static <T> ObservableTransformer<T, T>
    checkPermissions(RxPermissions activityHelper, String... neededPermissions) {
        return observable -> checkPermissionsObservable(activityHelper, neededPermissions, observable);
    }

    /**
     * Both identity factories return the stream unchanged whatever arguments are passed.
     */
    public static <T> ObservableTransformer<T, T> identityTransformer(Object... objects) {
        return observable -> identity(observable);
    }

    public static <T> SingleTransformer<T, T> identitySingleTransformer(Object... objects) {
        return single -> identitySingle(single);
    }

    /**
     * Shows the loading flag while the source runs: true on subscribe, false once it ends, fails
     * or is disposed.
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(ObservableBoolean loading) {
        // doFinally runs once, after whichever of complete, error or dispose comes first, so the
        // flag is cleared exactly once per subscription.
        return observable -> observable
                .doOnSubscribe(disposable -> loading.set(true))
                .doFinally(() -> loading.set(false));
    }

    /**
     * Holds each item until at least 500 ms after the previous item arrived; see throttleDelay.
     */
    public static <T> ObservableTransformer<T, T> delayHalfSecond() {
        return throttleDelay(500L);
    }

    /**
     * Delays each item by what remains of {@code delay} milliseconds after the time measured
     * for it.
     */
    public static <T> ObservableTransformer<T, T> throttleDelay(long delay) {
        return observable -> applyDelayAtLeast(delay, observable);
    }

    private static ObservableSource applyDelayAtLeast(long delay, io.reactivex.Observable observable) {
        // timeInterval gives each item the time since the previous item, or since subscription for
        // the first, and flatMap emits each one after its own delay.
        return observable.timeInterval()
                .flatMap((Function<Timed, ObservableSource>) timeSource -> delayRemaining(delay, timeSource));
    }

        private static ObservableSource delayRemaining(long delay, Timed timeSource) {
        // For example, with delay 500 an item arriving 200 ms after the previous one waits 300 ms;
        // one arriving 800 ms later gives -300, which is clamped to 0.
        long remainingToDelay = delay - timeSource.time(TimeUnit.MILLISECONDS);
        remainingToDelay = remainingToDelay <= 0
                ? 0
                : remainingToDelay;
        // Observable.delay uses Schedulers.computation() by default, so items leave on that
        // scheduler rather than the one they came in on.
        return io.reactivex.Observable.just(timeSource.value())
                .delay(remainingToDelay, TimeUnit.MILLISECONDS);
    }

    public static <T> ObservableTransformer<T, T> observeLoadingOnState(
            final ObservableBoolean isLoading) {
        return observable -> applyLoadingFlag(isLoading, observable);
    }

    private static ObservableSource applyLoadingFlag(ObservableBoolean isLoading, io.reactivex.Observable observable) {
        // doOnSubscribe sets true; doFinally clears it after complete, error or dispose, and
        // doOnDispose clears it again when disposal ends the stream.
        return observable
                .doOnSubscribe((Consumer<Disposable>) disposable -> setLoadingTrue(isLoading, disposable))
                .doFinally(() -> setLoadingFalse(isLoading))
                .doOnDispose(() -> setLoadingFalseOnFinish(isLoading));
    }

    /**
     * A null array logs a warning and returns. Null entries are skipped, and dispose() is called only
     * where isDisposed() is false.
     */
    /** Runs the action on subscription and emits one item once it has run. */
    public static io.reactivex.Observable<Object> fromRunnable(Runnable action) {
        // The emitted item is Boolean.TRUE; fromCallable turns an exception from the runnable into
        // onError and runs the runnable again for each subscriber.
        return io.reactivex.Observable.fromCallable(() -> {
            action.run();
            return Boolean.TRUE;
        });
    }

    public static void disposeAll(Disposable... disposables) {
        // The array itself is null only when null is passed as the whole varargs argument, e.g.
        // disposeAll((Disposable[]) null); disposeAll() gives an empty array and does nothing.
        if (disposables == null) {
            LogForest.instance.warn("RxUtil.dispose(null), " +
                    "变长参数怎么传了个null进来?");
            return;
        }
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    /**
     * Unexpected exceptions are always sent to the app logger, labelled "throw". Others are sent
     * only with the reportAllError setting on, labelled "print". The stack trace is printed in
     * every case.
     */
    public static void reportError(Throwable t) {
        boolean shouldPrintException = isUnexpectedException(t);
        if (shouldPrintException ||
                App.getComponent().getGlobalPrefManager().getReportAllError()) {
            // For example, an IllegalStateException is sent labelled throw even with
            // reportAllError off, while an IOException is sent only with it on, labelled print.
            String printOrThrow = shouldPrintException
                    ? "throw"
                    : "print";
            // Wrapping in a new RuntimeException adds this call site's stack while keeping the
            // original as cause.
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
     * True for RuntimeException and, checked recursively, for a CompositeException holding any unexpected
     * throwable from getExceptions(). Checked exceptions give false.
     */
    public static boolean isUnexpectedException(Throwable throwable) {
        boolean shouldThrowError = false;
        // These branches come before the RuntimeException check, so an RxCacheException or
        // HttpException gives false whatever it extends; reordering them changes the result.
        if (throwable instanceof RxCacheException) {

        } else if (throwable instanceof CompositeException) {
            // A composite is unexpected as soon as one member is, e.g. [IOException,
            // NullPointerException] gives true and [IOException] gives false; nested composites
            // recurse the same way.
            for (Throwable t : ((CompositeException) throwable).getExceptions()) {
                if (isUnexpectedException(t)) {
                    shouldThrowError = true;
                    break;
                }
            }
        } else if (throwable instanceof HttpException) {

        } else if (throwable instanceof RuntimeException) {
            shouldThrowError = true;
        }
        return shouldThrowError;
    }

    /**
     * For an error stream: passes on errors the predicate accepts and ends with an error for
     * the others.
     */
    public static <T extends Throwable> ObservableTransformer<T, T> retryWhenError(
            Predicate<T> predicate) {
        return observable -> applyRetryWhen(predicate, observable);
    }

    /**
     * Inside retryWhen, an emitted throwable makes retryWhen resubscribe, and an error ends the
     * chain with that throwable; a predicate that throws ends it too.
     */
    private static ObservableSource applyRetryWhen(Predicate predicate, io.reactivex.Observable observable) {
        return observable.flatMap((Function<Throwable, ObservableSource>) throwable -> retryOnError(predicate, throwable));
    }

    public static <T> ObservableTransformer<T, T> disposePrevObservable(SingleDisposableContainer disposable) {
        return observable -> disposePrevObservableOnNext(disposable, observable);
    }

    private static ObservableSource disposePrevObservableOnNext(SingleDisposableContainer disposable, io.reactivex.Observable observable) {
        return new ObservableDisposePrev<>(observable, disposable);
    }

    public static <T> SingleTransformer<T, T> disposePrevSingle(SingleDisposableContainer disposable) {
        return single -> disposePrevSingleOnNext(disposable, single);
    }

    private static SingleSource disposePrevSingleOnNext(SingleDisposableContainer disposable, Single single) {
        return new SingleDisposePrev<>(single, disposable);
    }

    /**
     * Emits once per rebind of the given binding that follows a change of any of the given
     * observables.
     *
     * @param binding view data binding whose rebinds are observed
     * @param observables observables to watch for changes
     */
    public static io.reactivex.Observable<Object>
    observeAllChanges(final ViewDataBinding binding, final Observable... observables) {
        return io.reactivex.Observable.create(
                emitter -> bindAllObservables(observables, binding, emitter));
    }

    private static void subscribeField(ObservableField field,
            boolean emitIsUnwrappedValue,
            ObservableEmitter emitter) {
        // The callback is attached before the current value is read, so a change right after that
        // read is still emitted.
        ObservableFieldListener callback = new ObservableFieldListener(emitter, field);
        field.addOnPropertyChangedCallback(callback);
        emitter.setCancellable(() -> removeFieldCallback(field, callback));
        if (emitIsUnwrappedValue) {
            Object value = field.get();
            if (value != null) {
                emitter.onNext(value);
            }
        }
    }

    private static void removeFieldCallback(ObservableField field, Observable.OnPropertyChangedCallback callback) {
        field.removeOnPropertyChangedCallback(callback);
    }

    private static void subscribeObservableList(ObservableList list,
            boolean emitIsCurrentList,
            ObservableEmitter emitter) {
        ObservableListCallbackBase callback =
                new ObservableListListener(emitter, list);
        list.addOnListChangedCallback(callback);
        emitter.setCancellable(() -> removeListCallback(list, callback));
        if (emitIsCurrentList) {
            emitter.onNext(list);
        }
    }

    private static void removeListCallback(ObservableList list, ObservableListCallbackBase callback) {
        list.removeOnListChangedCallback(callback);
    }

    private static void subscribeObservable(Observable observable,
            boolean emitIndexZero,
            ObservableEmitter emitter) {
        Observable.OnPropertyChangedCallback callback =
                new ObservableIntListener(emitter);
        observable.addOnPropertyChangedCallback(callback);
        emitter.setCancellable(() -> removeValueCallback(observable, callback));
        if (emitIndexZero) {
            // The seed 0 is not a real property id; observeIntFieldWith and observeFlagWith map it
            // to the current value.
            emitter.onNext(0);
        }
    }

    private static void removeValueCallback(Observable observable, Observable.OnPropertyChangedCallback callback) {
        observable.removeOnPropertyChangedCallback(callback);
    }

    private static void setLoadingTrue(ObservableBoolean isLoading, Disposable disposable) {
        isLoading.set(true);
    }

    private static void setLoadingFalse(ObservableBoolean isLoading) {
        isLoading.set(false);
    }

    private static void setLoadingFalseOnFinish(ObservableBoolean isLoading) {
        isLoading.set(false);
    }

    /**
     * Both getters ignore the event and read the field when it arrives.
     */
    private static Boolean getFlagValue(ObservableBoolean field, Integer unused) {
        return field.get();
    }

    private static Integer getIntValue(ObservableInt field, Integer unused) {
        return field.get();
    }

    /** Marks any change of the observables and emits {@link #EMPTY} on the next rebind after it. */
    private static void bindAllObservables(Observable[] observables,
            ViewDataBinding binding,
            ObservableEmitter emitter) {
        // The flag starts false so rebinds before any change emit nothing. Changes set it and
        // ClearOnceCallback clears it while emitting, e.g. two changes then one rebind give one
        // item, and a second rebind with no change gives none.
        final AtomicBoolean isNotClearedYet = new AtomicBoolean(false);

        List<io.reactivex.Observable<Integer>> valueChangeEvents = new ArrayList<>(observables.length);
        // With no observables the merge is empty, so the flag is never set and the stream never
        // emits.
        for (Observable obs : observables) {
            valueChangeEvents.add(observeObservableValue(obs));
        }
        // This inner subscription lives outside the emitter and ends only through the cancellable
        // registered below.
        Disposable subscription = io.reactivex.Observable.merge(valueChangeEvents)
                .subscribe(anyArgument -> markTrue(isNotClearedYet, anyArgument));

        OnRebindCallback callback =
                new ClearOnceCallback(isNotClearedYet, emitter);
        binding.addOnRebindCallback(callback);
        emitter.setCancellable(() -> disposeAndRemoveListener(subscription,
                binding,
                callback));
    }

    private static void markTrue(AtomicBoolean isNotClearedYet, Integer anyArgument) {
        isNotClearedYet.set(true);
    }

    private static void disposeAndRemoveListener(Disposable subscription,
            ViewDataBinding binding,
            OnRebindCallback callback) {
        subscription.dispose();
        binding.removeOnRebindCallback(callback);
    }

    private static void runAction(Action action, Object unused) throws Exception {
        action.run();
    }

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

    private static SingleSource firstOrNoSuchElement(Single single) {
        return single.flatMap((Function<List, SingleSource>) list -> listFirstOrError(list));
    }

    private static SingleSource listFirstOrError(List list) {
        return list.size() > 0
                ? Single.just(list.get(0))
                : Single.error(new Exception(new NoSuchElementException()));
    }

    private static ObservableSource checkPermissionsObservable(RxPermissions activityHelper, String[] neededPermissions, io.reactivex.Observable observable) {
        // flatMap starts a separate permission request for every upstream item, and items may come
        // out in a different order if requests overlap.
        return observable.flatMap(arg -> requestPermissionsFlow(activityHelper,
                neededPermissions,
                arg));
    }

    /**
     * RxPermissions.request emits one combined Boolean, true only when every permission was
     * granted.
     */
    private static ObservableSource requestPermissionsFlow(RxPermissions activityHelper, String[] neededPermissions, Object arg) {
        return activityHelper.request(neededPermissions)
                .flatMap(granted -> permissionObject(arg, neededPermissions, granted));
    }

    /**
     * Emits true once all permissions are granted and fails with NoPermissionException listing
     * them otherwise, so it never emits false.
     */
    public static io.reactivex.Observable<Boolean> requestPermissions(RxPermissions activityHelper, String... neededPermissions) {
        return activityHelper
                .request(neededPermissions)
                .flatMap(granted -> permissionResult(neededPermissions, granted));
    }

    private static ObservableSource permissionResult(String[] neededPermissions, Boolean granted) {
        return granted
                ? io.reactivex.Observable.just(granted)
                : io.reactivex.Observable.error(new NoPermissionException(neededPermissions));
    }

    private static ObservableSource permissionObject(Object arg, String[] neededPermissions, Boolean granted) {
        return granted
                ? io.reactivex.Observable.just(arg)
                : io.reactivex.Observable.error(new NoPermissionException(neededPermissions));
    }

    private static ObservableSource identity(io.reactivex.Observable observable) {
        return observable;
    }

    private static SingleSource identitySingle(Single single) {
        return single;
    }

    private static ObservableSource retryOnError(Predicate predicate, Throwable throwable) throws Exception {
        return predicate.test(throwable)
                ? io.reactivex.Observable.just(throwable)
                : io.reactivex.Observable.error(throwable);
    }

    private static void setLoadingState(DefaultLayoutMode uiState, Disposable disposable) {
        uiState.setMode(1);
    }

    /**
     * Sets uiState.setMode values by event: 1 when subscribed, 2 on error, 3 on complete, and 4
     * from the dispose hook of doOnLifecycle.
     */
    public static <T> ObservableTransformer<T, T> applyStateTransformer(DefaultLayoutMode uiState) {
        return observable -> applyStateChanges(uiState, observable);
    }

    /**
     * doOnError and doOnComplete handle error and complete. doOnLifecycle sets loading on subscription, and its
     * second hook sets no data.
     */
    private static ObservableSource applyStateChanges(DefaultLayoutMode uiState, io.reactivex.Observable observable) {
        return observable.doOnError((Consumer<Throwable>) throwable -> setErrorState(uiState, throwable))
                .doOnComplete(() -> setCompleteState(uiState))
                .doOnLifecycle((Consumer<Disposable>) disposable -> setLoadingState(uiState, disposable),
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

    /**
     * Do nothing; they fit Action and Consumer method references.
     */
    public static void noop() {
    }

    public static <T> void noopConsumer(T t) {
    }

    /**
     * Emits EMPTY once, then completes.
     */
    public static io.reactivex.Observable<Object> emptyObservable() {
        return io.reactivex.Observable.just(EMPTY);
    }

    /**
     * The cast to T is unchecked and erased, so the throwable leaves as it is, checked or not,
     * with no throws clause; the RuntimeException return type lets a caller write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException
    rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** Throws an exception if one occurs instead of relying on onError. */
    public static <T> T getOrThrow(io.reactivex.Observable<T> observable) throws Exception {
        // An error is rethrown as its original type, checked ones included, without wrapping.
        // Otherwise the value from getValue() is returned.
        Notification<T> notification = observable.materialize().blockingFirst();
        // blockingFirst takes only the first notification, so a stream that emits and then fails
        // returns the value; an empty stream gives its completion, whose getValue() is null.
        Throwable t = notification.getError();
        if (t != null) {
            // The type argument only satisfies the compiler; the error keeps its real type.
            RxErrorUtil.<RuntimeException>rethrow(t);
        }
        return notification.getValue();
    }

    /**
     * Emits the flag value after each change, with no first value on subscribe.
     */
    public static io.reactivex.Observable<Boolean> observeLoadingFlag(ObservableBoolean flag) {
        return observeFlagWith(flag, false);
    }

    public static io.reactivex.Observable<Boolean>
    observeFlagWith(ObservableBoolean flag, boolean initialFlagValue) {
        // With initialFlagValue true the seed 0 becomes a read of the flag, e.g. a set flag first
        // emits true.
        return observeObservableWith(flag, initialFlagValue)
                .map(unused -> getFlagValue(flag, unused));
    }
}
