/*
 * Single-method contract through which a game list entry reports an integer type code.
 */
package com.valmevik.cattaskcore.entity

interface IGameListItem {
    fun getGameItemType(): Int
}
