/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.hjq.demo.entity;

public class RecycleBinInfo {
}
