/*
 * Lets the result container push a new keyword into each result page.
 */
package com.evtalor.threebears.ui.main.shares_act.search.searchresult;

public interface ResultPage {
    void refresh(String content);
}
