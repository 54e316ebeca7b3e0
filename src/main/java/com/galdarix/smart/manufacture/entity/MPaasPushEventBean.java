/*
 * Holds the fields of a push event message: a message type plus program, project and user ids, all
 * as strings with getters and setters.
 */
package com.galdarix.smart.manufacture.entity;

public class MPaasPushEventBean {


    /**
     * Public and static so that callers can compare a msgType against this value without creating
     * an instance.
     */
    public static final String PUSH_TYPE_TINY_APP = "ApplyProject";

    /**
     * msgType : 消息类型，如 ApplyProject
     * programId : 小程序的 id
     */

    private String msgType;
    private String programId;
    private String projectId;
    private String userId;

    public String getMsgType() {
        return msgType;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
