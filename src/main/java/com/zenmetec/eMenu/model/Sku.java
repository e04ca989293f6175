/*
 * One variant of a dish with its id, name, base price, nine further price bands, codes, flags, a
 * selection mark, a time-based price and its list of customisations. The class only stores values;
 * pricing rules and selection logic live elsewhere. It is Serializable, so a Sku and the
 * customisations list it points to can be written out with Java serialization, which succeeds only
 * if those list elements are serializable too. The list is held by reference, so the Sku and
 * whoever set the list share it.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;
import java.util.List;

/**
 * One size or variant of a dish with its own prices (price2..price10 are the other price bands) and
 * customisations; priceOfTBP is the price while a time-based price setting applies.
 */
public class Sku implements Serializable {

    /**
     * Boxed like dish_id, so both can be null until set.
     */
    private Integer id;
    private Integer dish_id;
    private String sku_name;
    /**
     * Boxed, unlike price2 to price10: price is null until set, while each band starts at 0.0, so
     * an unset band cannot be told apart from a band priced at zero.
     */
    private Double price;
    private double price2;
    private double price3;
    private double price4;
    private double price5;
    private double price6;
    private double price7;
    private double price8;
    private double price9;
    private double price10;
    private int sequence;
    /**
     * plu and pos_plu are two separate Strings; neither is derived from the other.
     */
    private String plu;
    private String pos_plu;
    private boolean is_active;
    private long last_update;
    private boolean is_deleted;
    /**
     * The selection mark lives on the Sku object itself, so every holder of the same Sku instance
     * sees the same selection.
     */
    private boolean is_selected;
    /**
     * 0.0 until a time-based price is worked out; the sku table stores it as a number.
     */
    private Double priceOfTBP = 0.0;
    /**
     * Null until setCustomisations is called; no empty list is created here.
     */
    private List<Customisations> customisations;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDish_id() {
        return dish_id;
    }

    public void setDish_id(Integer dish_id) {
        this.dish_id = dish_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /**
     * Returns null if price was never set, so unboxing the result to double throws
     * NullPointerException in that case.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getPrice3() {
        return price3;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public double getPrice4() {
        return price4;
    }

    public void setPrice4(double price4) {
        this.price4 = price4;
    }

    public double getPrice5() {
        return price5;
    }

    public void setPrice5(double price5) {
        this.price5 = price5;
    }

    public double getPrice6() {
        return price6;
    }

    public void setPrice6(double price6) {
        this.price6 = price6;
    }

    public double getPrice7() {
        return price7;
    }

    public void setPrice7(double price7) {
        this.price7 = price7;
    }

    public double getPrice8() {
        return price8;
    }

    public void setPrice8(double price8) {
        this.price8 = price8;
    }

    public double getPrice9() {
        return price9;
    }

    public void setPrice9(double price9) {
        this.price9 = price9;
    }

    public double getPrice10() {
        return price10;
    }

    public void setPrice10(double price10) {
        this.price10 = price10;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getPos_plu() {
        return pos_plu;
    }

    public void setPos_plu(String pos_plu) {
        this.pos_plu = pos_plu;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Named is_selected() rather than getIs_selected(), like the other flag getters here.
     */
    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * Returns null only after setPriceOfTBP(null), since the field starts at 0.0.
     */
    public Double getPriceOfTBP() {
        return priceOfTBP;
    }

    public void setPriceOfTBP(Double priceOfTBP) {
        this.priceOfTBP = priceOfTBP;
    }

    /**
     * Returns the stored list itself, so changes made through it change this Sku's customisations.
     */
    public List<Customisations> getCustomisations() {
        return customisations;
    }

    /**
     * Stores the caller's list without copying it; later changes to that list show through
     * getCustomisations.
     */
    public void setCustomisations(List<Customisations> customisations) {
        this.customisations = customisations;
    }
}
