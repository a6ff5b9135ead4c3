package com.evtalor.threebears.model.entity;

/**
 * An element of SubscribeFilterBean's letter lists, shown as one row of SimpleSortAdapter.
 */
public class SubscribeDetailFilterBean {

    private String name;
    /**
     * The letter of the list the entry came from (A..Z, "#" for other). It is not part of the
     * response; it is set when the letter lists are joined into one list.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
