/*
 * Lists two aspect ratios, each carrying its width-to-height label as text.
 */
package com.sky.sport.images.domain

enum class ConstraintAspectRatio(val ratio: String) {
    SIXTEEN_BY_NINE("16:9"),
    FOUR_BY_THREE("4:3")
}
