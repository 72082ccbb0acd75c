/*
 * Gson model of a user profile reply: a status plus a nickname, a head image string and a phone
 * number, all kept as strings in public fields.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

	@SerializedName("status")
	public String status;

	@SerializedName("data")
	public UserData data;

	public static class UserData {

		@SerializedName("nickName")
		public String nickName;

		@SerializedName("headImg")
		public String headImg;

		@SerializedName("phone")
		public String phone;
	}
}
