package com.kepler.jd.Listener;

/**
 * Stand-in for the JD Kepler SDK's init listener (AsyncInitListener): onSuccess() on success,
 * onFailure() on failure.
 */
public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
