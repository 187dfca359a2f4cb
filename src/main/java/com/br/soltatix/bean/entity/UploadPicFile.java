/*
 * Pairs a content string with one java.io.File held in imgs, so both values can be passed around
 * as one object.
 */
package com.br.soltatix.bean.entity;

import java.io.File;

public class UploadPicFile {
	
	private String content;
	private File imgs;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public File getImgs() {
		return imgs;
	}

	public void setImgs(File imgs) {
		this.imgs = imgs;
	}
}
