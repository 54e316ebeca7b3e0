package com.galdarix.smart.manufacture.entity

/**
 * One entry of a mini-app video's urlList: the quality label and the video address for it. A plain
 * class with a no-argument constructor, as fastjson's parseArray builds it.
 */
class VideoQualityBean {
    var quality: String = ""
    var url: String = ""
}
