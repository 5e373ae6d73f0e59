package app.di;

import com.fentevik.motorcycle.ui.alarm.MaintainListFragment;

/**
 * Component for MaintainListFragment; its Factory below adds no members.
 */
public interface AlarmFragmentComponent extends w8.b_2<MaintainListFragment> {

    abstract class Factory extends w8.b_2.a_2<MaintainListFragment> {
    }
}
