/*
 * Holds an account id paired with a policy id that may be null.
 */
package com.sky.group.video2.models

import com.sky.group.video2.util.RequireVideo2OptIn

/**
 * Being a data class, equality and hashing compare both fields.
 */
@RequireVideo2OptIn
public data class VideoAccount(
    val accountId: String,
    val policyId: String?,
)
