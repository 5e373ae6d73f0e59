/*
 * Holds the receiver id and delivery status of one sent message, parsed from a JSON object by
 * fromJson.
 */
package line.response;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageResponse {

    private String receiverId;

    private SendMessageStatus status;

    public SendMessageResponse(String receiverId, SendMessageStatus status) {
        this.receiverId = receiverId;
        this.status = status;
    }

    /**
     * Status is OK only when the "status" value equals "ok" exactly. Any other value, such as "OK"
     * or "discarded", maps to DISCARDED. A missing "status" or "to" key throws JSONException.
     */
    public static SendMessageResponse fromJson(JSONObject jsonObject) throws JSONException {
        SendMessageStatus status;
        if (jsonObject.get("status").equals(SendMessageStatus.OK.name().toLowerCase())) {
            status = SendMessageStatus.OK;
        } else {
            status = SendMessageStatus.DISCARDED;
        }
        String receiverId = jsonObject.getString("to");
        return new SendMessageResponse(receiverId, status);
    }

    @Override
    public String toString() {
        return "SendMessageResponse{" +
                "receiverId='" + receiverId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public enum SendMessageStatus {

        OK, DISCARDED

    }

}
