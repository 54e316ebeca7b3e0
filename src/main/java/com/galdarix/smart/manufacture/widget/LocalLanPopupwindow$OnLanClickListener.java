/*
 * Callback that receives a String key when an item is clicked.
 */
package com.galdarix.smart.manufacture.widget;

public interface LocalLanPopupwindow$OnLanClickListener {
    void onItemClick(String key);
}
