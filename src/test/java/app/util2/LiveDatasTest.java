/*
 * Checks that LiveDatas.combineLatest emits nothing until both sources hold a value, then emits
 * the combined value on each later change of either source.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDatasTest {
    @Test
    public void combinesOnceEverySourceHasEmittedThenOnEachChange() {
        MutableLiveData<Integer> devices = new MutableLiveData<>();
        MutableLiveData<String> filter = new MutableLiveData<>();
        LiveData<String> combined = LiveDatas.INSTANCE.combineLatest(devices, filter, (d, f) -> d + f);
        List<String> seen = new ArrayList<>();
        combined.observeForever(seen::add);

        devices.setValue(1);
        // Only devices has a value yet, so nothing is combined.
        assertEquals(0, seen.size());
        filter.setValue("a");
        devices.setValue(2);
        // Setting filter gives 1 + "a" = "1a"; the next devices value is combined with the latest
        // filter, giving "2a".
        assertEquals(Arrays.asList("1a", "2a"), seen);
    }
}
