package com.quasavan.flashnotification.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is used to store contacts details. Basically for this application
 * we need the contacts information like
 * <ul>
 * <li>Id whihc is unique within single device</li>
 * <li>Name which is contacts name</li>
 * <li>List of contacts numbers.</li>
 * </ul>
 */
public class ContactWrapper implements Serializable {
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Vector<PhoneNumber> getContactNumbers() {
		return contactNumbers;
	}

	public void setContactNumbers(Vector<PhoneNumber> contactNumbers) {
		this.contactNumbers = contactNumbers;
	}

	/**
	 * This UID is fixed so that contact files written by FileUtility stay readable. Changing it,
	 * or making incompatible field changes, makes readAllContacts fail and return an empty list.
	 * The fields start as empty values, never null.
	 */
	private static final long serialVersionUID = 3463647922271627896L;
	/**
	 * Private id of contact
	 */
	private String id = "";

	/**
	 * Vector of all contact number for single contacts.
	 */
	private Vector<PhoneNumber> contactNumbers = new Vector<PhoneNumber>();

	/**
	 * Name of the contact with respect to contact database
	 */
	private String name = "";

	/**
	 * This method is used to get name of the contact with respect to database
	 * contact name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
