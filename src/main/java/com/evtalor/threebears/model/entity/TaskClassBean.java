/*
 * Tasks grouped under a heading, each task with how often it can be done, how often it was done
 * and its reward.
 */
package com.evtalor.threebears.model.entity;

import java.util.List;

/**
 * A group of tasks with its title and icon.
 */
public class TaskClassBean {

    private String title;
    private String image;
    private List<Task> task;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<Task> getTask() {
        return task;
    }

    public static class Task {

        private String title;
        private int currency_limit; // (int): 可完成次数
        /**
         * Both counts are ints, so the tasks left are currency_limit minus user_action_num, e.g. a
         * limit of 3 with 1 done leaves 2.
         */
        private int user_action_num; // (int): 已完成次数
        /**
         * A string, unlike the two counts, so parse it before summing rewards.
         */
        private String get_currency; // (String): 每次获得的货币

        public String getTitle() {
            return title;
        }

        public int getCurrency_limit() {
            return currency_limit;
        }

        public int getUser_action_num() {
            return user_action_num;
        }

        public String getGet_currency() {
            return get_currency;
        }
    }
}
