/*
 * Plain data holder for three strings, a top line, a time and a content text, each readable and
 * writable through its getter and setter; nothing is checked, so any field may be null.
 */
package com.velmevan.lovetoasts.bean;

public class Trace {

    private String stateTopTv;

    private String stateTimeTv;

    private String stateContentTv;

    /**
     * Stores the three values as given, with no validation.
     */
    public Trace(String stateTopTv, String stateTimeTv, String stateContentTv) {

        this.stateTopTv = stateTopTv;
        this.stateTimeTv = stateTimeTv;
        this.stateContentTv = stateContentTv;
    }

    public Trace() {
    }

    public String getStateTopTv() {
        return stateTopTv;
    }

    public void setStateTopTv(String stateTopTv) {
        this.stateTopTv = stateTopTv;
    }

    public String getStateTimeTv() {
        return stateTimeTv;
    }

    public void setStateTimeTv(String stateTimeTv) {
        this.stateTimeTv = stateTimeTv;
    }

    public String getStateContentTv() {
        return stateContentTv;
    }

    public void setStateContentTv(String stateContentTv) {
        this.stateContentTv = stateContentTv;
    }

}
