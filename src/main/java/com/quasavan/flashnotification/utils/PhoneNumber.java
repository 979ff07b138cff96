/*
 * Serializable record of one contact number with its type, label and a selected flag. Of these,
 * Utils.isSelectedContact reads back only the number and the flag.
 */
package com.quasavan.flashnotification.utils;

import java.io.Serializable;

/**
 * One phone number of a contact. It is saved inside ContactWrapper by FileUtility, and selected
 * tells whether this number makes the flash.
 */
public class PhoneNumber implements Serializable {
	/**
	 * Fixed so that contact files written by FileUtility stay readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to an empty string rather than null.
	 */
	private String number = "";

	/**
	 * There is a setter but no getter here, so the type is only carried through serialization.
	 */
	private int type;

	private String label = "";

	/**
	 * False by default, so a number counts for a selected list only once it has been ticked.
	 */
	private boolean selected;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
