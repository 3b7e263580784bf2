package com.welravel.features.config_indexes.model.index

import com.welravel.features.config_indexes.items.ConfigIndexItem

/** The items of every module of a config index, in input order. */
data class ConfigIndex(val items: List<ConfigIndexItem>)
