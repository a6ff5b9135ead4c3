/*
 * Lets a child fragment ask its host to run a search for a keyword.
 */
package com.evtalor.threebears.ui.main.shares_act.search;

public interface SearchBridge {
    /**
     * 搜索
     * @param keyword
     */
    void search(String keyword);
}
