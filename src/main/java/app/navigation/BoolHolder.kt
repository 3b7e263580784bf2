package app.navigation

/** A back gesture in progress: how far it has gone, from 0 to 1. */
class BoolHolder(val progress: Float)
