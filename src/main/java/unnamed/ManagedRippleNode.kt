/*
 * Extends RippleNode with slots for a RippleHostView and its RippleContainer, and M1 gives that
 * host back to the container.
 */
package unnamed

import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.material.ripple.RippleNode

/**
 * 通过 [RippleContainer] 获取 [rippleHost] 的 [RippleNode]。
 */
class ManagedRippleNode(
    interactionSource: InteractionEvents,
    bounded: Boolean,
    radius: Float,
    color: RippleColorSource,
    rippleAlpha: RippleAlphaSource
) : RippleNode(interactionSource, bounded, radius, color, rippleAlpha), RippleHostOwner {
    var rippleHost: RippleHostView? = null
    var rippleContainer: RippleContainer? = null

    override fun resetRippleHostView() {
        rippleHost = null
        // Invalidates drawing so the next draw pass runs without a host.
        DrawInvalidation.invalidateDraw(this)
    }

    override fun M1() {
        // 释放当前节点占用的 RippleHostView 并归还给容器
        val container = rippleContainer
        // Without a container nothing is released, and rippleHost is not cleared either.
        if (container != null) {
            resetRippleHostView()
            // Both pairings are dropped. The host-to-owner entry is removed before
            // hosts.remove(this), while hosts still returns the host.
            val hostMap = container.d
            val host = hostMap.hostsByOwner[this]
            if (host != null) {
                host.c()
                val hosts = hostMap.hostsByOwner
                val existing = hosts[this]
                if (existing != null) {
                    hostMap.ownersByHost.remove(existing)
                }
                hosts.remove(this)
                container.c.add(host)
            }
        }
    }
}
