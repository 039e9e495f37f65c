/*
 * Generic reply envelope filled by JSON parsing; its fields are only read, and each caller chooses
 * the type of detail.
 */
package app.model;

/**
 * 接口返回的统一结构：status 为 "A0000000" 表示成功，msg 为说明，detail 为数据。
 */
public class ApiResponse<T> {
    private String status;
    private String msg;
    private T detail;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getDetail() {
        return detail;
    }
}
