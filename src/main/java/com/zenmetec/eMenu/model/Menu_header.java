/*
 * Describes one menu header: id, sequence, name, creator, last-update value and deleted/active
 * flags, exposed only through plain getters and setters.
 */
package com.zenmetec.eMenu.model;

public class Menu_header {
	private Integer menu_header_id;
	/**
	 * Boxed Integer, so an unset sequence is null, and comparing or unboxing it without a null
	 * check throws NullPointerException.
	 */
	private Integer menu_header_sequence;
	/**
	 * Both flags are primitive booleans, so a header whose flags were never set reads as not
	 * deleted and not active. Their getters use the is prefix, for example
	 * isMenu_header_is_active().
	 */
	private boolean menu_header_is_deleted;
	private String menu_header_name;
	/**
	 * Boxed Long that is null until set, with no unit or format applied here.
	 */
	private Long menu_header_last_update;
	private Integer menu_header_created_by;
	private boolean menu_header_is_active;




	public Integer getMenu_header_sequence() {
		return menu_header_sequence;
	}
	public void setMenu_header_sequence(Integer menu_header_sequence) {
		this.menu_header_sequence = menu_header_sequence;
	}
	public Integer getMenu_header_created_by() {
		return menu_header_created_by;
	}
	public void setMenu_header_created_by(Integer menu_header_created_by) {
		this.menu_header_created_by = menu_header_created_by;
	}
	public Integer getMenu_header_id() {
		return menu_header_id;
	}
	public void setMenu_header_id(Integer menu_header_id) {
		this.menu_header_id = menu_header_id;
	}
	public boolean isMenu_header_is_active() {
		return menu_header_is_active;
	}
	public void setMenu_header_is_active(boolean menu_header_is_active) {
		this.menu_header_is_active = menu_header_is_active;
	}
	public boolean isMenu_header_is_deleted() {
		return menu_header_is_deleted;
	}
	public void setMenu_header_is_deleted(boolean menu_header_is_deleted) {
		this.menu_header_is_deleted = menu_header_is_deleted;
	}
	public Long getMenu_header_last_update() {
		return menu_header_last_update;
	}
	public void setMenu_header_last_update(Long menu_header_last_update) {
		this.menu_header_last_update = menu_header_last_update;
	}
	public String getMenu_header_name() {
		return menu_header_name;
	}
	public void setMenu_header_name(String menu_header_name) {
		this.menu_header_name = menu_header_name;
	}


}
