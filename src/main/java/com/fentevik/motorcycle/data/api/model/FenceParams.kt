/*
 * Update form that is both a Fence and Params. create builds a new single-point fence, and update
 * rebuilds an existing circle.
 */
package com.fentevik.motorcycle.data.api.model

import com.fentevik.motorcycle.data.api.tg.Params

/**
 * 围栏更新时所需要的表单
 *
 */
class FenceParams(
    id: String? = null, fid: String? = null, type: Int,
    name: String?, shapes: List<FencePoint>
) : Fence(id, fid, name, type, null, shapes), Params {

    companion object {
        /**
         * Makes a fence with type 0, no id or fid, and one point holding the center and radius.
         */
        @JvmStatic
        fun create(name: String?, lat: Double, lng: Double, radius: Double) = FenceParams(
            type = 0, name = name,
            shapes = listOf(FencePoint(lat, lng, radius))
        )

        @JvmStatic
        fun update(
            fence: Fence,
            name: String?,
            lat: Double,
            lng: Double,
            radius: Double
        ): FenceParams {
            // Throws IllegalStateException for any non-circle fence. The existing first point's
            // sortId carries over to the new point.
            check(fence.type == Fence.TYPE_CIRCLE) { "目前只支持更新圆形围栏" }
            val firstPoint = fence.firstPoint
            return FenceParams(
                fence.id, fence.fid,
                fence.type, name, listOf(FencePoint(fence.id, lat, lng, radius, firstPoint.sortId))
            )
        }

    }
}
