package fifo;

import toggle.ActionViewModel;

/**
 * Remote control (FIFO): B12 with port 1, the control state (1 on, 0 off) and speed 0.
 */
public class RemoteControlFifoPage extends ActionViewModel {
    @Override
    protected void relayOn() {
        getCommandSender().sendCommands("B12", "1", "1", "0");
    }

    @Override
    protected void relayOff() {
        getCommandSender().sendCommands("B12", "1", "0", "0");
    }
}
