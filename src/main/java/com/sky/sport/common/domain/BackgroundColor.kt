package com.sky.sport.common.domain

/** The background colour of the navigation themes: the same sealed colour type the BFF documents use. */
typealias BackgroundColor = sport.common.domain.Color2
