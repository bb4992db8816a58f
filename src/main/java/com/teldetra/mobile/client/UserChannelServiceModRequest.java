/*
 * Request carrying a list of ChannelInfo entries; its service type is fixed to
 * SVC_USER_CHANNEL_SERVICE_MOD by a final getter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.ChannelInfo;
import app.common.BaseRequest;
import app.common.ServiceType;
import java.util.List;

public class UserChannelServiceModRequest extends BaseRequest {

	/**
	 * Package-private; the setter stores the list reference and the getter returns that same list.
	 */
	List<ChannelInfo> userChannels;

	public List<ChannelInfo> getUserChannels() {
		return userChannels;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_USER_CHANNEL_SERVICE_MOD;
	}
	
	public void setUserChannels(List<ChannelInfo> userChannels) {
		this.userChannels = userChannels;
	}
	
}
