package com.welravel.features.config_indexes.items

/** One entry of a config index, made by the deserializer its module's spec names. */
interface ConfigIndexItem
