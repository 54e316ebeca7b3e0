/*
 * Holds one sort instruction, a column name and an ascending flag, through plain getters and
 * setters.
 */
package com.galdarix.smart.manufacture.entity;

public class ApplyDataAccessDealerOrderBean {
    private String column;

    private boolean asc;


    public String getColumn() {
        return column;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}
