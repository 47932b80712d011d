package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

/**
 * Answer to a learning-time report: code and msg only.
 */
public class LearningTimeResponse extends BaseResponse {
}
