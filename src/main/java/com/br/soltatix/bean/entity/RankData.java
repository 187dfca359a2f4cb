/*
 * Carries a ranking result: rank, rank_money, count and ftf_total as strings, plus a list of
 * RankDataItem entries. The list lives in the field rank_user but is reached through getList and
 * setList, so code that maps by field name sees rank_user rather than list.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class RankData {
	private String rank;
	private String rank_money;
	private String count;
	private String ftf_total;
	
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getRank_money() {
		return rank_money;
	}
	public void setRank_money(String rank_money) {
		this.rank_money = rank_money;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getFtf_total() {
		return ftf_total;
	}
	public void setFtf_total(String ftf_total) {
		this.ftf_total = ftf_total;
	}
	public ArrayList<RankDataItem> getList() {
		return rank_user;
	}
	public void setList(ArrayList<RankDataItem> rank_user) {
		this.rank_user = rank_user;
	}
	private ArrayList<RankDataItem> rank_user;
}
