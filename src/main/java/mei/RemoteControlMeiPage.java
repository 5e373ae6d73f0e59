package mei;

import toggle.ActionViewModel;

/**
 * Remote control (MEI): C01 with speed 0 and the five outputs A to E, where 1 is on, 0 is off and
 * 2 keeps the output; only output A is switched.
 */
public class RemoteControlMeiPage extends ActionViewModel {
    @Override
    protected void relayOn() {
        getCommandSender().sendCommands("C01", "0", "12222");
    }

    @Override
    protected void relayOff() {
        getCommandSender().sendCommands("C01", "0", "02222");
    }
}
