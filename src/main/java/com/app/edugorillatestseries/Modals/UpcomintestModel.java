/*
 * Plain data holder used both for a test group read from the intent JSON and for a single test
 * row. Each role fills only its own fields and leaves the others null.
 */
package com.app.edugorillatestseries.Modals;

/**
 * One test group (name, UTC start and end, its tests as JSON text) or one test of a group.
 */
public class UpcomintestModel {
    private String group_name;
    /**
     * Kept exactly as received, and nothing here parses or converts the time.
     */
    private String start_time;
    private String end_time;
    /**
     * Holds the group's test array as JSON text, not as parsed models.
     */
    private String test_details;
    private String test_name;
    private String test_id;
    private String test_type;
    /**
     * Boxed, so it is null until set, and the list adapter unboxes it, so it needs it set.
     */
    private Boolean test_active;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTest_details() {
        return test_details;
    }

    public void setTest_details(String test_details) {
        this.test_details = test_details;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public Boolean getTest_active() {
        return test_active;
    }

    public void setTest_active(Boolean test_active) {
        this.test_active = test_active;
    }
}
