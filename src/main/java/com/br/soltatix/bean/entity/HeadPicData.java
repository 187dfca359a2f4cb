package com.br.soltatix.bean.entity;

/**
 * Head picture update payload; headpic is the new picture's address.
 */
public class HeadPicData {

	/**
	 * The key name headpic must be kept, since Gson binds by field name.
	 */
	private String headpic;

	public String getHeadpic() {
		return headpic;
	}

	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

}
