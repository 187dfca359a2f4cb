/*
 * Stores one push message as a Realm object: its ids key, addtime, status, username, no_id, type,
 * title and content, plus isSelect and isRead flags that callers flip through their setters. The
 * title and content getters never return null: a missing title becomes a fixed fallback label,
 * missing content becomes an empty string, and the fallback is written into the field as it is
 * returned.
 */
package com.br.soltatix.bean.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PushMessageNew extends RealmObject {
	/**
	 * ids is the Realm primary key, so each stored message needs a distinct value.
	 */
	@PrimaryKey
	private String ids;
	private String addtime;
	private String status;
	private  String username;
	private int no_id;
	private int type;
	private boolean isSelect;

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	private boolean isRead;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getNo_id() {
		return no_id;
	}
	public void setNo_id(int no_id) {
		this.no_id = no_id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public String getIds() {
		return ids;
	}
	public void setIds(String id) {
		this.ids = id;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	private String title;
	public String getTitle() 
	{
		if(this.title==null)
		{
			title="其他消息";
		}

		return title;
	}
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	private String content;
	public String getContent() {
		
		if(this.content==null)
		{
			content="";
		}
		
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}




}
