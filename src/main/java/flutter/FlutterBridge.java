package flutter;

import android.app.Activity;

/**
 * Entry to the Flutter module's screens (the bus app). The module is not part of this build, so
 * nothing provides a bridge and the launcher's BUS_FLUTTER target opens nothing.
 */
public interface FlutterBridge {
    void start(Activity activity);
}
