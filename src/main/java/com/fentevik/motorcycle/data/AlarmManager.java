/*
 * Keeps an unread alarm count as LiveData starting at zero. Adding raises it; clearing resets it
 * to zero and also clears push notifications through the app component.
 */
package com.fentevik.motorcycle.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fentevik.motorcycle.App;

public class AlarmManager {

    private final MutableLiveData<Integer> unreadAlarmCount = new MutableLiveData<>();

    public AlarmManager() {
        unreadAlarmCount.setValue(0);
    }

    public LiveData<Integer> getUnreadAlarmCount() {
        return unreadAlarmCount;
    }

    /**
     * 累计未读报警数量
     */
    public void addUnreadAlarms(int alarmNum) {
        // setValue must run on the main thread. A negative alarmNum lowers the count.
        unreadAlarmCount.setValue(unreadAlarmCount.getValue() + alarmNum);
    }

    /**
     * 清空未读报警数量
     */
    public void clearUnreadAlarms() {
        unreadAlarmCount.setValue(0);
        App.getComponent().jPushManager().clearNotifications();
    }
}
