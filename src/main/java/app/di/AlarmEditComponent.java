package app.di;

import com.fentevik.motorcycle.ui.alarm.MessageListFragment;

public interface AlarmEditComponent extends w8.b_2<MessageListFragment> {

    abstract class Factory extends w8.b_2.a_2<MessageListFragment> {
    }
}
