/*
 * Mutable holder for one task step; as a plain class rather than a data class, it has no generated
 * equals or copy.
 */
package com.valmevik.cattaskcore.entity

class CpaTaskStepListItemBean(
        var id: Int,
        var title: String,
        var openType: Int,
        var isUpload: Int,
        var exampleImg: String,
        var uploadImage: String,
        //跳转URL
        var url: String
)
