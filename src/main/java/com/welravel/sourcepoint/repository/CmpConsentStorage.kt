package com.welravel.sourcepoint.repository

import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/**
 * Class for storing the consent
 */
data class CmpConsentStorage(var data: SPConsents? = null)
