/*
 * Holds one mutable text value behind a getter and a setter.
 */
package com.cyvenia.mintegrate.chipandpin.driver.status;

public class TextValue {
	
	private String text;
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getText() {
		return this.text;
	}

}
