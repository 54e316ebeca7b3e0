/*
 * Holds one image record: order and type labels, an integer classify result, the image URL with
 * its width and height, and a list of boxes. Each box is given by its top-left and bottom-right
 * corners, stored as strings.
 */
package com.galdarix.mainlib.bean;

import java.util.List;

public class AIPictureDataBean {

    private String workOrderId;
    private String actualImageType;
    private String actualServiceTypeName;
    /**
     * Defaults to 0 when never set; the values it can take are not defined here.
     */
    private int classifyResult;
    private String industryName;
    private String imageUrl;
    private int picWidth;
    private int picHeight;
    /**
     * Stays null until set, so callers need a null check before looping over it.
     */
    private List<TargetPosition> targetPosition;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getActualImageType() {
        return actualImageType;
    }

    public void setActualImageType(String actualImageType) {
        this.actualImageType = actualImageType;
    }

    public String getActualServiceTypeName() {
        return actualServiceTypeName;
    }

    public void setActualServiceTypeName(String actualServiceTypeName) {
        this.actualServiceTypeName = actualServiceTypeName;
    }

    public int getClassifyResult() {
        return classifyResult;
    }

    public void setClassifyResult(int classifyResult) {
        this.classifyResult = classifyResult;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show in this bean.
     */
    public List<TargetPosition> getTargetPosition() {
        return targetPosition;
    }

    public void setTargetPosition(List<TargetPosition> targetPosition) {
        this.targetPosition = targetPosition;
    }

    public static class TargetPosition {

        /**
         * Coordinates are strings, so they must be parsed to numbers before any size or position
         * math.
         */
        private String topLeftX;
        private String topLeftY;
        private String bottomRightX;
        private String bottomRightY;

        public String getTopLeftX() {
            return topLeftX;
        }

        public void setTopLeftX(String topLeftX) {
            this.topLeftX = topLeftX;
        }

        public String getTopLeftY() {
            return topLeftY;
        }

        public void setTopLeftY(String topLeftY) {
            this.topLeftY = topLeftY;
        }

        public String getBottomRightX() {
            return bottomRightX;
        }

        public void setBottomRightX(String bottomRightX) {
            this.bottomRightX = bottomRightX;
        }

        public String getBottomRightY() {
            return bottomRightY;
        }

        public void setBottomRightY(String bottomRightY) {
            this.bottomRightY = bottomRightY;
        }
    }
}
