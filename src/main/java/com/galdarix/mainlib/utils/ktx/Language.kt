package com.galdarix.mainlib.utils.ktx

import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.utils.LanguageSaveUtils

/**
 * 当前语言Data对象 (read on each access, like getLanguage())
 */
val language: LanguageDataBean
    get() = LanguageSaveUtils.getCurrentLanguage()
