package com.galdarix.login.util.verify

object JsBridgeVerifyUtil {

    /**
     * jsbridge使用
     */
    private val languageMap: Map<String, String> by lazy {
        createLanguageMap()
    }

    private fun createLanguageMap(): Map<String, String> {
         return mapOf(
            "简体中文" to "cn",
            "繁体中文" to "tw",
            "英文" to "en",
            "阿拉伯语" to "ar",
            "德语" to "de",
            "西班牙语" to "es",
            "法语" to "fr",
            "印尼语" to "in",
            "意大利语" to "it",
            "日语" to "ja",
            "韩语" to "ko",
            "葡萄牙文" to "pt",
            "俄语" to "ru",
            "马来西亚" to "ms",
            "泰语" to "th",
            "土耳其" to "tr",
            "越南" to "vi"
         )
    }

    /**
     * 对 jsbridge 字符串传参进行转义
     */
    fun escapeString(string: String): String {
        // Escapes quotes and line breaks so the value can sit inside a quoted JS string literal.
        var replacedStr = string.replace("'", "\\'")
        replacedStr = replacedStr.replace("\n", "\\n")
        replacedStr = replacedStr.replace("\r", "\\r")
        replacedStr = replacedStr.replace("\"", "\\\"")
        return replacedStr
    }

    /**
     * 匹配APP当前的语言
     */
    fun matchLanguage(localLan: String?): String {
        // The match is against the short codes, not the labels; the labels are never read.
        var item: Map.Entry<String, String>? = languageMap.entries.firstOrNull { it.value == localLan }
        if (item == null){
            // Only these two locale strings get aliases, e.g. "ko-KR" gives "ko" and "zh" gives
            // "cn".
            when(localLan){
                "ko-KR" -> {
                    item = languageMap.entries.firstOrNull { it.value == "ko" }
                }
                "zh"->{
                    item = languageMap.entries.firstOrNull { it.value == "cn" }
                }
            }
        }
        // Null or unmatched input, such as "zh-TW", falls back to "en".
        return item?.value ?: "en"
    }

}
