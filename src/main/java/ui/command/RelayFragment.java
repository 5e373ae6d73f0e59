/*
 * Sends RELAY with 1 when the inherited toggle turns on and with 0 when it turns off.
 */
package ui.command;

import toggle.ActionViewModel;

public class RelayFragment extends ActionViewModel {
    @Override
    protected void relayOn() {
        getCommandSender().sendCommands("RELAY", "1");
    }

    @Override
    protected void relayOff() {
        getCommandSender().sendCommands("RELAY", "0");
    }
}
