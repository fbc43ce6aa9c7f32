package com.torneza.model.response;

/**
 * A house listing card as the server sends it.
 */
public class HouseCardBean {
	public String house_code;
	public String title;
	public int price;
	public double area;
	public String cover_pic;
}
