package device;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.fentevik.motorcycle.data.api.model.Device;

/**
 * One device row of a fence's binding list: the device, its title and the two alarm choices
 * (checkedA, checkedB). A click on either box runs the screen's action for the row.
 */
public class DeviceItemModel {
    public final ObservableField<Device> device;
    public final ObservableField<String> title;
    public final ObservableBoolean checkedA;
    public final ObservableBoolean checkedB;
    private final Runnable onClick;

    public DeviceItemModel(Device device, boolean checkedA, boolean checkedB, Runnable onClick) {
        this.device = new ObservableField<>(device);
        this.title = new ObservableField<>(device.getName());
        this.checkedA = new ObservableBoolean(checkedA);
        this.checkedB = new ObservableBoolean(checkedB);
        this.onClick = onClick;
    }

    public void onItemClick() {
        onClick.run();
    }
}
