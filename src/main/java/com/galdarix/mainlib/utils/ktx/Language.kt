package com.galdarix.mainlib.utils.ktx

import com.galdarix.mainlib.bean.LanguageDataBean

/**
 * 当前语言Data对象, read afresh on each access (null while no language list is stored)
 */
val language: LanguageDataBean?
    get() = getLanguage()
