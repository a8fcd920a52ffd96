package com.ralrara.app;

/**
 * A doctor that the booking server lists.
 */
public class Doctors {

	/**
	 * No check is made: the id and name are kept as given, null included.
	 */
	private int id;
	private String name;

	/**
	 * No check is made: the id and name are kept as given, null included.
	 */
	public Doctors(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
