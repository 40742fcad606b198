package com.yz.zl.bean;

import java.util.List;

/**
 * Hints shown above the script editor.
 */
public class HSHintBean {
    public List<String> tips;

    public List<String> getTips() {
        return tips;
    }
}
