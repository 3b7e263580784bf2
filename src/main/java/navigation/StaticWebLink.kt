/*
 * A Route whose pattern is "web_link/", then the routeId, then a "{url}" placeholder. Equality and
 * hash use routeId alone, so two links with the same id are equal.
 */
package navigation

import C0.Route

class StaticWebLink(val routeId: String) :
    Route("web_link/$routeId/{url}")
{
    override fun toString(): String
    {
        return "StaticWebLink(routeId=$routeId)"
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is StaticWebLink) return false

        if (routeId != other.routeId) return false

        return true
    }

    override fun hashCode(): Int
    {
        return routeId.hashCode()
    }
}
