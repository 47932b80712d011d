package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

/**
 * Answer to adding or removing a favourite: code and msg only.
 */
public class EnshrineResponse extends BaseResponse {
}
