// Stand-in for the Sourcepoint CMP library (not served): consent campaign kinds.
package com.sourcepoint.cmplibrary.exception

enum class CampaignType { GDPR, CCPA, USNAT }
