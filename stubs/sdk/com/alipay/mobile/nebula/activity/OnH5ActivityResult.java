// Stand-in for the mPaaS Nebula container (not served): receives an activity result for an H5 page.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {
    void onGetResult(int requestCode, int resultCode, Intent intent);
}
