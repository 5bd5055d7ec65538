// Stand-in for PhoneAreaCode's area code (not served): a region's name and calling code.
package com.yiang.phoneareacode;

import java.io.Serializable;

public class AreaCodeModel implements Serializable {

    private final String name;
    private final String tel;

    public AreaCodeModel(String name, String tel) {
        this.name = name;
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }
}
