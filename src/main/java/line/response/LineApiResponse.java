/*
 * Instances come only from the error and success factories, because the constructor is private.
 * Callers test isSuccess or the response code before calling getResponseData. Equality and hash
 * code cover the code, the data and the error together.
 */
package line.response;

import com.linecorp.linesdk.LineApiError;

import java.util.NoSuchElementException;

/**
 * Holds a response code with either data or error details; success responses carry LineApiError.DEFAULT
 * as their error.
 */
public class LineApiResponse<R> {

    /**
     * Shared instance returned by success(null), so every empty success is the same object.
     */
    private static final LineApiResponse<?> EMPTY_SUCCESS = new LineApiResponse<Object>(LineApiResponseCode.SUCCESS, null, LineApiError.DEFAULT);

    private final R responseData;

    private final LineApiError errorData;

    private final LineApiResponseCode responseCode;

    private LineApiResponse(LineApiResponseCode responseCode, R responseData, LineApiError errorData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.errorData = errorData;
    }

    /**
     * Create an error response
     *
     * @param responseCode error code
     * @param errorData error data
     * @param <T> type of response data(null)
     */
    public static <T> LineApiResponse<T> error(LineApiResponseCode responseCode, LineApiError errorData) {
        // The data is null, so calling getResponseData on an error response throws.
        return new LineApiResponse<T>(responseCode, null, errorData);
    }

    public static <T> LineApiResponse<T> success(T resultData) {
        if (resultData == null) {
            // 空结果字段,复用空字段实例
            return (LineApiResponse<T>) EMPTY_SUCCESS;
        }
        return new LineApiResponse<T>(LineApiResponseCode.SUCCESS, resultData, LineApiError.DEFAULT);
    }

    public LineApiError getErrorData() {
        return errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /**
     * Throws instead of returning null, both for error responses and for a success created from
     * null.
     */
    public R getResponseData() {
        if (responseData == null) {
            throw new NoSuchElementException("response data is null. Please check result by isSuccess before.");
        }
        return responseData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LineApiResponse<?> that = (LineApiResponse<?>) o;

        if (responseCode != that.responseCode) {
            return false;
        }
        // Null data on both sides counts as equal.
        if (responseData != null ? !responseData.equals(that.responseData) : that.responseData != null) {
            return false;
        }
        return errorData.equals(that.errorData);

    }

    public boolean isNetworkError() {
        return responseCode == LineApiResponseCode.NETWORK_ERROR;
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal responses hash alike.
        int result = responseCode.hashCode();
        result = 31 * result + (responseData != null ? responseData.hashCode() : 0);
        result = 31 * result + errorData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LineApiResponse{" +
                "errorData=" + errorData +
                ", responseCode=" + responseCode +
                ", responseData=" + responseData +
                '}';
    }

}
