package app.di;

import com.fentevik.motorcycle.ui.alarm.AlarmFragment;

public interface AlarmListComponent extends w8.b_2<AlarmFragment> {

    abstract class Factory extends w8.b_2.a_2<AlarmFragment> {
    }
}
