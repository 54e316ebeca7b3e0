/*
 * Holds the filters and paging values for a to-do list request as mutable, serializable fields.
 * Each field defaults to an empty string, an empty list or zero, so a caller sets only the
 * criteria it needs.
 */
package com.galdarix.smart.manufacture.entity

import java.io.Serializable

//待办列表请求
class ReqTodo : Serializable {
    var bizId:String = ""
    var size = 0
    var current = 0
    var defKeyList:List<String> = emptyList()
    var groupKey:String = ""
    var groupKeyList:List<String>  = emptyList()
    var initiatorFullName:String = ""
    var processCategory:String = ""
    var processDefKey:String = ""
    var processInstId:String = ""
    var processInstIdList :List<String>  = emptyList()
    var roleList:List<String>  = emptyList()
    var taskDetailId:String = ""
    var taskId:String = ""
    var timeBegin:String = ""
    var timeEnd:String = ""
    var unitKey:String = ""
    var username:String = ""
    var viewDetailTypeList :List<String> = emptyList()
}
