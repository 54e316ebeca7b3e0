/*
 * ARouter provider contract that returns an Intent for picking images, given the camera flag and a
 * count.
 */
package com.galdarix.mainlib.routerservice

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface PickImageService : IProvider {

    fun onPickImage(context: Context, showCamera: Boolean, count: Int): Intent
}
