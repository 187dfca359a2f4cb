/*
 * Holds ten string values, each set and read through its own accessor pair. Seven getters, those
 * of bank_front, bank_back, bank_hand, card_front, card_back, card_hand and cardbank_hand, turn a
 * null value into an empty string and store it, so they never return null. The getters of video,
 * video_ag and risk_pact return the field as set, null included.
 */
package com.br.soltatix.bean.entity;

public class User_authInfo {
	private String bank_front;
	private String bank_back;
	private String bank_hand;
	private String card_front;
	private String card_back;
	private String card_hand;
	private String video;
	private String video_ag;
	private String risk_pact;
	//手持身份证和银行卡照
	private String cardbank_hand;
	public String getBank_front() {
		// Callers can test for a missing value with isEmpty alone. After the first read the field
		// holds the empty string rather than null, so the object no longer tells an unset value
		// apart from one set to empty.
		if (bank_front==null){
			bank_front="";
		}
		return bank_front;
	}
	public void setBank_front(String bank_front) {
		this.bank_front = bank_front;
	}
	public String getBank_back() {
		if (bank_back==null){
			bank_back="";
		}
		return bank_back;
	}
	public void setBank_back(String bank_back) {
		this.bank_back = bank_back;
	}
	public String getRisk_pact() {
		return risk_pact;
	}

	public String getCardbank_hand() {
		if (cardbank_hand==null){
			cardbank_hand="";
		}
		return cardbank_hand;
	}

	public void setCardbank_hand(String cardbank_hand) {
		this.cardbank_hand = cardbank_hand;
	}

	public void setRisk_pact(String risk_pact) {
		this.risk_pact = risk_pact;
	}
	public String getVideo_ag() {
		return video_ag;
	}
	public void setVideo_ag(String video_ag) {
		this.video_ag = video_ag;
	}
	public String getBank_hand() {
		if (bank_hand==null){
			bank_hand="";
		}
		return bank_hand;
	}
	public void setBank_hand(String bank_hand) {
		this.bank_hand = bank_hand;
	}
	public String getCard_front() {
		if (card_front==null){
			card_front="";
		}
		return card_front;
	}
	public void setCard_front(String card_front) {
		this.card_front = card_front;
	}
	public String getCard_back() {
		if (card_back==null){
			card_back="";
		}
		return card_back;
	}
	public void setCard_back(String card_back) {
		this.card_back = card_back;
	}
	public String getCard_hand() {
		if (card_hand==null){
			card_hand="";
		}
		return card_hand;
	}
	public void setCard_hand(String card_hand) {
		this.card_hand = card_hand;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
}
