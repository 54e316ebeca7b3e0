/*
 * Pairs a language code with its display name so it can be offered as a spinner item.
 */
package com.galdarix.mainlib.bean;

import com.galdarix.baselib.widget.nicespinner.SpinnerData;

/**
 * 本地多语资源对象
 */
public class LocalLanguage  implements SpinnerData {
    private String lan;
    private String lanName;

    public String getLan() {
        return lan;
    }

    public String getLanName() {
        return lanName;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setLanName(String lanName) {
        this.lanName = lanName;
    }

    /**
     * The spinner shows the display name, not the code.
     */
    @Override
    public String getText() {
        return lanName;
    }
}
