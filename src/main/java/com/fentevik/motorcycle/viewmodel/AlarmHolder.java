/*
 * Wraps one Alarm in a public, reassignable field.
 */
package com.fentevik.motorcycle.viewmodel;

import com.fentevik.motorcycle.data.api.model.Alarm;

public class AlarmHolder {
  public Alarm alarm;

  public AlarmHolder(Alarm alarm) {
    this.alarm = alarm;
  }
}
