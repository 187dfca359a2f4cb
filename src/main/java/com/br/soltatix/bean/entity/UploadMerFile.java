/*
 * Pairs a merid string with a java.io.File, so both values can be passed around as one object.
 */
package com.br.soltatix.bean.entity;

import java.io.File;

public class UploadMerFile {
	private String merid;
	private File file;
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getMerid() {
		return merid;
	}
	public void setMerid(String merid) {
		this.merid = merid;
	}
}
