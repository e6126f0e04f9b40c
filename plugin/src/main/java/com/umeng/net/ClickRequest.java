package com.umeng.net;

import com.umeng.util.Constants;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Statistics request that reports a click on the named button.
 */
public class ClickRequest extends URequest {

    private static final String STATS_TYPE_CLICK = "click";

    private String mButton;

    public ClickRequest(String baseUrl, String button) {
        super(baseUrl);
        mButton = button;
    }

    /**
     * The base URL must end with "/".
     */
    @Override
    public String toGetUrl() {
        return mBaseUrl + mRequestPath + "?" + Constants.PARAMS_STATS_TYPE + "=" + STATS_TYPE_CLICK
                + "&" + Constants.PARAMS_STATS_BUTTON + "=" + URLEncoder.encode(mButton, StandardCharsets.UTF_8);
    }
}
