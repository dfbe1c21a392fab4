/*
 * Carries a single field, avatar, which is serialized under its own name.
 */
package com.quateto.buyer;

/**
 * 头像更新请求（PUT buyer/info/avatar），avatar 为上传后的对象 key。
 */
public class BuyerAvatarVO {

	private String avatar;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
