package bsj;

import toggle.ActionViewModel;

/**
 * Remote control (BSJ808): relay,1 turns the relay on, relay,0 turns it off.
 */
public class RemoteControlBsjPage extends ActionViewModel {
    @Override
    protected void relayOn() {
        getCommandSender().sendCommands("relay", "1");
    }

    @Override
    protected void relayOff() {
        getCommandSender().sendCommands("relay", "0");
    }
}
