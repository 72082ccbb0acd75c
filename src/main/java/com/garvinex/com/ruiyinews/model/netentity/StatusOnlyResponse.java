/*
 * Gson model that reads only the top-level status string, exposed through a getter.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class StatusOnlyResponse {

	@SerializedName("status")
	private String status;

	public String getStatus() {
		return status;
	}
}
