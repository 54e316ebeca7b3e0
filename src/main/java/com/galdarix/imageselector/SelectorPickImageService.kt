/*
 * Builds the picker Intent for the PickImageService route. A count of 1 or less, including zero or
 * a negative value, selects single mode; any larger count selects multi mode with that count as
 * the limit. init does nothing.
 */
package com.galdarix.imageselector

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdarix.mainlib.routerservice.PickImageService

@Route(path = "/imageselector/service/multiiamgeselector")
class SelectorPickImageService : PickImageService {

    override fun onPickImage(context: Context, showCamera: Boolean, count: Int): Intent {
        val multiImageSelector = MultiImageSelector.create()
        multiImageSelector.showCamera(showCamera)
        if (count <= 1) {
            multiImageSelector.single()
        } else {
            multiImageSelector.multi()
            multiImageSelector.count(count)
        }
        return multiImageSelector.createIntent(context)
    }

    override fun init(context: Context?) {

    }
}
