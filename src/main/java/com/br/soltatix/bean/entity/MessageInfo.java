/*
 * Flat holder of push message extras: all six fields are strings, and toString prints every field
 * for logging.
 */
package com.br.soltatix.bean.entity;

/**
 * Push message extras. type and msg_type are numbers as text; if_voice "1" reads voice aloud.
 */
public class MessageInfo {

	private String title;
	private String content;
	/**
	 * type and msg_type hold numbers as text, so callers must compare or parse them; an absent key
	 * leaves null, which parsing would reject.
	 */
	private String type;
	private String msg_type;
	private String if_voice;
	private String voice;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public String getIf_voice() {
		return if_voice;
	}

	public void setIf_voice(String if_voice) {
		this.if_voice = if_voice;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	/**
	 * Every field is concatenated, so null ones appear as "null", e.g. "MessageInfo [title=Hi,
	 * content=null, …]".
	 */
	@Override
	public String toString() {
		return "MessageInfo [title=" + title + ", content=" + content + ", type=" + type
				+ ", msg_type=" + msg_type + ", if_voice=" + if_voice + ", voice=" + voice + "]";
	}

}
