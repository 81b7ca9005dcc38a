/*
 * Declares an empty, open class with a no-argument constructor, so other classes can subclass it.
 */
package com.bytedance.novel.data.source

open class DataRequest() {

}
