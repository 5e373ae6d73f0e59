package app.util;

import androidx.databinding.m_2;

import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;

/**
 * Emits the same list instance on every change, not the change details.
 */
class ObservableListListener extends ObservableListCallbackBase {
    final d9.p_2 emitter;
    final m_2 list;

    ObservableListListener(d9.p_2 emitter, m_2 list) {
        this.emitter = emitter;
        this.list = list;
    }

    @Override
    public void onChanged(m_2 observableList) {
        emitter.c(list);
    }
}
