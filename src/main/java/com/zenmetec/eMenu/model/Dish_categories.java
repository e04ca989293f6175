/*
 * Links one dish, by dish_id, to a category and to sub- and sub-sub-category ids, with a sequence,
 * active and deleted flags and a last_update value. It is a plain field holder with no logic.
 * Unlike most model classes beside it, it does not implement Serializable, so Java serialization
 * rejects it.
 */
package com.zenmetec.eMenu.model;

public class Dish_categories {


    //region VARIABLE
    private  Integer id;
    private Integer category_id;
    private Integer dish_id;
    private boolean is_active;
    private boolean is_deleted;
    private Long last_update;
    /**
     * Stored as a nullable Integer, not a boolean flag; nothing here limits its values.
     */
    private Integer main_category;
    private Integer sequence;
    private Integer sub_category_id;
    private Integer sub_sub_category_id;
    //endregion VARIABLE

    //region GETTER & SETTER
    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getDish_id() {
        return dish_id;
    }

    public void setDish_id(Integer dish_id) {
        this.dish_id = dish_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public Integer getMain_category() {
        return main_category;
    }

    public void setMain_category(Integer main_category) {
        this.main_category = main_category;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(Integer sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public Integer getSub_sub_category_id() {
        return sub_sub_category_id;
    }

    public void setSub_sub_category_id(Integer sub_sub_category_id) {
        this.sub_sub_category_id = sub_sub_category_id;
    }

    //endregion GETTER & SETTER


}
