// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * One to three linked option wheels: the second lists the children of the first one's choice,
 * the third those of the second one's.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    /**
     * The starting positions come as an array read at indexes 0 to 2, so it needs at least three
     * entries; the library instead takes them through setSelectOptions.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int[] selected) {
        super(context);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options3 == null ? null : addWheel();
        setValues(wheel1, names(options1));
        wheel1.setValue(Math.min(selected[0], wheel1.getMaxValue()));
        wheel1.setOnValueChangedListener((p, o, n) -> refresh(0));
        if (wheel2 != null) wheel2.setOnValueChangedListener((p, o, n) -> refresh(selected[2]));
        refresh(selected[2]);
        if (wheel2 != null) {
            wheel2.setValue(Math.min(selected[1], wheel2.getMaxValue()));
            refresh(selected[2]);
        }
    }

    /** Fills the lower wheels from the choices above them. */
    private void refresh(int third) {
        int i = wheel1.getValue();
        if (wheel2 != null) {
            int j = wheel2.getValue();
            setValues(wheel2, names(i < options2.size() ? options2.get(i) : null));
            wheel2.setValue(Math.min(j, wheel2.getMaxValue()));
        }
        if (wheel3 != null) {
            int j = wheel2.getValue();
            List<List<T>> cities = i < options3.size() ? options3.get(i) : null;
            setValues(wheel3, names(cities != null && j < cities.size() ? cities.get(j) : null));
            wheel3.setValue(Math.min(third, wheel3.getMaxValue()));
        }
    }

    private String[] names(List<T> items) {
        if (items == null) return new String[0];
        String[] names = new String[items.size()];
        for (int k = 0; k < names.length; k++) {
            T item = items.get(k);
            names[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return names;
    }

    @Override
    protected void onConfirm(View v) {
        if (options1.isEmpty()) return;
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }
}
