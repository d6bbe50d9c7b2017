package http;

/**
 * The outcome of a request: code 2 is success, 1 an error or no data, 4 offline, 0 unset.
 */
public class TaskResult {
    public int code;
    public String message;
    private Object data;
    private long totalCount;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 2;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
