/*
 * Anything listed in NiceSpinner exposes the text shown for it.
 */
package com.galdarix.baselib.widget.nicespinner

interface SpinnerData {
    val text: String
}
