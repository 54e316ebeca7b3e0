/*
 * Carries the ids found in a push message (announcement, task, mini program, to-do and user)
 * together with its message type, all as nullable strings. Because it implements Serializable and
 * every field is a String, which is itself serializable, a whole instance can be written out and
 * read back with Java serialization.
 */
package com.galdarix.smart.manufacture.entity;

import java.io.Serializable;

public class PushBean implements Serializable {
    private String announceId;
    private String msgType;
    private String taskId;
    private String miniProgramId;
    private String todoId;
    private String userId;

    public String getAnnounceId() {
        return announceId;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTodoId() {
        return todoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnnounceId(String announceId) {
        this.announceId = announceId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
