/*
 * Holds one table change record for a sale: an id, a sale_no, a table_no, an is_custom_table int
 * and a happen_type string, with plain accessors.
 */
package com.zenmetec.eMenu.model;

public class Log_table_change {
	private Integer id;
	private String sale_no;
	private String  table_no;
	/**
	 * A primitive int, so it reads 0 when never set, whereas the boxed id reads null.
	 */
	private int is_custom_table;
	private String  happen_type;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getSale_no() {
		return sale_no;
	}
	public void setSale_no(String sale_no) {
		this.sale_no = sale_no;
	}
	public String getTable_no() {
		return table_no;
	}
	public void setTable_no(String table_no) {
		this.table_no = table_no;
	}
	public int getIs_custom_table() {
		return is_custom_table;
	}
	public void setIs_custom_table(int is_custom_table) {
		this.is_custom_table = is_custom_table;
	}
	public String getHappen_type() {
		return happen_type;
	}
	public void setHappen_type(String happen_type) {
		this.happen_type = happen_type;
	}

}
