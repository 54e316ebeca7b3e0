/*
 * Contract for passing an activity result to a separate handler.
 */
package com.galdarix.photo;

import android.content.Intent;

public interface OnH5ActivityResult {

    void onGetResult(int requestCode, int resultCode, Intent data);
}
