/*
 * Lets an owner expose its CmdDownViewModel to other components.
 */
package app.cmddown;

public interface CmdDownHost {
    CmdDownViewModel getViewModel();
}
