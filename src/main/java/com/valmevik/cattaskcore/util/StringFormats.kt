package com.valmevik.cattaskcore.util

/**
 * 是否为 11 位手机号
 */
fun String.isPhoneFormat(): Boolean = matches(Regex("^1\\d{10}$"))
