/*
 * Holds a list of rxgalleryfinal MediaBean photos in one shared static field.
 */
package com.br.soltatix.bean.entity;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

public class CentralDocPicInfo{

	/**
	 * Because the list is static, every instance shares it: a set on one object changes what
	 * getmPhotoList returns on all others.
	 */
	public static List<MediaBean> mPhotoList;

	public List<MediaBean> getmPhotoList() {
		return mPhotoList;
	}

	public void setmPhotoList(List<MediaBean> mPhotoList) {
		CentralDocPicInfo.mPhotoList = mPhotoList;
	}

}
