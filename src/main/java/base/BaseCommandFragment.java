package base;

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
}
