// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * The time chosen on the time wheels.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
