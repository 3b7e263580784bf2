/*
 * Merges four repository interfaces into one type, so a single implementing object can be handed
 * to anything that needs any of them.
 */
package com.sky.sport.web.data

import com.sky.sport.interfaces.web.WebHelperRepository
import com.sky.sport.web.domain.MoreButtonRepository
import com.sky.sport.web.domain.ScrollDirectionRepository
import com.sky.sport.web.domain.WebViewNavigationRepository

interface WebHelper : WebHelperRepository, ScrollDirectionRepository, MoreButtonRepository, WebViewNavigationRepository
