package com.evtalor.threebears.model.entity;

/**
 * A source a game's videos can be filtered by. GameVideoListFragment also keeps one as the
 * current filter and fills it through the setters.
 */
public class GameSubscribeSourceBean {

    private String id;
    private String game_id;
    private String type;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
