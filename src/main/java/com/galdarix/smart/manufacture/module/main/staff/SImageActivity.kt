package com.galdarix.smart.manufacture.module.main.staff

/**
 * Distinct request codes tell gallery, camera and crop results apart.
 */
const val DICM_REQUEST_CODE = 0x0001
const val CAMERA_REQUEST_CODE = 0x0002
const val CROP_REQUEST_CODE = 0x0003
