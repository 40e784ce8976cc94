/*
 * Network failure event names, each carrying the snake_case string returned by getValue.
 */
package app.ads3;

public enum NetworkErrorType implements EventName {
    REQUEST_JSON_SERIALIZATION_ERROR("request_json_serialization_error"),
    RESPONSE_JSON_SERIALIZATION_ERROR("response_json_serialization_error"),
    RESPONSE_DATA_WRITE_ERROR("response_data_write_error"),
    /**
     * Its string is not simply the lowercased constant name, so match on getValue rather than on
     * name().
     */
    DISPATCHER_EXCEPTION("network_failure_dispatcher_exception");

    public final String value;

    private NetworkErrorType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
