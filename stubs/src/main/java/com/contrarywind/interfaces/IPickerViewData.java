// Stand-in for Android-PickerView's wheel item (com.contrarywind.interfaces.IPickerViewData),
// which no registry serves.
package com.contrarywind.interfaces;

/**
 * An item that names itself on a picker wheel.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
