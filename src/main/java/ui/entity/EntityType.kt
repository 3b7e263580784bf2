package ui.entity

/**
 * What a round entity button stands for: an entity (team, league), an entity offered in the
 * preferences, the add and edit icon buttons, or an empty placeholder slot.
 */
enum class EntityType {
    ENTITY,
    ENTITY_PREFERENCE,
    ADD,
    EDIT,
    PLACEHOLDER
}
