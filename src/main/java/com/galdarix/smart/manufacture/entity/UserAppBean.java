package com.galdarix.smart.manufacture.entity;

/**
 * One app (mini program) of api/admin/project/getMyAppList or getAllAppList. id is what
 * applyProgram takes; programId and jumpPath start the program.
 */
public class UserAppBean {
    /**
     * applyStatus: null or 0 not applied for, 1 applied for and waiting, 2 granted.
     */
    public static final int APPLY_STATUS_NONE = 0;

    private String id;
    private String programId;
    private String name;
    private String description;
    private String icon;
    private String jumpPath;
    private Integer applyStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Only an app the user has neither been granted nor applied for can be applied for.
     */
    public boolean canApply() {
        return applyStatus == null || applyStatus == APPLY_STATUS_NONE;
    }
}
