package com.ralrara.app;

/**
 * A speciality that the booking server lists.
 */
public class Speciality {

	private int id;
	private String name;

	public Speciality(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
