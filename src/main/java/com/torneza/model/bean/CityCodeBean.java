/*
 * City name paired with its code.
 */
package com.torneza.model.bean;

public class CityCodeBean {
	public String name;
	public String code;
	public CityCodeBean() {
	}

	/**
	 * Arguments are code then name, the reverse of the field order.
	 */
	public CityCodeBean(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
