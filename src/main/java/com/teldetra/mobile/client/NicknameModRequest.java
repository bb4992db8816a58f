/*
 * Request to change a nickname, tagged NICKNAME_MOD, that keeps its own username field in place of
 * the inherited one.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class NicknameModRequest extends BaseRequest {
	private String username;
	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(final String nickname) {
		this.nickname = nickname;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.NICKNAME_MOD;
	}

	/**
	 * Overriding both accessors routes username reads and writes to this class's private field.
	 */
	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(final String username) {
		this.username = username;
	}
}
