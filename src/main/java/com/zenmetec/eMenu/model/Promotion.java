/*
 * Holds one promotion as plain mutable state. It carries a code, name and description, a discount
 * given as a type and a value, a minimum order value, the days and times it applies, validity
 * bounds, active and deleted flags, and a list of Promotion_customer_groups entries. Every
 * accessor reads or writes its field directly, with no validation, copying or derived values, so
 * keeping the fields consistent with each other is left to whoever fills the object. Object-typed
 * fields start as null, and primitive ones as false or 0, until set.
 */
package com.zenmetec.eMenu.model;

import java.util.Date;
import java.util.List;

public class Promotion {
    /**
     * Integer fields such as this one are null until set. Unboxing a null getter result into an
     * int throws NullPointerException, so callers must check for null before comparing or doing
     * arithmetic.
     */
    private Integer all_category;
    /**
     * Primitive booleans default to false, so an object that never had this set reads as not
     * allowing multiple use.
     */
    private boolean allow_multiple_use;
    private String app_type;
    private String code;
    private Integer customer_group_id;
    private String days_applicable;
    private String description;
    private Integer discount_type;
    /**
     * The discount value and discount_type are both Integer, so they hold whole numbers only; this
     * class never applies either one to a price.
     */
    private Integer discount_value;
    private String group_items;
    private Integer id;
    private String image;
    private boolean is_active;
    private boolean is_deleted;
    private Integer minimum_order_value;
    private Long modified;
    private String name;
    private String order_type_id;
    /**
     * Each time bound is held twice: as the time_from and time_to strings, and as the
     * local_time_from and local_time_to longs. The setters are independent, so changing one form
     * leaves the other as it was.
     */
    private String time_from;

    private String time_to;
    /**
     * Validity bounds are held three ways, each set on its own: these Date fields, the
     * valid_from_str and valid_till_str strings, and the local_valid_from and local_valid_till
     * longs.
     */
    private Date valid_from;
    private String valid_from_str;
    private String valid_till_str;
    private Date valid_till;
    /**
     * The local_* longs are primitives and read 0 until set, which cannot be told apart from a
     * real value of 0.
     */
    private long local_valid_from;
    private long local_valid_till;
    private long local_time_from;
    private long local_time_to;
    /**
     * Starts false. Its accessors are isApplied and setApplied, named without the underscore style
     * of the other flags.
     */
    private boolean isApplied;

    private List<Promotion_customer_groups> listPromotionsCustomerGroups;
    public String getValid_from_str() {
        return valid_from_str;
    }

    public void setValid_from_str(String valid_from_str) {
        this.valid_from_str = valid_from_str;
    }

    public String getValid_till_str() {
        return valid_till_str;
    }

    public void setValid_till_str(String valid_till_str) {
        this.valid_till_str = valid_till_str;
    }
    public Integer getAll_category() {
        return all_category;
    }

    public void setAll_category(Integer all_category) {
        this.all_category = all_category;
    }

    public boolean isAllow_multiple_use() {
        return allow_multiple_use;
    }

    public void setAllow_multiple_use(boolean allow_multiple_use) {
        this.allow_multiple_use = allow_multiple_use;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCustomer_group_id() {
        return customer_group_id;
    }

    public void setCustomer_group_id(Integer customer_group_id) {
        this.customer_group_id = customer_group_id;
    }

    public String getDays_applicable() {
        return days_applicable;
    }

    public void setDays_applicable(String days_applicable) {
        this.days_applicable = days_applicable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(Integer discount_type) {
        this.discount_type = discount_type;
    }

    public Integer getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(Integer discount_value) {
        this.discount_value = discount_value;
    }

    public String getGroup_items() {
        return group_items;
    }

    public void setGroup_items(String group_items) {
        this.group_items = group_items;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The boolean getters here are named is_active() and is_deleted(), after the fields, rather
     * than following the isX pattern.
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

    public Integer getMinimum_order_value() {
        return minimum_order_value;
    }

    public void setMinimum_order_value(Integer minimum_order_value) {
        this.minimum_order_value = minimum_order_value;
    }

    /**
     * modified is a Long and may be null until set.
     */
    public Long getModified() {
        return modified;
    }

    public void setModified(Long modified) {
        this.modified = modified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_type_id() {
        return order_type_id;
    }

    public void setOrder_type_id(String order_type_id) {
        this.order_type_id = order_type_id;
    }

    public String getTime_from() {
        return time_from;
    }

    public void setTime_from(String time_from) {
        this.time_from = time_from;
    }

    public String getTime_to() {
        return time_to;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }

    public Date getValid_from() {
        return valid_from;
    }

    public void setValid_from(Date valid_from) {
        this.valid_from = valid_from;
    }

    public Date getValid_till() {
        return valid_till;
    }

    public void setValid_till(Date valid_till) {
        this.valid_till = valid_till;
    }


    public long getLocal_valid_from() {
        return local_valid_from;
    }

    public void setLocal_valid_from(long local_valid_from) {
        this.local_valid_from = local_valid_from;
    }

    public long getLocal_valid_till() {
        return local_valid_till;
    }

    public void setLocal_valid_till(long local_valid_till) {
        this.local_valid_till = local_valid_till;
    }

    public long getLocal_time_from() {
        return local_time_from;
    }

    public void setLocal_time_from(long local_time_from) {
        this.local_time_from = local_time_from;
    }

    public long getLocal_time_to() {
        return local_time_to;
    }

    public void setLocal_time_to(long local_time_to) {
        this.local_time_to = local_time_to;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public List<Promotion_customer_groups> getListPromotionsCustomerGroups() {
        return listPromotionsCustomerGroups;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getListPromotionsCustomerGroups; it stays null until set.
     */
    public void setListPromotionsCustomerGroups(List<Promotion_customer_groups> listPromotionsCustomerGroups) {
        this.listPromotionsCustomerGroups = listPromotionsCustomerGroups;
    }
}
