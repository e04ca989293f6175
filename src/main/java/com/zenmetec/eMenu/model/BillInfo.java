/*
 * Holds one bill's table number, content, two amount forms, sale number and order_created_data,
 * each as a String with a plain getter and setter and no checks.
 */
package com.zenmetec.eMenu.model;

public class BillInfo {
    private String table_no;
    private String content;
    /**
     * Both amounts are Strings and are set independently, so nothing here keeps them consistent,
     * and any arithmetic needs parsing first.
     */
    private String total_amount;
    private String total_amount_no_unit;
    private String sale_no;
    private String order_created_data;

    public String getTable_no() {
        return table_no;
    }

    public void setTable_no(String table_no) {
        this.table_no = table_no;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_amount_no_unit() {
        return total_amount_no_unit;
    }

    public void setTotal_amount_no_unit(String total_amount_no_unit) {
        this.total_amount_no_unit = total_amount_no_unit;
    }

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public String getOrder_created_data() {
        return order_created_data;
    }

    public void setOrder_created_data(String order_created_data) {
        this.order_created_data = order_created_data;
    }
}
