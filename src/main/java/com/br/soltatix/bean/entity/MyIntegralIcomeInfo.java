/*
 * Paged points records: data wraps a list of ListBean rows, each with a title, amount and time,
 * all as text.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Points income or spending records, a page at a time.
 */
public class MyIntegralIcomeInfo extends BaseInfo {

	/**
	 * There are two levels, data and then list, so either can be null; check both before
	 * iterating.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {

			private String title;
			/**
			 * num is text, so a sign or decimals arrive unchanged; parse it before adding rows
			 * together.
			 */
			private String num;
			/**
			 * time is kept in whatever form the server sends; no conversion happens here.
			 */
			private String time;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getNum() {
				return num;
			}

			public void setNum(String num) {
				this.num = num;
			}

			public String getTime() {
				return time;
			}

			public void setTime(String time) {
				this.time = time;
			}
		}
	}

}
