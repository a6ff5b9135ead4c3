package org.litepal.crud;

import java.util.List;

/**
 * Replacement of LitePal 1.x (org.litepal): a query by DataSupport.where(clause, values...).
 */
public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The matching rows in the order they were stored.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return Table.of(modelClass).query(conditions, false);
    }

    /**
     * The matching row stored last, or null.
     */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = Table.of(modelClass).query(conditions, true);
        return list.isEmpty() ? null : list.get(0);
    }
}
