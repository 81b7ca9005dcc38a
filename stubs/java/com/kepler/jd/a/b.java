package com.kepler.jd.a;

/**
 * Stand-in for the JD Kepler SDK's init listener: a() on success, b() on failure.
 */
public interface b {

    void a();

    void b();
}
