package com.valmevik.cattaskcore.matisse.listener

import android.net.Uri

/**
 * 选图完成：所选图片的 Uri 与本地路径，两个列表按下标对应
 */
interface MatisseCallback {
    fun onSelected(uriList: MutableList<Uri>, pathList: MutableList<String>)
}
