/*
 * Requests one page of a game's videos, filtered by id, type and game_id and ordered by sort.
 */
package com.evtalor.threebears.model.request_entity;

public class GameVideoReq {

    private String id;
    private String type;
    private String game_id;
    private String sort;
    /**
     * Stays 0 until setPage is called.
     */
    private int page;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
