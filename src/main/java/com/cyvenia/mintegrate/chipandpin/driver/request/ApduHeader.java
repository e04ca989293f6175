/*
 * Holds four hex strings, cla, ins, p1 and p2, and joins them in that fixed order for
 * transmission.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

public class ApduHeader {
	private String cla;
	private String ins;
	private String p1;
	private String p2;
	
	public String getCla() {
		return cla;
	}
	public void setCla(String cla) {
		this.cla = cla;
	}
	public String getIns() {
		return ins;
	}
	public void setIns(String ins) {
		this.ins = ins;
	}
	public String getP1() {
		return p1;
	}
	public void setP1(String p1) {
		this.p1 = p1;
	}
	public String getP2() {
		return p2;
	}
	public void setP2(String p2) {
		this.p2 = p2;
	}
	
	public String toHex()
	{
		return getCla() + getIns() + getP1() + getP2();
	}
	
	/**
	 * Counts hex characters, not bytes: four two-character fields give 8, which callers halve to
	 * 4. Any unset field makes this throw NullPointerException.
	 */
	public int getLength()
	{
		return getCla().length() + getIns().length()
				+ getP1().length() + getP2().length();
	}
}
