/*
 * Declares AssetFilterItem as an empty type with no fields or methods.
 */
package com.hjq.demo.entity;

public class AssetFilterItem {
}
