package com.sky.group.video2.models

import androidx.annotation.Keep

/**
 * An enum class that represents the keys we use to identify the provider's account
 */
@Keep
public enum class ProviderType(val key: String) {
    SKY(key = "SKY"),
    /**
     * Keys differ from the enum names, so look up a provider by key, not name.
     */
    VIRGIN_MEDIA(key = "DzbEJIBv"),
}
