/*
 * Gson model of a paged tip list: a status plus a TipData holding a page count and TipItem entries
 * of title and tipId, readable through public fields or getters.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TipResponse {

	@SerializedName("status")
	public String status;

	@SerializedName("data")
	public TipData data;

	public String getStatus() {
		return status;
	}

	public TipData getData() {
		return data;
	}

	public static class TipData {

		/**
		 * Filled from the JSON key totalages, and when that key is absent Gson leaves the int at
		 * 0.
		 */
		@SerializedName("totalages")
		public int totalPages;

		@SerializedName("tipList")
		public List <TipItem> tipList;

		public int getTotalPages() {
			return totalPages;
		}

		public List <TipItem> getTipList() {
			return tipList;
		}

		public static class TipItem {

			@SerializedName("title")
			public String title;

			@SerializedName("tipId")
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
