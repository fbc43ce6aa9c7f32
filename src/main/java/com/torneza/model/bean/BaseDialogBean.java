/*
 * Serializable name and id pair, where the fixed serialVersionUID keeps stored instances readable.
 * The one-argument constructor leaves id null.
 */
package com.torneza.model.bean;

import java.io.Serializable;

public class BaseDialogBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String name;
	public String id;
	public BaseDialogBean(){
		
	}
	public BaseDialogBean(String name) {
		super();
		this.name = name;
	}
}
