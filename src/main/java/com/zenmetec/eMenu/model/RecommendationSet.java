/*
 * Holds one recommendation set: a name and title, Integer trigger and timer settings, a customer
 * group, pax, all_date and all_time flags, a day_applicable string, and child lists of item
 * details, date ranges and time ranges. Accessors read and write fields directly, with no checks.
 * The child lists live in two groups of fields: the recommendationSet*List fields, and
 * set_details, date_details and time_details. Each accessor touches only its own field, so a list
 * set under one name is not visible under the other.
 */
package com.zenmetec.eMenu.model;

import java.util.List;

public class RecommendationSet {
    private Integer id;
    private boolean is_active;
    private boolean is_deleted;
    /**
     * The trigger, timer and criteria settings are Integer rather than boolean, so they are null
     * until set and can hold any number, not just 0 or 1.
     */
    private Integer trigger_at_pay;
    private Integer for_your_page;
    private Integer timer_repeat;
    private Integer criteria_not_show;
    private Integer trigger_at_checkout;
    private Integer trigger_by_timer;
    private Integer customer_group_id;
    private Integer timer_value;
    /**
     * all_date and all_time are primitives and read false until set.
     */
    private boolean all_date;
    private boolean all_time;
    private String name;
    private String title;
    private String day_applicable;
    private Integer pax;
    private List<RecommendationSetDetail> recommendationSetDetailList;
    private List<RecommendationSetDateDetails> recommendationSetDateDetailsList;
    private List<RecommendationSetTimeDetails> recommendationSetTimeDetailsList;

    /**
     * Reads recommendationSetDetailList, which the repository fills from the stored details;
     * setSet_details fills a different field.
     */
    public List<RecommendationSetDetail> getRecommendationSetDetailList() {
        return recommendationSetDetailList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setRecommendationSetDetailList(List<RecommendationSetDetail> recommendationSetDetailList) {
        this.recommendationSetDetailList = recommendationSetDetailList;
    }

    public List<RecommendationSetDateDetails> getRecommendationSetDateDetailsList() {
        return recommendationSetDateDetailsList;
    }

    private List<RecommendationSetDetail>set_details;
    private List<RecommendationSetDateDetails>date_details;
    /**
     * time_details has no access modifier, so code in the same package can read or assign it
     * without going through the accessors.
     */
    List<RecommendationSetTimeDetails>time_details;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCriteria_not_show() {
        return criteria_not_show;
    }

    public void setCriteria_not_show(Integer criteria_not_show) {
        this.criteria_not_show = criteria_not_show;
    }

    public Integer getCustomer_group_id() {
        return customer_group_id;
    }

    public void setCustomer_group_id(Integer customer_group_id) {
        this.customer_group_id = customer_group_id;
    }

    /**
     * pax is an Integer and is null until set.
     */
    public Integer getPax() {
        return pax;
    }

    public void setPax(Integer pax) {
        this.pax = pax;
    }

    public Integer getTrigger_at_pay() {
        return trigger_at_pay;
    }
    public void setTrigger_at_pay(Integer trigger_at_pay) {
        this.trigger_at_pay = trigger_at_pay;
    }

    /**
     * getTime_value and setTime_value read and write the timer_value field.
     */
    public Integer getTime_value() {
        return timer_value;
    }


    public void setTime_value(Integer time_value) {
        this.timer_value = time_value;
    }

    /**
     * isTime_repeat and the is* accessors below return Integer values unchanged, null included,
     * despite their is prefix. Check for null, then compare the result with a number.
     */
    public Integer isTime_repeat() {
        return timer_repeat;
    }

    public void setTime_repeat(Integer time_repeat) {
        this.timer_repeat = time_repeat;
    }


    public Integer isTrigger_at_checkout() {
        return trigger_at_checkout;
    }

    public void setTrigger_at_checkout(Integer trigger_at_checkout) {
        this.trigger_at_checkout = trigger_at_checkout;
    }

    public Integer isTrigger_by_timer() {
        return trigger_by_timer;
    }

    public void setTrigger_by_timer(Integer trigger_by_timer) {
        this.trigger_by_timer = trigger_by_timer;
    }

    public Integer isFor_your_page() {
        return for_your_page;
    }

    public void setFor_your_page(Integer for_your_page) {
        this.for_your_page = for_your_page;
    }



    /**
     * is_active() and is_deleted() return the primitive flags, which read false until set.
     */
    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public boolean isAll_date() {
        return all_date;
    }

    public void setAll_date(boolean all_date) {
        this.all_date = all_date;
    }

    public boolean isAll_time() {
        return all_time;
    }

    public void setAll_time(boolean all_time) {
        this.all_time = all_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay_applicable() {
        return day_applicable;
    }

    public void setDay_applicable(String day_applicable) {
        this.day_applicable = day_applicable;
    }

    public List<RecommendationSetDetail> getSet_details() {
        return set_details;
    }

    public void setSet_details(List<RecommendationSetDetail> set_details) {
        this.set_details = set_details;
    }

    public List<RecommendationSetDateDetails> getDate_details() {
        return date_details;
    }

    public void setDate_details(List<RecommendationSetDateDetails> date_details) {
        this.date_details = date_details;
    }

    public List<RecommendationSetTimeDetails> getTime_details() {
        return time_details;
    }

    public void setTime_details(List<RecommendationSetTimeDetails> time_details) {
        this.time_details = time_details;
    }
}
