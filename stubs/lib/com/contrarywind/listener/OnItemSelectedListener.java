// Stand-in for Android-PickerView's wheelview (not served): told the index a WheelView has stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
