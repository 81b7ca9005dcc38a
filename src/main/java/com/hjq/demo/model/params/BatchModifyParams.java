/*
 * Mutable bean for a batch change: the ids in one string, a date range as two longs, and four
 * nullable Integer flags. The primitives default to 0 while the Integer fields stay null until
 * set, so an unset flag can be told apart from a zero.
 */
package com.hjq.demo.model.params;

public class BatchModifyParams {

    /**
     * All ids go in one String, whose format is chosen by the caller.
     */
    private String ids;
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * Boxed so that null can mean no value was given, which is distinct from 0.
     */
    private Integer isClearCommission;
    private Integer isClearPrincipal;
    private Integer received;
    private Integer status;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public long getEventDateBegin() {
        return eventDateBegin;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public long getEventDateEnd() {
        return eventDateEnd;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public Integer getIsClearCommission() {
        return isClearCommission;
    }

    public void setIsClearCommission(Integer isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public Integer getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public void setIsClearPrincipal(Integer isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public Integer getReceived() {
        return received;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
