package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MIIT device-id (OAID) SDK: told once the ids are known.
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
