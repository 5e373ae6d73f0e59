/*
 * Outcome codes for responses; isSuccess and isNetworkError test SUCCESS and NETWORK_ERROR.
 */
package line.response;

public enum LineApiResponseCode {

    SUCCESS,

    CANCEL,

    NETWORK_ERROR,

    SERVER_ERROR,

    AUTHENTICATION_AGENT_ERROR,

    INTERNAL_ERROR;

}
