package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class TipResponse {

	/**
	 * Public fields and getters both exist, so callers may use either.
	 */
	@com.b.a.a.c(a = "status")
	public String status;

	@com.b.a.a.c(a = "data")
	public TipData data;

	public String getStatus() {
		return status;
	}

	public TipData getData() {
		return data;
	}

	public static class TipData {

		@com.b.a.a.c(a = "totalages")
		public int totalages;

		/**
		 * Each tipList item carries a title and a String tipId.
		 */
		@com.b.a.a.c(a = "tipList")
		public List <TipItem> tipList;

		public int getTotalages() {
			return totalages;
		}

		public List <TipItem> getTipList() {
			return tipList;
		}

		public static class TipItem {

			@com.b.a.a.c(a = "title")
			public String title;

			@com.b.a.a.c(a = "tipId")
			public String tipId;

			public String getTitle() {
				return title;
			}

			public String getTipId() {
				return tipId;
			}
		}
	}
}
