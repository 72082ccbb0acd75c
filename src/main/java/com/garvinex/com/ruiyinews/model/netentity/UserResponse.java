package com.garvinex.com.ruiyinews.model.netentity;

public class UserResponse {

	@com.b.a.a.c(a = "status")
	public String status;

	@com.b.a.a.c(a = "data")
	public UserData data;

	/**
	 * All three fields are Strings, phone included.
	 */
	public static class UserData {

		@com.b.a.a.c(a = "nickName")
		public String nickName;

		@com.b.a.a.c(a = "headImg")
		public String headImg;

		@com.b.a.a.c(a = "phone")
		public String phone;
	}
}
