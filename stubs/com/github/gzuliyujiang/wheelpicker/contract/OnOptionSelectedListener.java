// Stand-in for WheelPicker (com.github.gzuliyujiang:WheelPicker), which is not served here: the
// listener that OptionWheelLayout calls when an option is chosen.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
