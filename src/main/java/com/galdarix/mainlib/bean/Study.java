/*
 * Serializable record of study progress on one chapter of a courseware, with completion held as an
 * int.
 */
package com.galdarix.mainlib.bean;

import java.io.Serializable;

public class Study implements Serializable {
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * the accessors.
     */
    String coursewareId;
    String chapterId;
    int isComplete;

    public String getCoursewareId() {
        return coursewareId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
