package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MIIT device-id (OAID) SDK: the supplier of the ids.
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
