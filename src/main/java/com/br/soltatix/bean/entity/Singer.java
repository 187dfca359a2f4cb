/*
 * Two-level holder: the outer object only wraps singer, whose daytime is a Java int while order
 * and title are strings.
 */
package com.br.soltatix.bean.entity;

/**
 * JSON read from a url-scheme request: singer.daytime, order and title.
 */
public class Singer {

	private SingerBean singer;

	public SingerBean getSinger() {
		return singer;
	}

	public void setSinger(SingerBean singer) {
		this.singer = singer;
	}

	public static class SingerBean {

		/**
		 * daytime is a primitive int, so an absent key leaves 0 rather than null, and a JSON value
		 * beyond int range fails parsing.
		 */
		private int daytime;
		/**
		 * order is text, kept exactly as sent.
		 */
		private String order;
		private String title;

		public int getDaytime() {
			return daytime;
		}

		public void setDaytime(int daytime) {
			this.daytime = daytime;
		}

		public String getOrder() {
			return order;
		}

		public void setOrder(String order) {
			this.order = order;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
