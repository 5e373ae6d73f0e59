package cn.selrora.common.ui.base

/**
 * Something that can tell whether it is currently shown to the user.
 */
interface UserVisibility {
    fun isUserVisible(): Boolean
}
