/*
 * Video completion event names for success and failure, each giving its snake_case string through
 * getValue.
 */
package app.ads3;

public enum VideoFinishType implements EventName {
    FINISH_SUCCESS("video_finish_success"),
    FINISH_FAILURE("video_finish_failure");

    public final String value;

    private VideoFinishType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
