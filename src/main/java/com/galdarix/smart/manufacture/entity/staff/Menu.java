/*
 * Holds three String fields: menuSource, salesOrg and isProject. isProject is text rather than a
 * boolean, so its values are whatever callers store.
 */
package com.galdarix.smart.manufacture.entity.staff;

public class Menu {

    String menuSource;
    String salesOrg;
    String isProject;


    public String getIsProject() {
        return isProject;
    }

    public String getMenuSource() {
        return menuSource;
    }

    public String getSalesOrg() {
        return salesOrg;
    }


    public void setIsProject(String isProject) {
        this.isProject = isProject;
    }

    public void setMenuSource(String menuSource) {
        this.menuSource = menuSource;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }
}
