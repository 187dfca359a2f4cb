/*
 * Home page feed: data holds two independent lists, list with sections and top with banner
 * pictures. Each ListBean section has a type, title, title_prefix and its own ProductsBean
 * products, while each top entry holds only a picture address.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Home page goods of one class: sections with their products, and the top banners.
 */
public class SyGoodsDataBean extends BaseInfo {

	/**
	 * data is one object, not an array; it is null when the response lacks it.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * list and top are filled independently, so either can be null or empty without affecting
		 * the other.
		 */
		private List<ListBean> list;
		private List<TopBean> top;

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public List<TopBean> getTop() {
			return top;
		}

		public void setTop(List<TopBean> top) {
			this.top = top;
		}

		public static class ListBean {

			/**
			 * type is a string, so code that picks a section layout must compare it as text.
			 */
			private String type;
			private String title;
			/**
			 * title_prefix is kept apart from title; nothing here joins the two.
			 */
			private String title_prefix;
			/**
			 * products is null for a section with no products key, so check it before iterating.
			 */
			private List<ProductsBean> products;

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getTitle_prefix() {
				return title_prefix;
			}

			public void setTitle_prefix(String title_prefix) {
				this.title_prefix = title_prefix;
			}

			public List<ProductsBean> getProducts() {
				return products;
			}

			public void setProducts(List<ProductsBean> products) {
				this.products = products;
			}

			/**
			 * ProductsBean has the same five fields as the goods rows of MydpData but is its own
			 * type, so values do not convert between them.
			 */
			public static class ProductsBean {

				private String title;
				private String href;
				/**
				 * price and commission stay text; "19.90" keeps its decimals until parsed.
				 */
				private String price;
				private String commission;
				private String image_url;

				public String getTitle() {
					return title;
				}

				public void setTitle(String title) {
					this.title = title;
				}

				public String getHref() {
					return href;
				}

				public void setHref(String href) {
					this.href = href;
				}

				public String getPrice() {
					return price;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public String getCommission() {
					return commission;
				}

				public void setCommission(String commission) {
					this.commission = commission;
				}

				public String getImage_url() {
					return image_url;
				}

				public void setImage_url(String image_url) {
					this.image_url = image_url;
				}
			}
		}

		/**
		 * TopBean holds only image_url; a banner carries no link or title here.
		 */
		public static class TopBean {

			private String image_url;

			public String getImage_url() {
				return image_url;
			}

			public void setImage_url(String image_url) {
				this.image_url = image_url;
			}
		}
	}

}
