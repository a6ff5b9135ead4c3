package com.evtalor.threebears.model.request_entity;

import java.util.List;

/**
 * Changes to the members of one list (e.g. a watch-later album): the list id and, per member,
 * its id and new status ("0" removes it).
 */
public class CommonDelete {

    private String id; // (String): 列表ID
    private List<Multi> multi;

    public void setId(String id) {
        this.id = id;
    }

    public void setMulti(List<Multi> multi) {
        this.multi = multi;
    }

    public static class Multi {

        private String id;
        private String status; // (String): "0" 移除

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
