/*
 * Stores the floating view's settings in a CTCSPUtils store named catMoneyFloatModule: size,
 * alpha, stick flag, a global switch, a show flag, and separate portrait and landscape X/Y
 * positions. Each getter reads one key with a fixed or caller-given default, and its save method
 * writes the same key back. ExtraKeys gives out extra names, reusing several of these key strings.
 */
package com.valmevik.cattaskcore.common.helper

import com.valmevik.cattaskcore.utils.CTCSPUtils

object CatFloatHelper {

    /**
     * getFloatViewSize reads this exact string, trailing underscore included.
     */
    const val FLOATVIEW_SIZE = "floatview_size_"
    const val FLOATVIEW_ALPHA = "floatview_alpha"
    val FLOATVIEW_IS_STICK = "floatview_is_stick"
    const val FLOAT_VIEW_PORT_X = "float_view_port_x"
    const val FLOAT_VIEW_PORT_Y = "float_view_port_y"
    const val FLOAT_VIEW_LAND_X = "float_view_land_x"
    /**
     * The value ends in uppercase Y; keys are case-sensitive, so changing it would orphan
     * landscape Y positions already saved.
     */
    const val FLOAT_VIEW_LAND_Y = "float_view_land_Y"
    val SHOW_FLOAT_VIEW = "show_float_view"
    val TOTAL_SWITCH = "total_switch"
    val FLOAT_WINDOW_SHOW_TYPE = "float_window_show_type"
    /**
     * These try keys are neither read nor written by the methods here; ExtraKeys alone returns
     * them.
     */
    val FLOAT_WINDOW_SHOW_TRY_TIME = "float_window_show_try_time"
    val FLOAT_WINDOW_SHOW_TRY_START_TIME = "float_window_show_try_start_time"
    val FLOAT_WINDOW_SHOW_TRY_RANKING = "float_window_show_try_ranking"//当前排名
    val FLOAT_WINDOW_SHOW_TRY_TASK_ID = "float_window_show_try_task_id"
    val FLOAT_WINDOW_SHOW_TRY_PKG_TIME = "float_window_show_try_pkg_time"
    val FLOAT_WINDOW_SHOW_TRY_PKG = "float_window_show_try_pkg"
    val FLOAT_WINDOW_SHOW_TRY_URL = "float_window_show_try_url"


    /**
     * A var, so it can be swapped; every accessor reads it at call time, so later calls use the
     * new store.
     */
    var spUtils: CTCSPUtils = CTCSPUtils.getInstance("catMoneyFloatModule")

    /**
     * Only read here; a size never written gives 100f.
     */
    fun getFloatViewSize(): Float = spUtils.getFloat(FLOATVIEW_SIZE, 100f)

    fun getFloatViewAlpha(defaultAlpha:Int): Int = spUtils.getInt(FLOATVIEW_ALPHA, defaultAlpha)
    fun saveFloatViewAlpha(alpha:Int)  = spUtils.putInt(FLOATVIEW_ALPHA, alpha)

    /**
     * Landscape and portrait positions use separate keys, so each orientation keeps its own place;
     * the caller's default applies until one is saved.
     */
    fun getFloatViewLandX(defaultValue:Int): Int {
        return spUtils.getInt(FLOAT_VIEW_LAND_X, defaultValue)
    }

    fun saveFloatViewLandX(landX:Int) {
        spUtils.putInt(FLOAT_VIEW_LAND_X, landX)
    }

    fun getFloatViewLandY(defaultValue:Int): Int {
        return spUtils.getInt(FLOAT_VIEW_LAND_Y, defaultValue)
    }

    fun saveFloatViewLandY(landY:Int) {
        spUtils.putInt(FLOAT_VIEW_LAND_Y, landY)
    }

    fun getFloatViewPortX(defaultValue:Int): Int {
        return spUtils.getInt(FLOAT_VIEW_PORT_X, defaultValue)
    }

    fun saveFloatViewPortX(portX:Int) {
        spUtils.putInt(FLOAT_VIEW_PORT_X, portX)
    }

    fun getFloatViewPortY(defaultValue:Int): Int {
        return spUtils.getInt(FLOAT_VIEW_PORT_Y, defaultValue)
    }

    fun saveFloatViewPortY(portY:Int) {
        spUtils.putInt(FLOAT_VIEW_PORT_Y, portY)
    }


    /**
     * Defaults to true, so the switch counts as on until false is saved.
     */
    fun totalSwitch(): Boolean {
        return spUtils.getBoolean(TOTAL_SWITCH, true)
    }

    fun saveTotalSwitch(switch:Boolean) {
        spUtils.putBoolean(TOTAL_SWITCH, switch)
    }

    /**
     * Defaults to false until saved.
     */
    fun isStick(): Boolean {
        return spUtils.getBoolean(FLOATVIEW_IS_STICK, false)
    }

    fun saveIsStick(isStick:Boolean) {
        spUtils.putBoolean(FLOATVIEW_IS_STICK, isStick)
    }

    /**
     * Defaults to true, so the view counts as shown until false is saved.
     */
    fun showFloatView(): Boolean {
        return spUtils.getBoolean(SHOW_FLOAT_VIEW, true)
    }

    fun saveShowFloatView(showFloatView:Boolean) {
        spUtils.putBoolean(SHOW_FLOAT_VIEW, showFloatView)
    }


    /**
     * Extra names of the show-float broadcast sent by FloatHelper.
     */
    object ExtraKeys {
        fun showKey(): String = SHOW_FLOAT_VIEW
        fun typeKey(): String = FLOAT_WINDOW_SHOW_TYPE
        fun tryUrlKey(): String = FLOAT_WINDOW_SHOW_TRY_URL
        fun tryRankingKey(): String = FLOAT_WINDOW_SHOW_TRY_RANKING
        fun tryTimeKey(): String = FLOAT_WINDOW_SHOW_TRY_TIME
        fun pkgNameKey(): String = FLOAT_WINDOW_SHOW_TRY_PKG
        /**
         * The only key here built from a literal rather than one of the constants above.
         */
        fun pkgInfoKey(): String = "float_window_show_try_pkg_info"
        fun taskIdKey(): String = FLOAT_WINDOW_SHOW_TRY_TASK_ID
        fun tryPkgTimeKey(): String = FLOAT_WINDOW_SHOW_TRY_PKG_TIME
    }
}
