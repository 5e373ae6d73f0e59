// Stand-in for androidx.room.RxRoom (Room's RxJava 2 support, androidx.room:room-rxjava2, not on Maven Central).
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * The RxJava 2 entry the Room DAOs call.
 */
public final class RxRoom {
    private RxRoom() {
    }

    /**
     * A Single that runs the DAO's query callable at each subscription and emits its result.
     */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
