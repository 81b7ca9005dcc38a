/*
 * Mutable bean of crash report values: exception text, the failing operation, a recorder id,
 * device model, network type, error time, type and version, each with a plain getter and setter.
 */
package com.hjq.demo.model.params;

public class CrashLogParams {
    /**
     * Held as a String, so the caller must turn any Throwable into text first.
     */
    private String exception;
    private String errorOperation;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int recorderId;
    private String model;
    private String netType;
    /**
     * Boxed Long, so the time can be null if never set, unlike recorderId, which defaults to 0.
     */
    private Long errorTime;
    private String type;
    private String version;

    public int getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(int recorderId) {
        this.recorderId = recorderId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getErrorOperation() {
        return errorOperation;
    }

    public void setErrorOperation(String errorOperation) {
        this.errorOperation = errorOperation;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Long getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(Long errorTime) {
        this.errorTime = errorTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
