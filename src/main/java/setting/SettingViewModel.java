package setting;

import androidx.databinding.ObservableInt;

import com.fentevik.motorcycle.data.api.model.Fence;

/**
 * One fence row of a device's fence settings. flags holds the two check boxes as bits 1 and 2;
 * the row is tinted as set (1) once either is on.
 */
public class SettingViewModel {
    public final ObservableInt flags;
    private final Fence fence;

    public SettingViewModel(Fence fence, int flags) {
        this.fence = fence;
        this.flags = new ObservableInt(flags);
    }

    public Fence getFence() {
        return fence;
    }

    public int getTintIndex(int flags) {
        return flags != 0 ? 1 : 0;
    }
}
