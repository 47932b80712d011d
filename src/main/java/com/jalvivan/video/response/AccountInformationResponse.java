/*
 * Gson-filled answer for the account query; result may be null if the JSON lacks it, so check
 * isSuccess and result before reading level or dueTime.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

/**
 * The token's user: level "" none, "2" month, "4" year, "9" forever; dueTime may be "".
 */
public class AccountInformationResponse extends BaseResponse {
    private AccountInformationInfo result;

    public AccountInformationInfo getResult() {
        return result;
    }

    public static class AccountInformationInfo {
        private String id;
        /**
         * A string, not a number, so compare it with equals against "2", "4" or "9".
         */
        private String level;
        private String dueTime;

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getDueTime() {
            return dueTime;
        }
    }
}
