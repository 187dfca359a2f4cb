/*
 * Realm-persisted record of one pushed message, with a string primary key, time and status text,
 * title and content, read and selected flags, an integer type and no_id, and a username. Realm
 * builds instances through the no-argument constructor, and because ids is the primary key, Realm
 * treats objects with equal ids as the same stored record.
 */
package com.br.soltatix.bean.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PushMessage extends RealmObject {

	/**
	 * ids is the primary key, so it must be set before the object is stored, and each stored
	 * message needs a distinct value.
	 */
	@PrimaryKey
	private String ids;// 对应后台数据的id字段
	private String addtime;// 消息时间
	private String status;
	private String title;// 消息标题
	private String content;// 消息内容
	/**
	 * isRead and isSelect are primitives, so they are false on a new object until set.
	 */
	private boolean isRead;// 是否已读
	private boolean isSelect;// 是否已选

	/**
	 * type and no_id are primitive ints, so an unset value reads as 0 rather than null.
	 */
	private int type;// 消息类型

	private int no_id;// push消息ID
	private String username;

	public PushMessage() {

	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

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

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getIds() {
		return ids;
	}

	/**
	 * The parameter is called id, but it sets the ids primary-key field.
	 */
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
