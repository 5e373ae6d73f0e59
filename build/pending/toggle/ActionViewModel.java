package toggle;

import base.BaseCommandFragment;

/**
 * A command page with two actions, switching an output on and off.
 */
public abstract class ActionViewModel extends BaseCommandFragment {
    protected abstract void relayOn();

    protected abstract void relayOff();
}
