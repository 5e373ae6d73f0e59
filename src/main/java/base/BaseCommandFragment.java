package base;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import app.cmddown.CmdDownHost;
import app.cmddown.CmdDownViewModel;

/**
 * A page of the command screen: it sends its commands through the view model of the activity
 * that hosts it.
 */
public class BaseCommandFragment extends Fragment {
    public CmdDownViewModel getCommandSender() {
        return ((CmdDownHost) getActivity()).getViewModel();
    }

    /**
     * For the pages with two tabs over two panels: the second tab shows the second panel
     * (secondShown set), the first tab the first; each panel's button sends that panel's command.
     */
    protected static void onTabClick(View view, ObservableBoolean secondShown, View firstTab, View secondTab,
                                     View firstSend, Runnable firstCommand, View secondSend, Runnable secondCommand) {
        if (view == firstTab || view == secondTab) {
            secondShown.set(view == secondTab);
        } else if (view == firstSend) {
            firstCommand.run();
        } else if (view == secondSend) {
            secondCommand.run();
        }
    }
}
