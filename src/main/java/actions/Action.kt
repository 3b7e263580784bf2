package actions

import kotlinx.serialization.Serializable

/**
 * A call-to-action of the `actions` JSON. Its kinds are told apart by their serializers' serial
 * names in the type field: "add-preferences" ([AddAction]), "system" ([SystemAction]), "button"
 * ([ButtonAction]).
 */
@Serializable
sealed class Action
