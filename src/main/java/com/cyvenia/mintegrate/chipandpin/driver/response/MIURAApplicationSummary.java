/*
 * Plain mutable holder pairing a card application's label with its identifier, with no validation
 * on either value.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

public class MIURAApplicationSummary {
	
	private String applicationLabel;
	private String applicationId;
	
	public void setApplicationLabel(String label) {
		this.applicationLabel = label;
	}
	
	public String getApplicationLabel() {
		return this.applicationLabel;
	}
	
	public void setApplicationId(String AID) {
		this.applicationId = AID;
	}
	
	public String getApplicationId() {
		return this.applicationId;
	}

}
