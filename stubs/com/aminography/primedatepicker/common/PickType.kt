// Stand-in for PrimeDatePicker (com.aminography:primedatepicker), which is not served here: what
// the next tap on a day picks.
package com.aminography.primedatepicker.common

enum class PickType {
    NOTHING,
    SINGLE,
    RANGE_START,
    RANGE_END,
    MULTIPLE,
}
