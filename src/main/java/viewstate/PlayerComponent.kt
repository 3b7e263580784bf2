package viewstate

/** A part of the player screen (its layout, its controller); callers use it as a type only. */
interface PlayerComponent
