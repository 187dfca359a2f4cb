package com.br.soltatix.bean.entity;

/**
 * One agent level: id, name and its rank number.
 */
public class Level_feeInfo {

	private String id;
	private String name;
	private String level;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
